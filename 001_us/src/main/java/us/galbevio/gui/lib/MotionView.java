/*
 * Adapts the actuator feedback and kinematics messages to the position getters of MotionStats.
 * Each getter prefers a high-resolution position field and, where one exists, falls back to a
 * legacy float field.
 */
package us.galbevio.gui.lib;

final class MotionView extends AbstractModelState {

    MotionView(FrameContext parent) {
        super(parent.actuator.feedback,
              parent.command.target,
              parent.actuator,
              parent.actuator.kinematics);
    }

    @Override
    public final double getPosition() {
        // The high-resolution field is used only when it is present and holds a value. Otherwise
        // the legacy field is used, and NaN is returned if neither was sent.
        if (state.hasPosition() && state.position.hasValue()) {
            return SocketEndpoint.readHighResPosition(state.position);
        } else if (state.hasLegacyPosition()) {
            return state.legacyPosition;
        }
        return Double.NaN;
    }

    @Override
    public final boolean isPositionKnown() {
        // True even when the high-resolution field is present but empty. In that case, with no
        // legacy field, getPosition still returns NaN.
        return state.hasPosition() || state.hasLegacyPosition();
    }

    @Override
    public final double getKinematicPosition() {
        if (kinematics.hasPosition() && kinematics.position.hasValue()) {
            return SocketEndpoint.readHighResPosition(kinematics.position);
        } else if (kinematics.hasLegacyPosition()) {
            return kinematics.legacyPosition;
        }
        return Double.NaN;
    }

    @Override
    public final double getKinematicTarget() {
        // The target has no legacy fallback, so a missing target always yields NaN.
        if (kinematics.hasTargetPosition()) {
            return SocketEndpoint.readHighResPosition(kinematics.targetPosition);
        }
        return Double.NaN;
    }

}
