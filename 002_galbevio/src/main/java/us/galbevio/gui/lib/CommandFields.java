/*
 * Declares four shared FieldKey constants, each built by FieldKey.of from one name or from a
 * camelCase and snake_case pair.
 */
package us.galbevio.gui.lib;

final class CommandFields
{
  static final FieldKey lifetimeMs = FieldKey.of("lifetimeMs", "lifetime_ms");
  static final FieldKey led = FieldKey.of("led");
  static final FieldKey actuatorCommand = FieldKey.of("actuatorCommand", "actuator_command");
  static final FieldKey ioCommand = FieldKey.of("ioCommand", "io_command");
}
