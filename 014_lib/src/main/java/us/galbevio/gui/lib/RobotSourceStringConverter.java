/*
 * Maps RobotSource constants to their enum names and back, matching names without regard to case.
 */
package us.galbevio.gui.lib;

import javafx.util.StringConverter;

import us.galbevio.gui.views.maps.hrdf.RobotSource;

public final class RobotSourceStringConverter extends StringConverter<RobotSource> {
    @Override
    public final String toString(RobotSource source) {
        // A null source throws NullPointerException.
        return source.name();
    }

    @Override
    public final RobotSource fromString(String name) {
        final RobotSource[] builtins = RobotSource.values();
        for (RobotSource cached : builtins) {
            if (cached.name().equalsIgnoreCase(name)) {
                return cached;
            }
        }
        return null;
    }
}
