/*
 * Operating modes with display labels. toString upper-cases the label, so NONE prints empty and
 * MOTOR_HOLD prints as MOTOR HOLD.
 */
package us.galbevio.gui.lib;

public enum OperatingMode {

    NONE(""),
    DISABLED("Disabled"),
    MOTOR_OFF("Motor Off"),
    MOTOR_HOLD("Motor Hold");

    private String name;

    static {
        values();
    }

    @Override
    public final String toString() {
        return name.toUpperCase();
    }

    OperatingMode(String name) {
        this.name = name;
    }
}
