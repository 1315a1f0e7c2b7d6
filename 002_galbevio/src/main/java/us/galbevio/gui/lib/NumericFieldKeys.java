/*
 * Camel and snake case names for the two NumericValues fields.
 */
package us.galbevio.gui.lib;

final class NumericFieldKeys {

    static final FieldKey
            intValueKey = FieldKey.of("intValue", "int_value"),
            floatValueKey = FieldKey.of("floatValue", "float_value")
    ;
}
