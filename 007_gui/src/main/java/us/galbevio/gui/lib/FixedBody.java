/*
 * Mass body that closes a chain: its end mate is NONE, and KinematicTree records every FixedBody
 * it adds as an end-effector.
 */
package us.galbevio.gui.lib;

public class FixedBody extends MassBody {

    public FixedBody(Transform3D inertialFrame, double[] com, double mass) {
        super(inertialFrame, com, mass);
    }

    @Override
    public final MateType getEndType() {
        return MateType.NONE;
    }

    /**
     * Both factory methods return a new GroundBody.
     */
    public static FixedBody createFixedBase() {
        MateType interfaceType = MateType.X_AO_B;
        return new GroundBody();
    }

    public static FixedBody createWorldBase() {
        MateType interfaceType = MateType.X_AO_B;
        return new GroundBody();
    }

}
