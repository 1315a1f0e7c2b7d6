package us.galbevio.gui.lib;

import javafx.util.StringConverter;

import us.galbevio.gui.views.maps.hrdf.RobotSource;

/**
 * Shows a RobotSource by its robot name and finds the built-in RobotSource for a given name
 */
public final class RobotSourceConverter extends StringConverter<RobotSource> {

    /**
     * Returns null when no built-in robot matches, including for a null name, since
     * equalsIgnoreCase(null) is false.
     */
    @Override
    public final RobotSource fromString(String name) {
        for (RobotSource robot : RobotSource.BUILTIN) {
            // case insensitive
            if (robot.getRobotName().equalsIgnoreCase(name)) {
                return robot;
            }
        }
        return null;
    }

    @Override
    public final String toString(RobotSource robot) {
        // Only the robot name is shown, so two sources with the same name look alike.
        return robot.getRobotName();
    }
}
