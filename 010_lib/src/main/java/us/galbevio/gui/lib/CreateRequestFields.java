package us.galbevio.gui.lib;

final class CreateRequestFields {
  /**
   * Keys naming each field for the text form of CreateRequest.
   */
  static final bwa algorithmKey = bwa.a("algorithm");
  static final bwa requestKey = bwa.a("request");
  static final bwa createKey = bwa.a("create");
}
