/*
 * Holds FieldKey constants for field names: value keys, eight numbered calibration-data keys,
 * calibration settings and further plain names. Each key is built by FieldKey.of from the
 * camelCase spelling followed by the snake_case one. A name with no word boundary passes a single
 * spelling. Adding a field means adding one key that lists both spellings when they differ.
 */
package us.galbevio.gui.lib;

final class CommandFields2 {

    /**
     * Each *_VALUE name here also exists without the suffix further down (SET_ENCODERS, SET_EFFORT
     * and so on), so the two keys must stay distinct.
     */
    static final FieldKey SET_ENCODERS_VALUE = FieldKey.of("setEncodersValue", "set_encoders_value");

    static final FieldKey SET_EFFORT_VALUE = FieldKey.of("setEffortValue", "set_effort_value");

    static final FieldKey OFFSET_ENCODERS_VALUE = FieldKey.of("offsetEncodersValue", "offset_encoders_value");

    static final FieldKey OFFSET_DEFLECTION_VALUE = FieldKey.of("offsetDeflectionValue", "offset_deflection_value");

    static final FieldKey SET_YAW_VALUE = FieldKey.of("setYawValue", "set_yaw_value");

    /**
     * The digit stays attached in camelCase but gets its own underscore in snake_case:
     * calibrationData1 becomes calibration_data_1, so both spellings are written out.
     */
    static final FieldKey CALIBRATION_DATA_1 = FieldKey.of("calibrationData1", "calibration_data_1");
    static final FieldKey CALIBRATION_DATA_2 = FieldKey.of("calibrationData2", "calibration_data_2");
    static final FieldKey CALIBRATION_DATA_3 = FieldKey.of("calibrationData3", "calibration_data_3");
    static final FieldKey CALIBRATION_DATA_4 = FieldKey.of("calibrationData4", "calibration_data_4");
    static final FieldKey CALIBRATION_DATA_5 = FieldKey.of("calibrationData5", "calibration_data_5");
    static final FieldKey CALIBRATION_DATA_6 = FieldKey.of("calibrationData6", "calibration_data_6");
    static final FieldKey CALIBRATION_DATA_7 = FieldKey.of("calibrationData7", "calibration_data_7");
    static final FieldKey CALIBRATION_DATA_8 = FieldKey.of("calibrationData8", "calibration_data_8");

    static final FieldKey CALIBRATION_SECTOR = FieldKey.of("calibrationSector", "calibration_sector");
    static final FieldKey CALIBRATION_ACTION = FieldKey.of("calibrationAction", "calibration_action");
    static final FieldKey CALIBRATION_MODE = FieldKey.of("calibrationMode", "calibration_mode");

    static final FieldKey CALIBRATE_POSITION = FieldKey.of("calibratePosition", "calibrate_position");
    static final FieldKey CALIBRATE_EFFORT = FieldKey.of("calibrateEffort", "calibrate_effort");
    static final FieldKey SET_ENCODERS = FieldKey.of("setEncoders", "set_encoders");
    static final FieldKey ZERO_GYROS = FieldKey.of("zeroGyros", "zero_gyros");
    /**
     * Only one spelling is given because current has no word boundary, so its snake_case form
     * would be identical.
     */
    static final FieldKey CURRENT = FieldKey.of("current");
    static final FieldKey SET_EFFORT = FieldKey.of("setEffort", "set_effort");

    static final FieldKey CALIBRATE_IMU = FieldKey.of("calibrateImu", "calibrate_imu");
    static final FieldKey OFFSET_ENCODERS = FieldKey.of("offsetEncoders", "offset_encoders");
    static final FieldKey OFFSET_DEFLECTION = FieldKey.of("offsetDeflection", "offset_deflection");

    /**
     * SET_YAW_VALUE is declared with the value keys above, while the IMU rotation and accel offset
     * value keys sit here beside their plain names.
     */
    static final FieldKey SET_IMU_ROTATION = FieldKey.of("setImuRotation", "set_imu_rotation");
    static final FieldKey SET_ACCEL_OFFSET = FieldKey.of("setAccelOffset", "set_accel_offset");
    static final FieldKey SET_YAW = FieldKey.of("setYaw", "set_yaw");
    static final FieldKey SET_IMU_ROTATION_VALUE = FieldKey.of("setImuRotationValue", "set_imu_rotation_value");
    static final FieldKey SET_ACCEL_OFFSET_VALUE = FieldKey.of("setAccelOffsetValue", "set_accel_offset_value");

}
