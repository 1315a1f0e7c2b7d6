/*
 * Holds the JSON keys for ImuFilterConfig's first five fields, each built from a camelCase name
 * and its snake_case form; the last four keys live in ImuFilterConfig itself.
 */
package us.galbevio.gui.lib;

final class ImuKeys {
    static final FieldKey accelScale = FieldKey.of("accelScale", "accel_scale");
    static final FieldKey accelCutoffFreq = FieldKey.of("accelCutoffFreq", "accel_cutoff_freq");
    static final FieldKey gyroScale = FieldKey.of("gyroScale", "gyro_scale");
    static final FieldKey gyroCutoffFreq = FieldKey.of("gyroCutoffFreq", "gyro_cutoff_freq");
    static final FieldKey accelIncludesGravity = FieldKey.of("accelIncludesGravity", "accel_includes_gravity");
}
