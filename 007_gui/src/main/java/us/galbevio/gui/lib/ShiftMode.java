/*
 * Choices ShiftModeCell shows for which point coordinates may be modified.
 */
package us.galbevio.gui.lib;

enum ShiftMode {
    SHIFTXY, SHIFTX, SHIFTY
}
