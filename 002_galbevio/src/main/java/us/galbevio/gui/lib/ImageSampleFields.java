package us.galbevio.gui.lib;

/**
 * Each field is paired with its camelCase and snake_case names, which the text reader accepts in
 * either form.
 */
final class ImageSampleFields {

  static final bkc encoder1CountField = bkc.a("encoder1Count", "encoder1_count");

  static final bkc encoder2CountField = bkc.a("encoder2Count", "encoder2_count");

  static final bkc hardwareIdField = bkc.a("hardwareId", "hardware_id");

  static final bkc measurementIdField = bkc.a("measurementId", "measurement_id");

  static final bkc sequenceIdField = bkc.a("sequenceId", "sequence_id");

  static final bkc numXField = bkc.a("numX", "num_x");

  static final bkc numZField = bkc.a("numZ", "num_z");

  static final bkc imageDataField = bkc.a("imageData", "image_data");

}
