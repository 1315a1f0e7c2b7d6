/*
 * Key names for PinSet's eight pins in the keyed output of PinSet.writeTo(StructWriter); changing
 * a string renames that key in every object written.
 */
package us.galbevio.gui.lib;

final class PinSetFields {

    static final FieldKey pin1Key = FieldKey.of("pin1");

    static final FieldKey pin2Key = FieldKey.of("pin2");

    static final FieldKey pin3Key = FieldKey.of("pin3");

    static final FieldKey pin4Key = FieldKey.of("pin4");

    static final FieldKey pin5Key = FieldKey.of("pin5");

    static final FieldKey pin6Key = FieldKey.of("pin6");

    static final FieldKey pin7Key = FieldKey.of("pin7");

    static final FieldKey pin8Key = FieldKey.of("pin8");

}
