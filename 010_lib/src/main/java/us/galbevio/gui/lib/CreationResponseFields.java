package us.galbevio.gui.lib;

final class CreationResponseFields {
  /**
   * The key accepts both camelCase and snake_case names.
   */
  static final bwa creationStatusKey = bwa.a("creationStatus", "creation_status");
  static final bwa currentKey = bwa.a("current");
}
