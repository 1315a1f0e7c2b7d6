/*
 * Three states a connection can report: Disabled, Connected or Error.
 */
package us.galbevio.gui.lib;

public enum ConnectionState {
    Disabled, Connected, Error
}
