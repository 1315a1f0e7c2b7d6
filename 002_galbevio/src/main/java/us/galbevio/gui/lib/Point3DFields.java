/*
 * Field keys named "x", "y" and "z", used by Point3D2's JSON writer and reader.
 */
package us.galbevio.gui.lib;

final class Point3DFields {
	static final FieldKey xField = FieldKey.of("x");
	static final FieldKey yField = FieldKey.of("y");
	static final FieldKey zField = FieldKey.of("z");
}
