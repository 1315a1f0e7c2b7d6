/*
 * Fixed folder names for the log viewer's chart tree. Each constant supplies its display label
 * through get(), and ChartList lists these labels first, in declaration order, when it builds
 * categories.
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
    UserState("User State"),
    Base("Base"),
    BaseImu("Base IMU"),
    Encoders("Encoders"),
    ;

    @Override
    public final String get() {
        return name;
    }

    final String name;

}
