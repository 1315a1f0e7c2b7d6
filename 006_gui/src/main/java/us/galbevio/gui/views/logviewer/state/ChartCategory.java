/*
 * Fixed chart categories, each carrying a display label returned by get();
 * ChartList.createHierarchy lists these labels in declaration order before any other category.
 */
package us.galbevio.gui.views.logviewer.state;

import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum ChartCategory implements Supplier<String> {

    Commands("Commands"),
    Cartesian("Cartesian"),
    Actuator("Actuator"),
    MotorDriver("Motor Driver"),
    Network("Network"),
    Base("Base"),
    BaseImu("Base IMU"),
    Encoders("Encoders");

    final String name;

    @Override
    public final String get() {
        return name;
    }

}
