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
        TransformUtils2.translate(0, jointOffsetY, jointOffsetZ, mountOffset);

        // Output transform
        TransformUtils2.rotateX(rotation, mountFrame);
        // The translation from rotateX is replaced with the mount offset.
        mountFrame.tx = 0;
        mountFrame.ty = mountY;
        mountFrame.tz = mountZ;

        // State values
        setMass(angleInDegree);
    }

    @Override
    public final MateType getStartType() {
        // Matches the interface type used by the fixed base factories.
        return MateType.X_AO_B;
    }

    @Override
    public final MateType getEndType() {
        return MateType.X_AH_B;
    }

    @Override
    public final Transform3D getComTransform() {
        return mountOffset;
    }

    @Override
    public final Transform3D getFrame() {
        return mountFrame;
    }

    private final Transform3D mountOffset = Transform3D.create();

    private final Transform3D mountFrame = Transform3D.create();

}
