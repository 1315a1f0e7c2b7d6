/*
 * Maps a pair of control mode and gain parameter onto the matching setter or getter of a settings
 * object, so callers can read or write any of the fourteen gain fields of the Position, Velocity
 * or Effort blocks without naming the method. applyGain writes through ControllerSettings and
 * readGain reads through ControllerSettingsReader, and both use the same two-level switch, first
 * on the mode and then on the field. The two agree on failure: readGain returns NaN for a pair it
 * cannot resolve, and applyGain drops NaN, so copying a value from a reader to a writer for such a
 * pair changes nothing. An instance only carries a display name.
 */
package us.galbevio.gui.lib;

public final class ControlFunction {

    /**
     * Public and mutable; it stays null when the no-argument constructor is used, and toString
     * then prints it as the text null.
     */
    public String name;

    public ControlFunction(String name) {
        this.name = name;
    }

    public ControlFunction() {
    }

    /**
     * Writes value into the one field of cmd chosen by category and field; for example (Velocity,
     * ki, 0.5) ends in cmd.setVelocityKi(0.5). A null category or field makes the enum switch
     * throw NullPointerException. A category or field with no case below falls through and leaves
     * cmd untouched, with no message.
     */
    public static void applyGain(ControllerSettings cmd, ControlMode category, GainParameter field, double value) {
        // NaN acts as the not-set marker: the method returns before any switch, so no setter ever
        // receives NaN and the field keeps its previous value.
        if (Double.isNaN(value)) return;
        switch (category) {

            // Each inner switch lists the same fourteen fields in the same order. A field added to
            // GainParameter needs a case in all three blocks here and in readGain, or this method
            // ignores it without notice.
            case Position:
                switch (field) {
                    case kp:
                        cmd.setPositionKp(value);
                        break;
                    case ki:
                        cmd.setPositionKi(value);
                        break;
                    case kd:
                        cmd.setPositionKd(value);
                        break;
                    case feedForward:
                        cmd.setPositionFeedForward(value);
                        break;
                    case deadZone:
                        cmd.setPositionDeadZone(value);
                        break;
                    case iClamp:
                        cmd.setPositionIClamp(value);
                        break;
                    case punch:
                        cmd.setPositionPunch(value);
                        break;
                    case minTarget:
                        cmd.setPositionMinTarget(value);
                        break;
                    case maxTarget:
                        cmd.setPositionMaxTarget(value);
                        break;
                    case minOutput:
                        cmd.setPositionMinOutput(value);
                        break;
                    case maxOutput:
                        cmd.setPositionMaxOutput(value);
                        break;
                    case targetLowPass:
                        cmd.setPositionTargetLowPass(value);
                        break;
                    case outputLowPass:
                        cmd.setPositionOutputLowPass(value);
                        break;
                    case dOnError:
                        cmd.setPositionDOnError(value);
                        break;
                }
                // Without this break, a Position call would fall into the Velocity case and set
                // the velocity field of the same name as well.
                break;

            case Velocity:
                switch (field) {
                    case kp:
                        cmd.setVelocityKp(value);
                        break;
                    case ki:
                        cmd.setVelocityKi(value);
                        break;
                    case kd:
                        cmd.setVelocityKd(value);
                        break;
                    case feedForward:
                        cmd.setVelocityFeedForward(value);
                        break;
                    case deadZone:
                        cmd.setVelocityDeadZone(value);
                        break;
                    case iClamp:
                        cmd.setVelocityIClamp(value);
                        break;
                    case punch:
                        cmd.setVelocityPunch(value);
                        break;
                    case minTarget:
                        cmd.setVelocityMinTarget(value);
                        break;
                    case maxTarget:
                        cmd.setVelocityMaxTarget(value);
                        break;
                    case minOutput:
                        cmd.setVelocityMinOutput(value);
                        break;
                    case maxOutput:
                        cmd.setVelocityMaxOutput(value);
                        break;
                    case targetLowPass:
                        cmd.setVelocityTargetLowPass(value);
                        break;
                    case outputLowPass:
                        cmd.setVelocityOutputLowPass(value);
                        break;
                    case dOnError:
                        cmd.setVelocityDOnError(value);
                        break;
                }
                break;

            case Effort:
                switch (field) {
                    case kp:
                        cmd.setEffortKp(value);
                        break;
                    case ki:
                        cmd.setEffortKi(value);
                        break;
                    case kd:
                        cmd.setEffortKd(value);
                        break;
                    case feedForward:
                        cmd.setEffortFeedForward(value);
                        break;
                    case deadZone:
                        cmd.setEffortDeadZone(value);
                        break;
                    case iClamp:
                        cmd.setEffortIClamp(value);
                        break;
                    case punch:
                        cmd.setEffortPunch(value);
                        break;
                    case minTarget:
                        cmd.setEffortMinTarget(value);
                        break;
                    case maxTarget:
                        cmd.setEffortMaxTarget(value);
                        break;
                    case minOutput:
                        cmd.setEffortMinOutput(value);
                        break;
                    case maxOutput:
                        cmd.setEffortMaxOutput(value);
                        break;
                    case targetLowPass:
                        cmd.setEffortTargetLowPass(value);
                        break;
                    case outputLowPass:
                        cmd.setEffortOutputLowPass(value);
                        break;
                    case dOnError:
                        cmd.setEffortDOnError(value);
                        break;
                }
                break;

        }
    }

    /**
     * Returns the field of cmd chosen by category and field; for example (Effort, maxOutput)
     * returns cmd.getEffortMaxOutput(). Each match returns straight from the inner switch, so
     * control reaches the code after the outer switch only when the pair had no case. Null
     * arguments throw NullPointerException from the switch instead of reaching that path.
     */
    public static double readGain(ControllerSettingsReader cmd, ControlMode category, GainParameter field) {

        switch (category) {

            case Position:
                switch (field) {
                    case kp:
                        return cmd.getPositionKp();
                    case ki:
                        return cmd.getPositionKi();
                    case kd:
                        return cmd.getPositionKd();
                    case feedForward:
                        return cmd.getPositionFeedForward();
                    case deadZone:
                        return cmd.getPositionDeadZone();
                    case iClamp:
                        return cmd.getPositionIClamp();
                    case punch:
                        return cmd.getPositionPunch();
                    case minTarget:
                        return cmd.getPositionMinTarget();
                    case maxTarget:
                        return cmd.getPositionMaxTarget();
                    case minOutput:
                        return cmd.getPositionMinOutput();
                    case maxOutput:
                        return cmd.getPositionMaxOutput();
                    case targetLowPass:
                        return cmd.getPositionTargetLowPass();
                    case outputLowPass:
                        return cmd.getPositionOutputLowPass();
                    case dOnError:
                        return cmd.getPositionDOnError();
                }
                // An unmatched field breaks out to the shared error path below rather than trying
                // the next mode.
                break;

            case Velocity:
                switch (field) {
                    case kp:
                        return cmd.getVelocityKp();
                    case ki:
                        return cmd.getVelocityKi();
                    case kd:
                        return cmd.getVelocityKd();
                    case feedForward:
                        return cmd.getVelocityFeedForward();
                    case deadZone:
                        return cmd.getVelocityDeadZone();
                    case iClamp:
                        return cmd.getVelocityIClamp();
                    case punch:
                        return cmd.getVelocityPunch();
                    case minTarget:
                        return cmd.getVelocityMinTarget();
                    case maxTarget:
                        return cmd.getVelocityMaxTarget();
                    case minOutput:
                        return cmd.getVelocityMinOutput();
                    case maxOutput:
                        return cmd.getVelocityMaxOutput();
                    case targetLowPass:
                        return cmd.getVelocityTargetLowPass();
                    case outputLowPass:
                        return cmd.getVelocityOutputLowPass();
                    case dOnError:
                        return cmd.getVelocityDOnError();
                }
                break;

            case Effort:
                switch (field) {
                    case kp:
                        return cmd.getEffortKp();
                    case ki:
                        return cmd.getEffortKi();
                    case kd:
                        return cmd.getEffortKd();
                    case feedForward:
                        return cmd.getEffortFeedForward();
                    case deadZone:
                        return cmd.getEffortDeadZone();
                    case iClamp:
                        return cmd.getEffortIClamp();
                    case punch:
                        return cmd.getEffortPunch();
                    case minTarget:
                        return cmd.getEffortMinTarget();
                    case maxTarget:
                        return cmd.getEffortMaxTarget();
                    case minOutput:
                        return cmd.getEffortMinOutput();
                    case maxOutput:
                        return cmd.getEffortMaxOutput();
                    case targetLowPass:
                        return cmd.getEffortTargetLowPass();
                    case outputLowPass:
                        return cmd.getEffortOutputLowPass();
                    case dOnError:
                        return cmd.getEffortDOnError();

                }
                break;

        }

        // Logs to standard error instead of throwing, so a caller learns of the failure only
        // through the NaN result. It has to test that result with Double.isNaN, since NaN never
        // compares equal to itself.
        System.err.println("Unknown category (" + category + ") or field (" + field + ")");
        return Double.NaN;

    }

    @Override
    public final String toString() {
        // With name "gain" this yields Function{name='gain'}.
        return "Function{name='" + this.name + '\'' + '}';
    }

}
