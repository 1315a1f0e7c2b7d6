/*
 * Single-letter keys a through f name pinSet1 through pinSet6 in the keyed output of
 * PinBank.writeTo(StructWriter).
 */
package us.galbevio.gui.lib;

final class PinBankFields {

    static final FieldKey pinSet1Field = FieldKey.of("a");
    static final FieldKey pinSet2Field = FieldKey.of("b");
    static final FieldKey pinSet3Field = FieldKey.of("c");
    static final FieldKey pinSet4Field = FieldKey.of("d");
    static final FieldKey pinSet5Field = FieldKey.of("e");
    static final FieldKey pinSet6Field = FieldKey.of("f");

}
