/*
 * Holds one FieldKey for each field of FloatDataMessage. Each key is built from two spellings of
 * the field name, one run together and one with an underscore. The text writer passes these keys
 * with present fields, and the text reader checks them with isAtField.
 */
package us.galbevio.gui.lib;

final class FieldTags {
    static final FieldKey float1Field = FieldKey.of("float1", "float_1");
    static final FieldKey float2Field = FieldKey.of("float2", "float_2");
    static final FieldKey float3Field = FieldKey.of("float3", "float_3");
    static final FieldKey float4Field = FieldKey.of("float4", "float_4");
    static final FieldKey float5Field = FieldKey.of("float5", "float_5");
    static final FieldKey float6Field = FieldKey.of("float6", "float_6");
    static final FieldKey float7Field = FieldKey.of("float7", "float_7");
    static final FieldKey float8Field = FieldKey.of("float8", "float_8");
    /**
     * The byte-field keys data1 to data8 follow the same order as their presence bits, 0x100 up to
     * 0x8000.
     */
    static final FieldKey data1Field = FieldKey.of("data1", "data_1");
    static final FieldKey data2Field = FieldKey.of("data2", "data_2");
    static final FieldKey data3Field = FieldKey.of("data3", "data_3");
    static final FieldKey data4Field = FieldKey.of("data4", "data_4");
    static final FieldKey data5Field = FieldKey.of("data5", "data_5");
    static final FieldKey data6Field = FieldKey.of("data6", "data_6");
    static final FieldKey data7Field = FieldKey.of("data7", "data_7");
    static final FieldKey data8Field = FieldKey.of("data8", "data_8");
}
