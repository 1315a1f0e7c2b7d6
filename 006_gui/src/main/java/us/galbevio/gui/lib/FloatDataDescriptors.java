/*
 * Holds the sixteen FieldKey constants that FloatDataMessage uses for named output and JSON input,
 * one per field, each built from two spellings of the field name. StructWriter output labels each
 * set field with one of these keys, and the JSON reader checks each hash-matched name against them
 * with isAtField.
 */
package us.galbevio.gui.lib;

final class FloatDataDescriptors {
	static final FieldKey float1Key = FieldKey.forField("float1", "float_1");
	static final FieldKey float2Key = FieldKey.forField("float2", "float_2");
	static final FieldKey float3Key = FieldKey.forField("float3", "float_3");
	static final FieldKey float4Key = FieldKey.forField("float4", "float_4");
	static final FieldKey float5Key = FieldKey.forField("float5", "float_5");
	static final FieldKey float6Key = FieldKey.forField("float6", "float_6");
	static final FieldKey float7Key = FieldKey.forField("float7", "float_7");
	static final FieldKey float8Key = FieldKey.forField("float8", "float_8");
	/**
	 * The data keys cover the nested list fields and are used the same way as the float keys
	 * above.
	 */
	static final FieldKey data1Key = FieldKey.forField("data1", "data_1");
	static final FieldKey data2Key = FieldKey.forField("data2", "data_2");
	static final FieldKey data3Key = FieldKey.forField("data3", "data_3");
	static final FieldKey data4Key = FieldKey.forField("data4", "data_4");
	static final FieldKey data5Key = FieldKey.forField("data5", "data_5");
	static final FieldKey data6Key = FieldKey.forField("data6", "data_6");
	static final FieldKey data7Key = FieldKey.forField("data7", "data_7");
	static final FieldKey data8Key = FieldKey.forField("data8", "data_8");
}
