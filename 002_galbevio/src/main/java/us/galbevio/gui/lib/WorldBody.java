/*
 * A massless body whose center-of-mass transform is the same object as its frame; both mate types
 * are ANY.
 */
package us.galbevio.gui.lib;

final class WorldBody implements Body {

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
        return frame;
    }

    @Override
    public final Transform3D getFrame() {
        return frame;
    }

    @Override
    public final double getMass() {
        return 0;
    }

    WorldBody() {
    }

    private Transform3D frame = Transform3D.create();

}
