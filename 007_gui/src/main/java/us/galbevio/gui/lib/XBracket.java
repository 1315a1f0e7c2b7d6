package us.galbevio.gui.lib;

/**
 * Bracket with X-type interfaces
 */
public final class XBracket extends AbstractBody {

    public static XBracket createLightBracket(BracketMount mount) {
        switch (mount) {
            case RIGHT:
                // Same layout as the R bracket but with X interfaces and slightly different
                // offsets.
                return new XBracket(-0.0430, 0.0400, -0.0215, 0.0200, Math.PI * 0.5, 0.1);
            case LEFT:
                return new XBracket(0.0430, 0.0400, 0.0215, 0.0200, -Math.PI * 0.5, 0.1);
            default:
                throw new IllegalArgumentException("Mounting '" + mount + "' not available for light bracket.");
        }
    }

    public static XBracket createHeavyBracket(BracketMount mount) {
        switch (mount) {
            case RIGHT_INSIDE:
                return new XBracket(0.0225, 0.055, 0.01875, 0.0275, 0.5 * Math.PI, 0.215);
            case RIGHT_OUTSIDE:
                return new XBracket(-0.0375, 0.055, -0.01875, 0.0275, 0.5 * Math.PI, 0.215);
            case LEFT_INSIDE:
                return new XBracket(-0.0225, 0.055, -0.01875, 0.0275, -0.5 * Math.PI, 0.215);
            case LEFT_OUTSIDE:
                return new XBracket(0.0375, 0.055, 0.01875, 0.0275, -0.5 * Math.PI, 0.215);
            default:
                throw new IllegalArgumentException("Mounting '" + mount + "' not available for heavy bracket.");
        }
    }

    /**
     * @param mountY        y offset in [m] from output frame
     * @param mountZ        z offset in [m] from output frame
     * @param jointOffsetY  y offset in [m] from input frame
     * @param jointOffsetZ  z offset in [m] from input frame
     * @param rotation      rotation about x-axis in [radians]
     * @param angleInDegree state value of this body
     */
    private XBracket(double mountY, double mountZ, double jointOffsetY, double jointOffsetZ, double rotation, double angleInDegree) {

        // Input transform
        Transforms.translate(0, jointOffsetY, jointOffsetZ, mountOffset);

        // Output transform
        Transforms.rotateX(rotation, mountFrame);
        // The translation from rotateX is replaced with the mount offset.
        mountFrame.m03 = 0;
        mountFrame.m13 = mountY;
        mountFrame.m23 = mountZ;

        // State values
        setValue(angleInDegree);
    }

    @Override
    public final InterfaceType getInterfaceA() {
        // Matches the interface type used by the fixed base factories.
        return InterfaceType.X_AO_B;
    }

    @Override
    public final InterfaceType getInterfaceB() {
        return InterfaceType.X_AH_B;
    }

    @Override
    public final Transform getInputFrame() {
        return mountOffset;
    }

    @Override
    public final Transform getOutputFrame() {
        return mountFrame;
    }

    private final Transform mountOffset = Transform.create();

    private final Transform mountFrame = Transform.create();

}
