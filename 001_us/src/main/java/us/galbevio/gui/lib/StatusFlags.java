/*
 * Module status summary: enabled and over-temperature flags plus integer error, warning, mode and
 * fault fields.
 */
package us.galbevio.gui.lib;

public interface StatusFlags {

    boolean isEnabled();

    int getErrorFlags();

    int getWarningFlags();

    int getModeBits();

    boolean isOverTemperature();

    int getFaultCount();

}
