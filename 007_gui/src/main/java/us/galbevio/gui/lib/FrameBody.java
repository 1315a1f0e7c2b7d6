package us.galbevio.gui.lib;

/**
 * A FrameBody is a simple body that only links a frame to a parent
 */
public final class FrameBody extends AbstractBody {

    public FrameBody(Transform frame) {
        // The frame is copied, so later changes by the caller have no effect on this body.
        this.frame.copyFrom(frame);
    }

    @Override
    public final InterfaceType getInterfaceA() {
        return InterfaceType.ANY;
    }

    @Override
    public final InterfaceType getInterfaceB() {
        return InterfaceType.ANY;
    }

    @Override
    public final Transform getInputFrame() {
        // Every frame body returns the same static matrix, so changing it affects all instances.
        return sharedFrame;
    }

    @Override
    public final Transform getOutputFrame() {
        return frame;
    }

    private static final Transform sharedFrame = Transform.create();

    private final Transform frame = Transform.create();

}
