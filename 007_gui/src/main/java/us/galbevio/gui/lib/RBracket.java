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
        Transforms.translate(0, jointOffsetY, jointOffsetZ, mountOffset);

        // Output transform
        Transforms.rotateX(rotation, mountFrame);
        // The rotation is set first, then its translation column is overwritten with the mount
        // offset.
        mountFrame.m03 = 0;
        mountFrame.m13 = mountY;
        mountFrame.m23 = mountZ;

        // State values
        setValue(angleInDegree);
    }

    @Override
    public final InterfaceType getInterfaceA() {
        // Input and output are both B-side interfaces of the R family.
        return InterfaceType.R_AO_B;
    }

    @Override
    public final InterfaceType getInterfaceB() {
        return InterfaceType.R_AH_B;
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
