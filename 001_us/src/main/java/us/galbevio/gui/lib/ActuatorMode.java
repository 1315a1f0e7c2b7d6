/*
 * Maps GUI actuator modes to and from ActuatorModeProto values, and renders each mode as its
 * upper-cased display label.
 */
package us.galbevio.gui.lib;

public enum ActuatorMode {

    Unknown(""),
    Disabled("Disabled"),
    MotorOff("Motor Off"),
    HoldPosition("Hold Position"),
    DampedSpring("Damped Spring");

    private String label;

    static {
        values();
    }

    @Override
    public final String toString() {
        // Upper-casing the label makes HoldPosition print as HOLD POSITION and Unknown print as an
        // empty string.
        return label.toUpperCase();
    }

    ActuatorMode(String label) {
        this.label = label;
    }

    public final ActuatorModeProto toProtocol() {
        switch (this) {
            case Disabled:
                return ActuatorModeProto.DISABLED;
            case MotorOff:
                return ActuatorModeProto.MOTOR_OFF;
            case HoldPosition:
                return ActuatorModeProto.HOLD_POSITION;
            case DampedSpring:
                return ActuatorModeProto.DAMPED_SPRING;
        }
        // Reached only for Unknown, which has no protocol counterpart, so callers must not convert
        // Unknown.
        throw new IllegalArgumentException("Unknown protocol value");
    }

    public static ActuatorMode fromProtocol(ActuatorModeProto mode) {
        // A null mode throws NullPointerException from this switch instead of returning Unknown.
        switch (mode) {
            case DISABLED:
                return ActuatorMode.Disabled;
            case MOTOR_OFF:
                return ActuatorMode.MotorOff;
            case HOLD_POSITION:
                return ActuatorMode.HoldPosition;
            case DAMPED_SPRING:
                return ActuatorMode.DampedSpring;
        }
        // A protocol value without a case falls back to Unknown rather than throwing, unlike
        // toProtocol.
        return ActuatorMode.Unknown;
    }

}
