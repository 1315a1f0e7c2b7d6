/*
 * Control modes. Each value is the XML element name under which GroupGainsReader and
 * GroupGainsWriter keep that mode's gains.
 */
package us.galbevio.gui.lib;

public enum ControlMode {

    Position("position"),
    Velocity("velocity"),
    Effort("effort");

    ControlMode(String value) {
        this.value = value;
    }

    final String value;
}
