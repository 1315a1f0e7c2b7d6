/*
 * Holds the names of the eight ImageSample fields; each FieldKey has a camelCase and a snake_case
 * spelling, which the JSON reader confirms with isAtField and the struct writer passes on.
 */
package us.galbevio.gui.lib;

final class ImageSampleFields {

  static final FieldKey encoder1CountField = FieldKey.of("encoder1Count", "encoder1_count");

  static final FieldKey encoder2CountField = FieldKey.of("encoder2Count", "encoder2_count");

  static final FieldKey hardwareIdField = FieldKey.of("hardwareId", "hardware_id");

  static final FieldKey measurementIdField = FieldKey.of("measurementId", "measurement_id");

  static final FieldKey sequenceIdField = FieldKey.of("sequenceId", "sequence_id");

  static final FieldKey numXField = FieldKey.of("numX", "num_x");

  static final FieldKey numZField = FieldKey.of("numZ", "num_z");

  static final FieldKey imageDataField = FieldKey.of("imageData", "image_data");

}
