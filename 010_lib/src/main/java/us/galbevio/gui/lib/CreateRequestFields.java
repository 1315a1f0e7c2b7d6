package us.galbevio.gui.lib;

final class CreateRequestFields {
  /**
   * Keys naming each field for the text form of CreateRequest.
   */
  static final FieldKey algorithmKey = FieldKey.of("algorithm");
  static final FieldKey requestKey = FieldKey.of("request");
  static final FieldKey createKey = FieldKey.of("create");
}
