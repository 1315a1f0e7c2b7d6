/*
 * A callback that takes a start point, an end point and a width vector.
 */
package us.galbevio.gui.lib;

import javafx.geometry.Point3D;

interface PointTriConsumer {
    void accept(Point3D start, Point3D end, Point3D slice);
}
