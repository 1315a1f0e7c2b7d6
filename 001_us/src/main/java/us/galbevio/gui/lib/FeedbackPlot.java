/*
 * Lists the built-in charts of feedback values, each constant holding a supplier that builds a
 * fresh TraceSet through TraceSetBuilder and returns its data. Each trace's lambda receives the
 * previous feedback p and the current one f, so a trace can plot a field directly or a difference
 * between consecutive messages. setRange and setUnits only store the axis bounds and unit label on
 * that data.
 */
package us.galbevio.gui.lib;

import java.util.function.Supplier;

import static java.lang.Math.PI;
import static javafx.scene.paint.Color.BLACK;
import static javafx.scene.paint.Color.BLUE;
import static javafx.scene.paint.Color.CYAN;
import static javafx.scene.paint.Color.GRAY;
import static javafx.scene.paint.Color.GREEN;
import static javafx.scene.paint.Color.RED;

/**
 * Specifies common feedback values that are expected to be available.
 * <p>
 * Most common statistics are predefined, but we also provide a factory
 * to dynamically create channel lookups
 */
public enum FeedbackPlot {

    // General state configuration
    Position(() -> new TraceSetBuilder()
            .setRange(-PI / 2, PI / 2).setUnits("rad")
            .addSolidLine(BLACK, "Position", (p, f) -> f.position)
            .addDashedLine(GRAY, "Position Command", (p, f) -> f.positionCmd)
            .data
    ),

    /**
     * As with Position, the measured value is a solid black line and its command a dashed gray one
     * on the same axis.
     */
    Velocity(() -> new TraceSetBuilder()
            .setRange(-5, 5).setUnits("rad/s")
            .addSolidLine(BLACK, "Velocity", (p, f) -> f.velocity)
            .addDashedLine(GRAY, "Velocity Command", (p, f) -> f.velocityCmd)
            .data
    ),

    /**
     * The units read Nm|N because one label covers both torque and force.
     */
    Effort(() -> new TraceSetBuilder()
            .setRange(-5, 5).setUnits("Nm|N")
            .addSolidLine(BLACK, "Effort", (p, f) -> f.effort)
            .addDashedLine(GRAY, "Effort Command", (p, f) -> f.effortCmd)
            .data
    ),

    // Sensors
    Accelerometers(() -> new TraceSetBuilder()
            .setRange(-10, 10).setUnits("m/s^2")
            .addSolidLine(RED, "Accel X", (p, f) -> f.accelX)
            .addSolidLine(GREEN, "Accel Y", (p, f) -> f.accelY)
            .addSolidLine(BLUE, "Accel Z", (p, f) -> f.accelZ)
            .data
    ),

    /**
     * X, Y and Z use red, green and blue, the same order as the accelerometer and magnetometer
     * charts.
     */
    Gyros(() -> new TraceSetBuilder()
            .setRange(-3, 3).setUnits("rad/s")
            .addSolidLine(RED, "Gyro X", (p, f) -> f.gyroX)
            .addSolidLine(GREEN, "Gyro Y", (p, f) -> f.gyroY)
            .addSolidLine(BLUE, "Gyro Z", (p, f) -> f.gyroZ)
            .data
    ),

    /**
     * Each component is multiplied by 1E6 so the plotted numbers match the uT label, e.g. a raw
     * 0.00005 becomes 50, inside the ±300 axis.
     */
    Magnetometer(() -> new TraceSetBuilder()
            .setRange(-300, 300).setUnits("uT")
            .addSolidLine(RED, "Magnetometer X", (p, f) -> f.magnetometerX * 1E6)
            .addSolidLine(GREEN, "Magnetometer Y", (p, f) -> f.magnetometerY * 1E6)
            .addSolidLine(BLUE, "Magnetometer Z", (p, f) -> f.magnetometerZ * 1E6)
            .data
    ),

    /**
     * Five temperatures share one 0 to 125 axis and are told apart by color.
     */
    Temperature(() -> new TraceSetBuilder()
            .setRange(0, 125).setUnits("\u00b0C")
            .addSolidLine(GREEN, "ActuatorTemp", (p, f) -> f.actuatorTemperature)
            .addSolidLine(BLACK, "AmbientTemp", (p, f) -> f.ambientTemperature)
            .addSolidLine(BLUE, "MotorTemp", (p, f) -> f.motorTemperature)
            .addSolidLine(RED, "WindingTemp", (p, f) -> f.windingTemperature)
            .addSolidLine(CYAN, "ProcessorTemp", (p, f) -> f.processorTemperature)
            .data
    ),

    Pressure(() -> new TraceSetBuilder()
            .setRange(0, 150).setUnits("kPa")
            .addSolidLine(BLACK, "Pressure", (p, f) -> f.pressure)
            .data
    ),

    /**
     * Min and max are both zero here, the same as TraceSetData's default range.
     */
    Altitude(() -> new TraceSetBuilder()
            .setRange(0, 0).setUnits("m")
            .addSolidLine(BLACK, "Altitude", (p, f) -> f.altitude)
            .data
    ),

    /**
     * Quaternion W, X, Y and Z each get their own trace on one -1 to 1 axis.
     */
    Orientation(() -> new TraceSetBuilder()
            .setRange(-1, 1).setUnits("quaternion")
            .addSolidLine(BLACK, "W", (p, f) -> f.orientationW)
            .addSolidLine(RED, "X", (p, f) -> f.orientationX)
            .addSolidLine(GREEN, "Y", (p, f) -> f.orientationY)
            .addSolidLine(BLUE, "Z", (p, f) -> f.orientationZ)
            .data
    ),

    /**
     * Same layout as Orientation, reading the ar-prefixed fields instead.
     */
    ArOrientation(() -> new TraceSetBuilder()
            .setRange(-1, 1).setUnits("quaternion")
            .addSolidLine(BLACK, "W", (p, f) -> f.arOrientationW)
            .addSolidLine(RED, "X", (p, f) -> f.arOrientationX)
            .addSolidLine(GREEN, "Y", (p, f) -> f.arOrientationY)
            .addSolidLine(BLUE, "Z", (p, f) -> f.arOrientationZ)
            .data
    ),

    /**
     * Positions use a narrow ±0.1 m axis.
     */
    ArPosition(() -> new TraceSetBuilder()
            .setRange(-0.1, 0.1).setUnits("m")
            .addSolidLine(RED, "X", (p, f) -> f.arPositionX)
            .addSolidLine(GREEN, "Y", (p, f) -> f.arPositionY)
            .addSolidLine(BLUE, "Z", (p, f) -> f.arPositionZ)
            .data
    ),

    /**
     * Quality is plotted as its raw number against an axis from 0 to 5.
     */
    ArQuality(() -> new TraceSetBuilder()
            .setRange(0, 5).setUnits("enum")
            .addSolidLine(BLACK, "AR Quality", (p, f) -> f.arQuality)
            .data
    ),

    // Power
    BatteryLevel(() -> new TraceSetBuilder()
            .setRange(0, 100).setUnits("%")
            .addSolidLine(BLACK, "Battery Level", (p, f) -> f.batteryLevel)
            .data
    ),

    Voltage(() -> new TraceSetBuilder()
            .setRange(0, 50).setUnits("V")
            .addSolidLine(BLACK, "Voltage", (p, f) -> f.voltage)
            .data
    ),

    /**
     * Winding and motor current share a 0 to 1 A axis, in black and blue.
     */
    Current(() -> new TraceSetBuilder()
            .setRange(0, 1).setUnits("A")
            .addSolidLine(BLACK, "WindingCurrent", (p, f) -> f.windingCurrent)
            .addSolidLine(BLUE, "MotorCurrent", (p, f) -> f.motorCurrent)
            .data
    ),

    // Other
    Pwm(() -> new TraceSetBuilder()
            .setRange(-1, 1).setUnits("0-1")
            .addSolidLine(BLACK, "PWM Command", (p, f) -> f.pwmCmd)
            .data
    ),

    // Connection
    PacketLoss(() -> new TraceSetBuilder()
            .setRange(-1, 1)
            .addPoints(BLACK, "SequenceNumber Delta", (p, f) -> f.sequence - p.sequence - 1)
            .data
    ),

    /**
     * Every term is scaled by 1000 to match the ms label; Round Trip subtracts send from receive
     * time within one message, while Transmit Time dt compares the current send time with the
     * previous message's, e.g. 0.0102 minus 0.0100 plots 0.2.
     */
    Latency(() -> new TraceSetBuilder()
            .setRange(0, 0.5).setUnits("ms")
            .addPoints(BLACK, "Round Trip Time", (p, f) -> (f.pcRxTime - f.pcTxTime) * 1000)
            .addPoints(BLUE, "Hardware Response Time", (p, f) -> (f.hwTxTime - f.hwRxTime) * 1000)
            .addPoints(GREEN, "Transmit Time dt", (p, f) -> (f.pcTxTime - p.pcTxTime) * 1000)
            .data
    ),

    /**
     * The lone semicolon ends the constant list so the constructor and field can follow.
     */
    ;

    /**
     * Each constant's lambda is stored unevaluated; no TraceSet is built until get is called on
     * traceSupplier.
     */
    FeedbackPlot(Supplier<TraceSet> supplier) {
        this.traceSupplier = Check.checkNotNull(supplier);
    }

    /**
     * Each get builds a new builder and so new renderers, so two charts from one constant never
     * share traces.
     */
    public final Supplier<TraceSet> traceSupplier;

}
