package us.galbevio.gui.lib;

/**
 * Text field names for FloatDataMessage. Each entry pairs a camel-case spelling with a snake-case
 * one. FloatDataMessage uses these for writing and for confirming a field after a hash match.
 */
final class FieldTags {
    static final FieldName float1Field = FieldName.of("float1", "float_1");
    static final FieldName float2Field = FieldName.of("float2", "float_2");
    static final FieldName float3Field = FieldName.of("float3", "float_3");
    static final FieldName float4Field = FieldName.of("float4", "float_4");
    static final FieldName float5Field = FieldName.of("float5", "float_5");
    static final FieldName float6Field = FieldName.of("float6", "float_6");
    static final FieldName float7Field = FieldName.of("float7", "float_7");
    static final FieldName float8Field = FieldName.of("float8", "float_8");
    static final FieldName data1Field = FieldName.of("data1", "data_1");
    static final FieldName data2Field = FieldName.of("data2", "data_2");
    static final FieldName data3Field = FieldName.of("data3", "data_3");
    static final FieldName data4Field = FieldName.of("data4", "data_4");
    static final FieldName data5Field = FieldName.of("data5", "data_5");
    static final FieldName data6Field = FieldName.of("data6", "data_6");
    static final FieldName data7Field = FieldName.of("data7", "data_7");
    static final FieldName data8Field = FieldName.of("data8", "data_8");
}
