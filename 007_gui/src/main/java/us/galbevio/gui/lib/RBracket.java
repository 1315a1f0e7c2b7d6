package us.galbevio.gui.lib;

/**
 * Bracket with R-type interfaces
 */
public final class RBracket extends AbstractBody {

    public static RBracket createLightBracket(BracketMount mount) {
        switch (mount) {
            case RIGHT:
                // Right and left mounts mirror the y offsets and the rotation sign.
                return new RBracket(-0.043, 0.040, -0.023, 0.020, Math.PI * .5, 0.14);
            case LEFT:
                return new RBracket(0.043, 0.040, 0.023, 0.020, -Math.PI * .5, 0.14);
            default:
                // Inside and outside mounts are only available for heavy brackets.
                throw new IllegalArgumentException("Mounting '" + mount + "' not available for light bracket.");
        }
    }

    public static RBracket createHeavyBracket(BracketMount mount) {
        switch (mount) {
            case RIGHT_INSIDE:
                return new RBracket(0.0225, 0.055, 0.02, 0.025, 0.5 * Math.PI, 0.212);
            case RIGHT_OUTSIDE:
                return new RBracket(-0.0375, 0.055, -0.02, 0.025, 0.5 * Math.PI, 0.212);
            case LEFT_INSIDE:
                return new RBracket(-0.0225, 0.055, -0.02, 0.025, -0.5 * Math.PI, 0.212);
            case LEFT_OUTSIDE:
                return new RBracket(0.0375, 0.055, 0.02, 0.025, -0.5 * Math.PI, 0.212);
            default:
                // Plain RIGHT and LEFT are only available for light brackets.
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
    private RBracket(double mountY, double mountZ, double jointOffsetY, double jointOffsetZ, double rotation, double angleInDegree) {

        // Input transform
        TransformUtils2.translate(0, jointOffsetY, jointOffsetZ, mountOffset);

        // Output transform
        TransformUtils2.rotateX(rotation, mountFrame);
        // The rotation is set first, then its translation column is overwritten with the mount
        // offset.
        mountFrame.tx = 0;
        mountFrame.ty = mountY;
        mountFrame.tz = mountZ;

        // State values
        setMass(angleInDegree);
    }

    @Override
    public final MateType getStartType() {
        // Input and output are both B-side interfaces of the R family.
        return MateType.R_AO_B;
    }

    @Override
    public final MateType getEndType() {
        return MateType.R_AH_B;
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
