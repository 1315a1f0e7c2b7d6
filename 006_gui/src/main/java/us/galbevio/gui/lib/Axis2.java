/*
 * Names the three axes that the rotation-matrix helpers switch on.
 */
package us.galbevio.gui.lib;

enum Axis {

    rx,
    ry,
    rz

}
