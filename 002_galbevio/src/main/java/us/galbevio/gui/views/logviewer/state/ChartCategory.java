/*
 * Fixed set of chart categories, each supplying a display name string; ChartList lists these names
 * first, in enum order, when it builds its category tree.
 */
package us.galbevio.gui.views.logviewer.state;

import java.util.function.Supplier;

/**
 * Categories that charts can be grouped by.
 */
public enum ChartCategory implements Supplier<String> {

    Commands("Commands"),
    Cartesian("Cartesian"),
    Actuator("Actuator"),
    Network("Network"),
    Base("Base"),
    BaseImu("Base IMU"),
    Encoders("Encoders");

    @Override
    public final String get() {
        return name;
    }

    final String name;

    ChartCategory(String name) {
        this.name = name;
    }

}
