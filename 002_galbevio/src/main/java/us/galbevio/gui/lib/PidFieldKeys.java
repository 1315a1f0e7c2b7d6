/*
 * Holds the JSON keys that PidConfig writes and matches while reading, one constant per field in
 * the same order as PidConfig's presence bits from 0x1 to 0x8000. Keys given both a camelCase and
 * a snake_case name have two case labels in PidConfig's JSON parser, and single-name keys have
 * one.
 */
package us.galbevio.gui.lib;

/**
 * Field keys for the PID config fields
 */
final class PidFieldKeys {

    /**
     * The four gain keys and, further down, punch and enabled each have just one name.
     */
    final static FieldKey proportionalKey = FieldKey.of("kp");
    final static FieldKey integralKey = FieldKey.of("ki");
    final static FieldKey derivativeKey = FieldKey.of("kd");
    final static FieldKey feedForwardKey = FieldKey.of("ff");

    final static FieldKey deadZoneKey = FieldKey.of("deadZone", "dead_zone");
    final static FieldKey iClampKey = FieldKey.of("iClamp", "i_clamp");
    final static FieldKey punchKey = FieldKey.of("punch");

    final static FieldKey dWindowSizeKey = FieldKey.of("dWindowSize", "d_window_size");
    final static FieldKey maxTargetValueKey = FieldKey.of("maxTargetValue", "max_target_value");
    final static FieldKey maxOutputValueKey = FieldKey.of("maxOutputValue", "max_output_value");
    final static FieldKey targetLowpassGainKey = FieldKey.of("targetLowpassGain", "target_lowpass_gain");
    final static FieldKey outputLowpassGainKey = FieldKey.of("outputLowpassGain", "output_lowpass_gain");
    final static FieldKey minTargetValueKey = FieldKey.of("minTargetValue", "min_target_value");
    final static FieldKey minOutputValueKey = FieldKey.of("minOutputValue", "min_output_value");

    final static FieldKey enabledKey = FieldKey.of("enabled");
    final static FieldKey dOnErrorKey = FieldKey.of("dOnError", "d_on_error");

}
