/*
 * JSON keys for the four Color2 channels, one single-letter name each.
 */
package us.galbevio.gui.lib;

final class ColorFields {
	static final FieldKey redKey = FieldKey.of("r");
	static final FieldKey greenKey = FieldKey.of("g");
	static final FieldKey blueKey = FieldKey.of("b");
	static final FieldKey alphaKey = FieldKey.of("a");
}
