/*
 * Holds the field keys that PulserSettings uses when writing JSON and when matching keys while
 * parsing it. Multi-word names get both camel-case and snake-case spellings so either is accepted;
 * single-word names need only one.
 */
package us.galbevio.gui.lib;

final class PulserKeys {
    static final FieldKey depthKey = FieldKey.of(
            "depth");
    static final FieldKey delayKey = FieldKey.of(
            "delay");
    static final FieldKey windowKey = FieldKey.of(
            "window");
    static final FieldKey gainKey = FieldKey.of(
            "gain");
    static final FieldKey samplingRateDividerKey = FieldKey.of(
            "samplingRateDivider",
            "sampling_rate_divider");
    static final FieldKey filterKey = FieldKey.of(
            "filter");
    static final FieldKey pulseVoltageKey = FieldKey.of(
            "pulseVoltage",
            "pulse_voltage");
    static final FieldKey typeKey = FieldKey.of(
            "type");
    static final FieldKey triggerModeKey = FieldKey.of(
            "triggerMode",
            "trigger_mode");

}
