/*
 * Declares chained calls that turn an LED red or clear it.
 */
package us.galbevio.gui.lib;

public interface ChainedOptions {

    ChainedOptions setLedRed();

    ChainedOptions clearLed();

}
