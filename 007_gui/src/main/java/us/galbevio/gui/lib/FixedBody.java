package us.galbevio.gui.lib;

public class FixedBody extends MassBody {

    public FixedBody(Transform inertialFrame, double[] com, double mass) {
        super(inertialFrame, com, mass);
    }

    @Override
    public final InterfaceType getInterfaceB() {
        // NONE means nothing can attach after this body, which matches it being treated as an
        // end-effector in the tree.
        return InterfaceType.NONE;
    }

    public static FixedBody createFixedBase() {
        // This local is never read; the returned body's interfaces come from its own class.
        InterfaceType interfaceType = InterfaceType.X_AO_B;
        return new GroundBody();
    }

    public static FixedBody createWorldBase() {
        InterfaceType interfaceType = InterfaceType.X_AO_B;
        return new GroundBody();
    }

}
