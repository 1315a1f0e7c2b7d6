/*
 * Names five report modes as plain constants without fields or methods.
 */
package us.galbevio.gui.lib;

public enum ReportMode {
    Simple, Full, Debug,

    IO, Mobile

}
