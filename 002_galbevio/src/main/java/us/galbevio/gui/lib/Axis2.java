/*
 * Translation along x, y, z and rotation about them (rx, ry, rz).
 */
package us.galbevio.gui.lib;

public enum Axis2 {
    x, y, z, rx, ry, rz
}
