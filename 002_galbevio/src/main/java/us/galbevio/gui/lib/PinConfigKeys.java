/*
 * Holds the eight keys that PinConfig's keyed writer and reader use, one per pin. Each key is
 * built from a single name, pin1 to pin8, with no second spelling.
 */
package us.galbevio.gui.lib;

final class PinConfigKeys {

  static final FieldKey pin1Key = FieldKey.forName("pin1");

  static final FieldKey pin2Key = FieldKey.forName("pin2");

  static final FieldKey pin3Key = FieldKey.forName("pin3");

  static final FieldKey pin4Key = FieldKey.forName("pin4");

  static final FieldKey pin5Key = FieldKey.forName("pin5");

  static final FieldKey pin6Key = FieldKey.forName("pin6");

  static final FieldKey pin7Key = FieldKey.forName("pin7");

  static final FieldKey pin8Key = FieldKey.forName("pin8");

}
