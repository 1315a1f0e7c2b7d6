/*
 * Holds the keys ArSnapshot uses to write and read its keyed object. The arQuality, arOrientation
 * and arPosition keys are each built from a camelCase and a snake_case name.
 */
package us.galbevio.gui.lib;

final class ArSnapshotKeys {

  static final FieldKey batteryKey = FieldKey.forName("battery");

  static final FieldKey altitudeKey = FieldKey.forName("altitude");

  static final FieldKey arQualityKey = FieldKey.forNames("arQuality", "ar_quality");

  static final FieldKey arOrientationKey = FieldKey.forNames("arOrientation", "ar_orientation");

  static final FieldKey arPositionKey = FieldKey.forNames("arPosition", "ar_position");

}
