package us.galbevio.gui.lib;

final class FittingKeys {
	static final FieldKey genericKey = FieldKey.of("generic");
	/**
	 * Both the camelCase and snake_case spellings are accepted when reading text.
	 */
	static final FieldKey fourPointElbowKey = FieldKey.of("fourPointElbow", "four_point_elbow");
	static final FieldKey weldKey = FieldKey.of("weld");
}
