/*
 * Lists the predefined feedback channels. Each holds a supplier that builds a new chart series
 * with its own axis range, units and colored traces. The lambdas receive the previous feedback as
 * p and the current one as c. Most read only c, while PacketLoss and the transmit-time trace of
 * Latency compare against p.
 */
package us.galbevio.gui.lib;

import static javafx.scene.paint.Color.BLACK;
import static javafx.scene.paint.Color.BLUE;
import static javafx.scene.paint.Color.CYAN;
import static javafx.scene.paint.Color.GRAY;
import static javafx.scene.paint.Color.GREEN;
import static javafx.scene.paint.Color.RED;

import java.util.function.Supplier;

/**
 * Manages simple channel chart creation
 *
 */
public enum FeedbackChannel {

    /**
     * Measured values are drawn solid and their commanded values dashed in gray; Velocity and
     * Effort follow the same layout.
     */
    Position(() -> new ChartSeriesBuilder()
            .setRange(-Math.PI / 2, Math.PI / 2).setUnits("rad")
            .addSolidTrace(BLACK, "Position", (p, c) -> c.position)
            .addDashedTrace(GRAY, "Position Command", (p, c) -> c.positionCmd)
            .series),

    Velocity(() -> new ChartSeriesBuilder()
            .setRange(-5.0, 5.0).setUnits("rad/s")
            .addSolidTrace(BLACK, "Velocity", (p, c) -> c.velocity)
            .addDashedTrace(GRAY, "Velocity Command", (p, c) -> c.velocityCmd)
            .series),

    Effort(() -> new ChartSeriesBuilder()
            .setRange(-5.0, 5.0).setUnits("Nm")
            .addSolidTrace(BLACK, "Effort", (p, c) -> c.effort)
            .addDashedTrace(GRAY, "Effort Command", (p, c) -> c.effortCmd)
            .series),

    /**
     * Three-axis channels use red, green and blue for X, Y and Z.
     */
    Accelerometers(() -> new ChartSeriesBuilder()
            .setRange(-10.0, 10.0).setUnits("m/s^2")
            .addSolidTrace(RED, "Accel X", (p, c) -> c.accelX)
            .addSolidTrace(GREEN, "Accel Y", (p, c) -> c.accelY)
            .addSolidTrace(BLUE, "Accel Z", (p, c) -> c.accelZ)
            .series),

    Gyros(() -> new ChartSeriesBuilder()
            .setRange(-3.0, 3.0).setUnits("rad/s")
            .addSolidTrace(RED, "Gyro X", (p, c) -> c.gyroX)
            .addSolidTrace(GREEN, "Gyro Y", (p, c) -> c.gyroY)
            .addSolidTrace(BLUE, "Gyro Z", (p, c) -> c.gyroZ)
            .series),

    /**
     * Readings are multiplied by 1e6 before plotting, so 5e-5 appears as 50 on the uT axis.
     */
    Magnetometer(() -> new ChartSeriesBuilder()
            .setRange(-300.0, 300.0).setUnits("uT")
            .addSolidTrace(RED, "Magnetometer X", (p, c) -> c.magnetometerX * 1e6)
            .addSolidTrace(GREEN, "Magnetometer Y", (p, c) -> c.magnetometerY * 1e6)
            .addSolidTrace(BLUE, "Magnetometer Z", (p, c) -> c.magnetometerZ * 1e6)
            .series),

    /**
     * Five solid traces, one per temperature field, over a range of 0 to 125.
     */
    Temperature(() -> new ChartSeriesBuilder()
            .setRange(0.0, 125.0).setUnits("°C")
            .addSolidTrace(GREEN, "ActuatorTemp", (p, c) -> c.actuatorTemperature)
            .addSolidTrace(BLACK, "AmbientTemp", (p, c) -> c.ambientTemperature)
            .addSolidTrace(BLUE, "MotorTemp", (p, c) -> c.motorTemperature)
            .addSolidTrace(RED, "WindingTemp", (p, c) -> c.windingTemperature)
            .addSolidTrace(CYAN, "ProcessorTemp", (p, c) -> c.processorTemperature)
            .series),

    Pressure(() -> new ChartSeriesBuilder()
            .setRange(0.0, 150.0).setUnits("kPa")
            .addSolidTrace(BLACK, "Pressure", (p, c) -> c.pressure)
            .series),

    /**
     * Starts with a zero-width range from 0 to 0.
     */
    Altitude(() -> new ChartSeriesBuilder()
            .setRange(0.0, 0.0).setUnits("m")
            .addSolidTrace(BLACK, "Altitude", (p, c) -> c.altitude)
            .series),

    /**
     * W is black and X, Y and Z are red, green and blue; ArOrientation repeats this for the ar
     * fields.
     */
    Orientation(() -> new ChartSeriesBuilder()
            .setRange(-1.0, 1.0).setUnits("quaternion")
            .addSolidTrace(BLACK, "W", (p, c) -> c.orientationW)
            .addSolidTrace(RED, "X", (p, c) -> c.orientationX)
            .addSolidTrace(GREEN, "Y", (p, c) -> c.orientationY)
            .addSolidTrace(BLUE, "Z", (p, c) -> c.orientationZ)
            .series),

    ArOrientation(() -> new ChartSeriesBuilder()
            .setRange(-1.0, 1.0).setUnits("quaternion")
            .addSolidTrace(BLACK, "W", (p, c) -> c.arOrientationW)
            .addSolidTrace(RED, "X", (p, c) -> c.arOrientationX)
            .addSolidTrace(GREEN, "Y", (p, c) -> c.arOrientationY)
            .addSolidTrace(BLUE, "Z", (p, c) -> c.arOrientationZ)
            .series),

    ArPosition(() -> new ChartSeriesBuilder()
            .setRange(-0.1, 0.1).setUnits("m")
            .addSolidTrace(RED, "X", (p, c) -> c.arPositionX)
            .addSolidTrace(GREEN, "Y", (p, c) -> c.arPositionY)
            .addSolidTrace(BLUE, "Z", (p, c) -> c.arPositionZ)
            .series),

    /**
     * Plots the raw arQuality number on a 0 to 5 axis labelled enum.
     */
    ArQuality(() -> new ChartSeriesBuilder()
            .setRange(0.0, 5.0).setUnits("enum")
            .addSolidTrace(BLACK, "AR Quality", (p, c) -> c.arQuality)
            .series),

    BatteryLevel(() -> new ChartSeriesBuilder()
            .setRange(0.0, 100.0).setUnits("%")
            .addSolidTrace(BLACK, "Battery Level", (p, c) -> c.batteryLevel)
            .series),

    Voltage(() -> new ChartSeriesBuilder()
            .setRange(0.0, 50.0).setUnits("V")
            .addSolidTrace(BLACK, "Voltage", (p, c) -> c.voltage)
            .series),

    /**
     * Both currents share one axis from 0 to 1.
     */
    Current(() -> new ChartSeriesBuilder()
            .setRange(0.0, 1.0).setUnits("A")
            .addSolidTrace(BLACK, "WindingCurrent", (p, c) -> c.windingCurrent)
            .addSolidTrace(BLUE, "MotorCurrent", (p, c) -> c.motorCurrent)
            .series),

    Pwm(() -> new ChartSeriesBuilder()
            .setRange(-1.0, 1.0).setUnits("0-1")
            .addSolidTrace(BLACK, "PWM Command", (p, c) -> c.pwmCmd)
            .series),

    /**
     * Counts packets skipped between two feedbacks: consecutive sequences 41 then 42 give 0, while
     * 41 then 44 give 2. The point style draws only the samples, and no units are set, so the
     * units label stays empty.
     */
    PacketLoss(() -> new ChartSeriesBuilder()
            .setRange(0.0, 1.0)
            .addPointTrace(BLACK, "SequenceNumber Delta", (p, c) -> c.sequence - p.sequence - 1.0)
            .series),

    /**
     * Each time difference is multiplied by 1000 to fit the ms label, so a difference of 0.0004
     * plots as 0.4. The third trace is the gap between this transmit time and the previous one.
     */
    Latency(() -> new ChartSeriesBuilder()
            .setRange(0.0, 0.5).setUnits("ms")
            .addPointTrace(BLACK, "Round Trip Time", (p, c) -> 1e3 * (c.pcRxTime - c.pcTxTime))
            .addPointTrace(BLUE, "Hardware Response Time", (p, c) -> 1e3 * (c.hwTxTime - c.hwRxTime))
            .addPointTrace(GREEN, "Transmit Time dt", (p, c) -> 1e3 * (c.pcTxTime - p.pcTxTime))
            .series),

    /**
     * Ends the constant list; the trailing comma before it is allowed.
     */
    ;

    /**
     * Rejects a null supplier when the enum is initialized.
     */
    FeedbackChannel(final Supplier<ChartSeries> seriesSupplier) {
        this.seriesSupplier = Preconditions2.checkNotNull(seriesSupplier);
    }

    /**
     * Each get builds a new ChartSeries, so charts never share trace data through this field.
     */
    public final Supplier<ChartSeries> seriesSupplier;

}
