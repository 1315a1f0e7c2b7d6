package us.galbevio.gui.lib;

import javafx.util.StringConverter;

import us.galbevio.gui.views.maps.hrdf.RobotSource;

public final class RobotSourceStringConverter extends StringConverter<RobotSource> {
    @Override
    public final String toString(RobotSource source) {
        return source.getRobotName();
    }

    @Override
    public final RobotSource fromString(String name) {
        // Matches case-insensitively against the built-in sources only; an unknown name yields
        // null rather than a new source.
        final RobotSource[] builtins = RobotSource.BUILTIN;
        for (RobotSource cached : builtins) {
            if (cached.getRobotName().equalsIgnoreCase(name)) {
                return cached;
            }
        }
        return null;
    }
}
