/*
 * Lists the directions a dragged point may move: both axes, x only or y only.
 */
package us.galbevio.gui.lib;

enum PointShiftMode {
    SHIFTXY,
    SHIFTX,
    SHIFTY;
}
