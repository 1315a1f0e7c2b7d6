/*
 * Three connection states: disabled, connected, or in error.
 */
package us.galbevio.gui.lib;

public enum ConnectionState {
    Disabled,
    Connected,
    Error,
}
