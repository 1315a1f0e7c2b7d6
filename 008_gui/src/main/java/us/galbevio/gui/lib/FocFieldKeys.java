package us.galbevio.gui.lib;

/**
 * Names used by the object reader and writer for each field; every entry pairs a camelCase name
 * with a snake_case name.
 */
final class FocFieldKeys {

    static final FieldName focIdKey = FieldName.forField("focId", "foc_id");
    static final FieldName focIqKey = FieldName.forField("focIq", "foc_iq");
    static final FieldName focVdKey = FieldName.forField("focVd", "foc_vd");
    static final FieldName focVqKey = FieldName.forField("focVq", "foc_vq");
    static final FieldName innerFocVdKey = FieldName.forField("innerFocVd", "inner_foc_vd");
    static final FieldName innerFocVqKey = FieldName.forField("innerFocVq", "inner_foc_vq");
    static final FieldName innerFocIdKey = FieldName.forField("innerFocId", "inner_foc_id");
    static final FieldName innerFocIqKey = FieldName.forField("innerFocIq", "inner_foc_iq");

}
