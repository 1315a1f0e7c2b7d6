/*
 * Holds the FieldKey for each Location field, which the structured writer and JSON reader match
 * names against; three fields also get a second, underscore-separated name through namedWithAlias.
 */
package us.galbevio.gui.lib;

final class LocationFields {

  static final FieldKey latitudeField = FieldKey.named("latitude");
  static final FieldKey longitudeField = FieldKey.named("longitude");
  static final FieldKey altitudeField = FieldKey.named("altitude");
  static final FieldKey horizontalAccuracyField = FieldKey.namedWithAlias("horizontalAccuracy",
                                                             "horizontal_accuracy");
  static final FieldKey verticalAccuracyField = FieldKey.namedWithAlias("verticalAccuracy", "vertical_accuracy");
  static final FieldKey buildingFloorField = FieldKey.namedWithAlias("buildingFloor", "building_floor");

}
