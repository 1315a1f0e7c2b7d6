/*
 * Holds the FieldKey constants that PinConfig2 passes to its writer as keys and checks with
 * isAtField when reading. The eight type keys are built from one name each, while the eight label
 * keys are built with forFieldWithAlias from a camelCase name and a snake_case alias, matching the
 * two hash cases per label in the reader.
 */
package us.galbevio.gui.lib;

final class PinKeys
{
    static final FieldKey pin1Key = FieldKey.forField("pin1");
    static final FieldKey pin2Key = FieldKey.forField("pin2");
    static final FieldKey pin3Key = FieldKey.forField("pin3");
    static final FieldKey pin4Key = FieldKey.forField("pin4");
    static final FieldKey pin5Key = FieldKey.forField("pin5");
    static final FieldKey pin6Key = FieldKey.forField("pin6");
    static final FieldKey pin7Key = FieldKey.forField("pin7");
    static final FieldKey pin8Key = FieldKey.forField("pin8");
    static final FieldKey pin1LabelKey = FieldKey.forFieldWithAlias("pin1Label", "pin1_label");
    static final FieldKey pin2LabelKey = FieldKey.forFieldWithAlias("pin2Label", "pin2_label");
    static final FieldKey pin3LabelKey = FieldKey.forFieldWithAlias("pin3Label", "pin3_label");
    static final FieldKey pin4LabelKey = FieldKey.forFieldWithAlias("pin4Label", "pin4_label");
    static final FieldKey pin5LabelKey = FieldKey.forFieldWithAlias("pin5Label", "pin5_label");
    static final FieldKey pin6LabelKey = FieldKey.forFieldWithAlias("pin6Label", "pin6_label");
    static final FieldKey pin7LabelKey = FieldKey.forFieldWithAlias("pin7Label", "pin7_label");
    static final FieldKey pin8LabelKey = FieldKey.forFieldWithAlias("pin8Label", "pin8_label");
}
