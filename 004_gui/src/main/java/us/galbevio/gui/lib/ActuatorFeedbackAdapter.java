/*
 * Adapts a TraceRecord to actuator feedback by passing its parts to AbstractActuatorState. Both
 * position getters prefer a scaled detail value, fall back to minX, and end at NaN.
 */
package us.galbevio.gui.lib;

final class ActuatorFeedbackAdapter extends AbstractActuatorState {

    ActuatorFeedbackAdapter(TraceRecord msg) {
        super(colorOf(msg), msg.getDetails().getDetails(), msg.getConfig());
    }

    /**
     * Creates the config's color message on first use so that null is never passed on; the new
     * object stays attached to msg.
     */
    private static TransformMessage colorOf(TraceRecord msg) {
        Transform4 t = msg.getConfig();
        if (t.color == null) {
            t.color = new TransformMessage();
        }
        return t.color;
    }

    @Override
    public double getPosition() {
        // Example: a detail with no value but minX present yields minX.
        if (cmd.hasDetail() && cmd.getDetail().hasValue()) {
            return Checks.scale(cmd.getDetail());
        } else if (cmd.hasMinX()) {
            return cmd.minX;
        } else {
            return Double.NaN;
        }
    }

    @Override
    public boolean hasPosition() {
        return cmd.hasDetail() || cmd.hasMinX();
    }

    @Override
    public double getCmdPosition() {
        // Bits 0x02 and 0x01 of actuatorFbk.presence are tested directly in place of the has
        // checks.
        if ((actuatorFbk.presence & 0x02) != 0 && actuatorFbk.getDetail().hasValue()) {
            return Checks.scale(actuatorFbk.getDetail());
        } else if ((actuatorFbk.presence & 0x01) != 0) {
            return actuatorFbk.minX;
        } else {
            return Double.NaN;
        }
    }
}
