/*
 * Holds the field names shared by PidConfig's FieldWriter output and its hash-dispatched
 * CodedInput reader. Each key is built once, when the class loads.
 */
package us.galbevio.gui.lib;

final class PidKeys {

    static final FieldKey kpKey = FieldKey.forName("kp");
    static final FieldKey kiKey = FieldKey.forName("ki");
    static final FieldKey kdKey = FieldKey.forName("kd");
    /**
     * feedForward's key has the single name ff rather than its field name. This matches the single
     * hash case for it in PidConfig's reader.
     */
    static final FieldKey feedForwardKey = FieldKey.forName("ff");
    /**
     * Keys built with forNames carry a camel-case and an underscore spelling, and each gets two
     * hash cases in the reader.
     */
    static final FieldKey deadZoneKey = FieldKey.forNames("deadZone", "dead_zone");
    static final FieldKey iClampKey = FieldKey.forNames("iClamp", "i_clamp");
    static final FieldKey punchKey = FieldKey.forName("punch");
    static final FieldKey dWindowSizeKey = FieldKey.forNames("dWindowSize", "d_window_size");
    static final FieldKey maxTargetValueKey = FieldKey.forNames("maxTargetValue", "max_target_value");
    static final FieldKey maxOutputValueKey = FieldKey.forNames("maxOutputValue", "max_output_value");
    static final FieldKey targetLowpassGainKey = FieldKey.forNames("targetLowpassGain", "target_lowpass_gain");
    static final FieldKey outputLowpassGainKey = FieldKey.forNames("outputLowpassGain", "output_lowpass_gain");
    static final FieldKey minTargetValueKey = FieldKey.forNames("minTargetValue", "min_target_value");
    static final FieldKey minOutputValueKey = FieldKey.forNames("minOutputValue", "min_output_value");
    static final FieldKey enabledKey = FieldKey.forName("enabled");
    static final FieldKey dOnErrorKey = FieldKey.forNames("dOnError", "d_on_error");
}
