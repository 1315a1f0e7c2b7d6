/*
 * Gain parameters within a control mode, each tied to the XML element name used for it.
 */
package us.galbevio.gui.lib;

public enum GainParameter {

    kp("kp"),
    ki("ki"),
    kd("kd"),
    feedForward("feed_forward"),
    deadZone("dead_zone"),
    iClamp("i_clamp"),
    punch("punch"),
    minTarget("min_target"),
    maxTarget("max_target"),
    targetLowPass("target_lowpass"),
    minOutput("min_output"),
    maxOutput("max_output"),
    outputLowPass("output_lowpass"),
    dOnError("d_on_error");

    GainParameter(String name) {
        // The field name holds that XML name, not Enum.name(); feedForward.name is "feed_forward".
        this.name = name;
        this.enabled = true;
    }

    final String name;
    public final boolean enabled;

    /**
     * Case-insensitive match on the XML names, so "KP" finds kp; an unknown name gives an empty
     * Maybe.
     */
    public static Maybe<GainParameter> fromName(String name) {
        for (GainParameter parameter : GainParameter.values())
            if (parameter.name.equalsIgnoreCase(name))
                return Maybe.of(parameter);
        return Absent.empty();
    }
}
