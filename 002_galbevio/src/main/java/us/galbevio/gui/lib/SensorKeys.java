package us.galbevio.gui.lib;

/**
 * JSON keys for the sensor fields; the second name passed to FieldKey.of is the snake_case alias.
 */
final class SensorKeys {
    static final FieldKey voltage = FieldKey.of("voltage");
    /**
     * Takes the camelCase name first and the snake_case alias second.
     */
    static final FieldKey ambientTemperature = FieldKey.of("ambientTemperature",
            "ambient_temperature");
    static final FieldKey processorTemperature = FieldKey
            .of("processorTemperature", "processor_temperature");
    static final FieldKey led = FieldKey.of("led");
    static final FieldKey accel = FieldKey.of("accel");
    static final FieldKey gyro = FieldKey.of("gyro");
    static final FieldKey compass = FieldKey.of("compass");
    static final FieldKey actuatorFeedback = FieldKey.of("actuatorFeedback",
            "actuator_feedback");
    static final FieldKey ioFeedback = FieldKey.of("ioFeedback", "io_feedback");
    static final FieldKey orientation = FieldKey.of("orientation");
    static final FieldKey gps = FieldKey.of("gps");
    static final FieldKey mobileFeedback = FieldKey.of("mobileFeedback",
            "mobile_feedback");
    /**
     * Single name, since this field has no separate alias.
     */
    static final FieldKey extended = FieldKey.of("extended");
}
