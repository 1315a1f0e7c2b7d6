package us.galbevio.gui.lib;

/**
 * A FrameBody is a simple body that only links a frame to a parent
 */
public final class FrameBody extends AbstractBody {

    public FrameBody(Transform3D frame) {
        // The frame is copied, so later changes by the caller have no effect on this body.
        this.frame.copyFrom(frame);
    }

    @Override
    public final MateType getStartType() {
        return MateType.ANY;
    }

    @Override
    public final MateType getEndType() {
        return MateType.ANY;
    }

    @Override
    public final Transform3D getComTransform() {
        // Every frame body returns the same static matrix, so changing it affects all instances.
        return sharedFrame;
    }

    @Override
    public final Transform3D getFrame() {
        return frame;
    }

    private static final Transform3D sharedFrame = Transform3D.create();

    private final Transform3D frame = Transform3D.create();

}
