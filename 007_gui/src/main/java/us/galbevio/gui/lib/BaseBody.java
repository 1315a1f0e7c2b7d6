package us.galbevio.gui.lib;

/**
 * Base body: the input and output frames are the same identity Transform3D instance, so changing one
 * changes the other.
 */
final class BaseBody implements Body {

    @Override
    public MateType getStartType() {
        return MateType.ANY;
    }

    @Override
    public MateType getEndType() {
        return MateType.ANY;
    }

    @Override
    public Transform3D getComTransform() {
        return frame;
    }

    @Override
    public Transform3D getFrame() {
        return frame;
    }

    @Override
    public double getMass() {
        return 0;
    }

    BaseBody() {
    }

    private Transform3D frame = Transform3D.create();

}
