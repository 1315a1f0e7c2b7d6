/*
 * A body that ends a chain: its end mate type is NONE, and KinematicTree records its index as an
 * end effector when it is added.
 */
package us.galbevio.gui.lib;

public class EndEffectorBody extends GenericBody {

    public EndEffectorBody( Transform3D frame, double[] centerOfMass, double mass) {
        super(frame, centerOfMass, mass);
    }

    @Override
    public final MateType getEndType() {
		return MateType.NONE;
	}

    public static EndEffectorBody createFixedTip() {
	    MateType startType = MateType.X_AO_B;
	    return new DefaultEndEffector();
	}

    public static EndEffectorBody createFreeTip() {
	    MateType startType = MateType.X_AO_B;
	    return new DefaultEndEffector();
    }

}
