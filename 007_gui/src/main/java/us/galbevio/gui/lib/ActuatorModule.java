/*
 * Builds actuator joints in three sizes that differ only in friction, speed limit and mass. Every
 * size gets the same two static mounting transforms, and each instance starts at an R_AH_A mate
 * and ends at an R_AO_A mate.
 */
package us.galbevio.gui.lib;

/**
 * Actuator module joint
 */
public final class ActuatorModule extends X5Joint {

    public static ActuatorModule createSmall() {
        return newX5Joint(
                0.67,
                8.8,
                7.0);
    }

    public static ActuatorModule createMedium() {
        return newX5Joint(
                0.685,
                3.142,
                20.0);
    }

    public static ActuatorModule createX5_9() {
        return newX5Joint(
                0.715,
                1.571,
                38.0);
    }

    private static ActuatorModule newX5Joint(double friction, double maxSpeed, double mass) {
        // upperFrame goes in as the first offset and lowerFrame as the second, the same two static
        // objects for every size.
        return new ActuatorModule(upperFrame, lowerFrame, friction, maxSpeed, mass);
    }

    private ActuatorModule(Transform3D offsetA, Transform3D offsetB, double friction, double maxSpeed, double mass) {
        super(offsetA, offsetB, friction, maxSpeed, mass);
    }

    private static final Transform3D lowerFrame = Transform3D.create();

    private static final Transform3D upperFrame = Transform3D.create();

    static {
        // Filled once at class load: the lower frame is shifted on all three axes, the upper frame
        // only by 0.051 along z.
        TransformUtils2.translate(-0.02396, -0.0161, 0.02575, lowerFrame);
        TransformUtils2.translate(0, 0, 0.051, upperFrame);
    }

    @Override
    public final MateType getStartType() {
        return MateType.R_AH_A;
    }

    @Override
    public final MateType getEndType() {
        return MateType.R_AO_A;
    }

}
