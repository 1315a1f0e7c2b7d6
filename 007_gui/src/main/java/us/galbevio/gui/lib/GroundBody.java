package us.galbevio.gui.lib;

/**
 * Fixed body with no offset, no mass and its center of mass at its frame.
 */
final class GroundBody extends FixedBody {

    GroundBody() {
        super(Transform3D.create(), new double[3], 0);
    }

}
