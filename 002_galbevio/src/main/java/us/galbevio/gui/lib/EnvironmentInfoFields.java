/*
 * Names each EnvironmentInfo field twice, in camelCase and snake_case. The JSON reader's isField
 * checks match against either name, and StructWriter output uses these keys.
 */
package us.galbevio.gui.lib;

final class EnvironmentInfoFields {

  static final FieldKey apiNameField = FieldKey.of("apiName", "api_name");

  static final FieldKey apiVersionField = FieldKey.of("apiVersion", "api_version");

  static final FieldKey osNameField = FieldKey.of("osName", "os_name");

  static final FieldKey osVersionField = FieldKey.of("osVersion", "os_version");

  static final FieldKey osArchField = FieldKey.of("osArch", "os_arch");

  static final FieldKey runtimeNameField = FieldKey.of("runtimeName", "runtime_name");

  static final FieldKey runtimeVersionField = FieldKey.of("runtimeVersion", "runtime_version");

}
