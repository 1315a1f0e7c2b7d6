/*
 * Field-name keys for the six structured fields of Pose; angularDistance also has an underscore
 * spelling, which the JSON reader accepts through a second hash case.
 */
package us.galbevio.gui.lib;

@SuppressWarnings("all")
final class PoseKeys
{
  static final FieldKey xKey = FieldKey.of("x");

  static final FieldKey yKey = FieldKey.of("y");

  static final FieldKey thetaKey = FieldKey.of("theta");

  static final FieldKey distanceKey = FieldKey.of("distance");

  static final FieldKey angularDistanceKey = FieldKey.of("angularDistance", "angular_distance");

  static final FieldKey xyzKey = FieldKey.of("xyz");
}
