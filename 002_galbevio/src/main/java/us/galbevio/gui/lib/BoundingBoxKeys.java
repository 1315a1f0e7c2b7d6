/*
 * Field-name keys for BoundingBox; each bound is given a camel-case and an underscore spelling,
 * and the JSON reader accepts either.
 */
package us.galbevio.gui.lib;

@SuppressWarnings("all")
final class BoundingBoxKeys
{
  static final FieldKey xMinKey = FieldKey.of("xMin", "x_min");

  static final FieldKey xMaxKey = FieldKey.of("xMax", "x_max");

  static final FieldKey yMinKey = FieldKey.of("yMin", "y_min");

  static final FieldKey yMaxKey = FieldKey.of("yMax", "y_max");

  static final FieldKey dataKey = FieldKey.of("data");
}
