/*
 * Transform grid, built 3×3 from the given transforms or empty at 0×0.
 */
package us.galbevio.gui.lib;

public final class WaypointMatrix extends ObjectMatrix<Transform3D> {

    public WaypointMatrix(final Transform3D ... ts) {
        super(3, 3, true, ts);
    }

    public WaypointMatrix() {
        super(0, 0);
    }

}
