package us.galbevio.gui.lib;

/**
 * End effector with no offset, no mass and its center of mass at its frame.
 */
final class DefaultEndEffector extends EndEffectorBody {

    DefaultEndEffector() {
        super(Transform3D.create(), new double[3], 0);
    }

}
