/*
 * Six single-axis motions: translations along x, y and z and rotations about them (rx, ry, rz), as
 * selected in AxisJoint.
 */
package us.galbevio.gui.lib;

public enum Axis2 {
    x,
    y,
    z,
    rx,
    ry,
    rz
}
