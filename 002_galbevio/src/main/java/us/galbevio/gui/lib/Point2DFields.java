/*
 * Field keys named "x" and "y", shared by the point's JSON writer and reader.
 */
package us.galbevio.gui.lib;

final class Point2DFields {
	static final FieldKey xField = FieldKey.of("x");
	static final FieldKey yField = FieldKey.of("y");
}
