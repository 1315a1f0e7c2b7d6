/*
 * Maps each plottable feedback quantity to a factory for its chart setup: every constant's
 * supplier runs a ChartSpecBuilder that sets a starting y range, a unit label and one or more
 * traces, each trace reading its value from the previous and current feedback samples. Each
 * factory.get() call builds a new spec with new datasets, so two charts of the same field never
 * share traces. Trace order fixes the order in which values are computed and appended.
 */
package us.galbevio.gui.lib;

import java.util.function.Supplier;

public enum FeedbackField {

    /**
     * The measured value is solid and its command dashed, with the pair in label and marker
     * colors; Velocity and Effort follow the same pattern.
     */
    Position(() -> new ChartSpecBuilder()
            .setRange(-Math.PI / 2, Math.PI / 2)
            .setUnits("rad")
            .addSolidTrace(ColorPalette.labelColor, "Position", (p, c) -> c.position)
            .addDashedTrace(ColorPalette.markerColor, "Position Command", (p, c) -> c.positionCmd)
            .data),

    Velocity(() -> new ChartSpecBuilder()
            .setRange(-5, 5)
            .setUnits("rad/s")
            .addSolidTrace(ColorPalette.labelColor, "Velocity", (p, c) -> c.velocity)
            .addDashedTrace(ColorPalette.markerColor, "Velocity Command", (p, c) -> c.velocityCmd)
            .data),

    Effort(() -> new ChartSpecBuilder()
            .setRange(-5, 5)
            .setUnits("Nm")
            .addSolidTrace(ColorPalette.labelColor, "Effort", (p, c) -> c.effort)
            .addDashedTrace(ColorPalette.markerColor, "Effort Command", (p, c) -> c.effortCmd)
            .data),

    /**
     * Three-axis sensors use error, senary and septenary colors for X, Y and Z, here and in Gyros,
     * Magnetometer and the orientation and position fields.
     */
    Accelerometers(() -> new ChartSpecBuilder()
            .setRange(-10, 10)
            .setUnits("m/s^2")
            .addSolidTrace(ColorPalette.errorColor, "Accel X", (p, c) -> c.accelX)
            .addSolidTrace(ColorPalette.senaryColor, "Accel Y", (p, c) -> c.accelY)
            .addSolidTrace(ColorPalette.septenaryColor, "Accel Z", (p, c) -> c.accelZ)
            .data),

    Gyros(() -> new ChartSpecBuilder()
            .setRange(-3, 3)
            .setUnits("rad/s")
            .addSolidTrace(ColorPalette.errorColor, "Gyro X", (p, c) -> c.gyroX)
            .addSolidTrace(ColorPalette.senaryColor, "Gyro Y", (p, c) -> c.gyroY)
            .addSolidTrace(ColorPalette.septenaryColor, "Gyro Z", (p, c) -> c.gyroZ)
            .data),

    /**
     * Raw readings are multiplied by 1e6 to match the uT label: a raw 5e-5 plots as 50, inside the
     * ±300 range.
     */
    Magnetometer(() -> new ChartSpecBuilder()
            .setRange(-300, 300)
            .setUnits("uT")
            .addSolidTrace(ColorPalette.errorColor, "Magnetometer X", (p, c) -> 1e6 * c.magnetometerX)
            .addSolidTrace(ColorPalette.senaryColor, "Magnetometer Y", (p, c) -> 1e6 * c.magnetometerY)
            .addSolidTrace(ColorPalette.septenaryColor, "Magnetometer Z", (p, c) -> 1e6 * c.magnetometerZ)
            .data),

    /**
     * Five temperature traces share one axis from 0 to 125, each with its own palette color.
     */
    Temperature(() -> new ChartSpecBuilder()
            .setRange(0, 125)
            .setUnits("°C")
            .addSolidTrace(ColorPalette.quinaryColor, "ActuatorTemp", (p, c) -> c.actuatorTemperature)
            .addSolidTrace(ColorPalette.tertiaryColor, "AmbientTemp", (p, c) -> c.ambientTemperature)
            .addSolidTrace(ColorPalette.primaryColor, "MotorTemp", (p, c) -> c.motorTemperature)
            .addSolidTrace(ColorPalette.errorColor, "WindingTemp", (p, c) -> c.windingTemperature)
            .addSolidTrace(ColorPalette.quaternaryColor, "ProcessorTemp", (p, c) -> c.processorTemperature)
            .data),

    /**
     * Single-trace charts such as Pressure, BatteryLevel and Voltage use the label color.
     */
    Pressure(() -> new ChartSpecBuilder()
            .setRange(0, 150)
            .setUnits("kPa")
            .addSolidTrace(ColorPalette.labelColor, "Pressure", (p, c) -> c.pressure)
            .data),

    Altitude(() -> new ChartSpecBuilder()
            .setRange(0, 0)
            .setUnits("m")
            .addSolidTrace(ColorPalette.labelColor, "Altitude", (p, c) -> c.altitude)
            .data),

    /**
     * Components of a unit quaternion lie within -1 to 1, so this range holds them all.
     */
    Orientation(() -> new ChartSpecBuilder()
            .setRange(-1, 1)
            .setUnits("quaternion")
            .addSolidTrace(ColorPalette.labelColor, "W", (p, c) -> c.orientationW)
            .addSolidTrace(ColorPalette.errorColor, "X", (p, c) -> c.orientationX)
            .addSolidTrace(ColorPalette.senaryColor, "Y", (p, c) -> c.orientationY)
            .addSolidTrace(ColorPalette.septenaryColor, "Z", (p, c) -> c.orientationZ)
            .data),

    /**
     * Same layout as Orientation, reading the ar-prefixed fields instead.
     */
    ArOrientation(() -> new ChartSpecBuilder()
            .setRange(-1, 1)
            .setUnits("quaternion")
            .addSolidTrace(ColorPalette.labelColor, "W", (p, c) -> c.arOrientationW)
            .addSolidTrace(ColorPalette.errorColor, "X", (p, c) -> c.arOrientationX)
            .addSolidTrace(ColorPalette.senaryColor, "Y", (p, c) -> c.arOrientationY)
            .addSolidTrace(ColorPalette.septenaryColor, "Z", (p, c) -> c.arOrientationZ)
            .data),

    /**
     * Position starts in a small window of ±0.1 m.
     */
    ArPosition(() -> new ChartSpecBuilder()
            .setRange(-0.1, 0.1)
            .setUnits("m")
            .addSolidTrace(ColorPalette.errorColor, "X", (p, c) -> c.arPositionX)
            .addSolidTrace(ColorPalette.senaryColor, "Y", (p, c) -> c.arPositionY)
            .addSolidTrace(ColorPalette.septenaryColor, "Z", (p, c) -> c.arPositionZ)
            .data),

    /**
     * The unit label enum marks a discrete code plotted as a number; HallState does the same with
     * range 0 to 6.
     */
    ArQuality(() -> new ChartSpecBuilder()
            .setRange(0, 5)
            .setUnits("enum")
            .addSolidTrace(ColorPalette.labelColor, "AR Quality", (p, c) -> c.arQuality)
            .data),

    /**
     * Battery level starts on a full 0 to 100 percent axis.
     */
    BatteryLevel(() -> new ChartSpecBuilder()
            .setRange(0, 100)
            .setUnits("%")
            .addSolidTrace(ColorPalette.labelColor, "Battery Level", (p, c) -> c.batteryLevel)
            .data),

    Voltage(() -> new ChartSpecBuilder()
            .setRange(0, 50)
            .setUnits("V")
            .addSolidTrace(ColorPalette.labelColor, "Voltage", (p, c) -> c.voltage)
            .data),

    /**
     * Winding and motor current share one axis, starting at 0 to 1 A.
     */
    Current(() -> new ChartSpecBuilder()
            .setRange(0, 1)
            .setUnits("A")
            .addSolidTrace(ColorPalette.labelColor, "WindingCurrent", (p, c) -> c.windingCurrent)
            .addSolidTrace(ColorPalette.septenaryColor, "MotorCurrent", (p, c) -> c.motorCurrent)
            .data),

    Pwm(() -> new ChartSpecBuilder()
            .setRange(-1, 1)
            .setUnits("0-1")
            .addSolidTrace(ColorPalette.labelColor, "PWM Command", (p, c) -> c.pwmCmd)
            .data),

    /**
     * Plots the sequence gap minus one, with no unit label set: samples 41 then 42 give 0, while
     * 41 then 45 give 3, one per skipped number.
     */
    PacketLoss(() -> new ChartSpecBuilder()
            .setRange(0, 1)
            .addPointTrace(ColorPalette.labelColor, "SequenceNumber Delta", (p, c) -> c.sequence - p.sequence - 1.0)
            .data),

    /**
     * Time differences are multiplied by 1000 to read as ms, so a difference of 0.0002 plots as
     * 0.2. Round trip is pc receive minus pc transmit, hardware response is hardware transmit
     * minus hardware receive, and transmit dt compares this sample's pc transmit time with the
     * previous sample's.
     */
    Latency(() -> new ChartSpecBuilder()
            .setRange(0, 0.5)
            .setUnits("ms")
            .addPointTrace(ColorPalette.primaryColor, "Round Trip Time", (p, c) -> 1000 * (c.pcRxTime - c.pcTxTime))
            .addPointTrace(ColorPalette.secondaryColor, "Hardware Response Time", (p, c) -> 1000 * (c.hwTxTime - c.hwRxTime))
            .addPointTrace(ColorPalette.quinaryColor, "Transmit Time dt", (p, c) -> 1000 * (c.pcTxTime - p.pcTxTime))
            .data),

    /**
     * This field and the next two each plot one of Latency's traces alone, with the same formula,
     * color and range.
     */
    RoundTripTime(() -> new ChartSpecBuilder()
            .setRange(0, 0.5)
            .setUnits("ms")
            .addPointTrace(ColorPalette.primaryColor, "Round Trip Time", (p, c) -> 1000 * (c.pcRxTime - c.pcTxTime))
            .data),

    HardwareResponseTime(() -> new ChartSpecBuilder()
            .setRange(0, 0.5)
            .setUnits("ms")
            .addPointTrace(ColorPalette.secondaryColor, "Hardware Response Time", (p, c) -> 1000 * (c.hwTxTime - c.hwRxTime))
            .data),

    TransmitTimeDelta(() -> new ChartSpecBuilder()
            .setRange(0, 0.5)
            .setUnits("ms")
            .addPointTrace(ColorPalette.quinaryColor, "Transmit Time dt", (p, c) -> 1000 * (c.pcTxTime - p.pcTxTime))
            .data),

    /**
     * The command and measured value of each current share a cycle color, index 1 for q and 0 for
     * d, with the command dashed.
     */
    FOC(() -> new ChartSpecBuilder()
            .setRange(-1, 1)
            .setUnits("A")
            .addDashedTrace(ColorPalette.cycleColor(1), "FOC I_q Command", (p, c) -> c.focIqCmd)
            .addSolidTrace(ColorPalette.cycleColor(1), "FOC I_q", (p, c) -> c.focIq)
            .addDashedTrace(ColorPalette.cycleColor(0), "FOC I_d Command", (p, c) -> c.focIdCmd)
            .addSolidTrace(ColorPalette.cycleColor(0), "FOC I_d", (p, c) -> c.focId)
            .data),

    /**
     * Same pairing as FOC: dashed V_q and V_d commands beside solid inner commands in matching
     * colors.
     */
    FocVoltage(() -> new ChartSpecBuilder()
            .setRange(-1, 1)
            .setUnits("V")
            .addDashedTrace(ColorPalette.cycleColor(1), "V_q", (p, c) -> c.focVqCmd)
            .addSolidTrace(ColorPalette.cycleColor(1), "Inner V_q", (p, c) -> c.innerFocVqCmd)
            .addDashedTrace(ColorPalette.cycleColor(0), "V_d", (p, c) -> c.focVdCmd)
            .addSolidTrace(ColorPalette.cycleColor(0), "Inner V_d", (p, c) -> c.innerFocVdCmd)
            .data),

    HallState(() -> new ChartSpecBuilder()
            .setRange(0, 6)
            .setUnits("enum")
            .addSolidTrace(ColorPalette.cycleColor(0), "Hall State", (p, c) -> c.hallState)
            .data),

    /**
     * Besides the three phases, norm combines A, B and C through VectorMath.norm into one trace in
     * the label color; PhaseVoltage does the same.
     */
    PhaseCurrent(() -> new ChartSpecBuilder()
            .setRange(-1, 1)
            .setUnits("0-1")
            .addSolidTrace(ColorPalette.cycleColor(0), "A", (p, c) -> c.phaseCurrentA)
            .addSolidTrace(ColorPalette.cycleColor(1), "B", (p, c) -> c.phaseCurrentB)
            .addSolidTrace(ColorPalette.cycleColor(2), "C", (p, c) -> c.phaseCurrentC)
            .addSolidTrace(ColorPalette.labelColor, "norm", (p, c) -> VectorMath.norm(c.phaseCurrentA, c.phaseCurrentB, c.phaseCurrentC))
            .data),

    PhaseVoltage(() -> new ChartSpecBuilder()
            .setRange(-1, 1)
            .setUnits("V")
            .addSolidTrace(ColorPalette.cycleColor(0), "A", (p, c) -> c.phaseVoltageA)
            .addSolidTrace(ColorPalette.cycleColor(1), "B", (p, c) -> c.phaseVoltageB)
            .addSolidTrace(ColorPalette.cycleColor(2), "C", (p, c) -> c.phaseVoltageC)
            .addSolidTrace(ColorPalette.labelColor, "norm", (p, c) -> VectorMath.norm(c.phaseVoltageA, c.phaseVoltageB, c.phaseVoltageC))
            .data),

    /**
     * Duty cycles start at 0 to 1 and have no fourth norm trace.
     */
    PhaseDutyCycle(() -> new ChartSpecBuilder()
            .setRange(0, 1)
            .setUnits("0-1")
            .addSolidTrace(ColorPalette.cycleColor(0), "A", (p, c) -> c.phaseDutyCycleA)
            .addSolidTrace(ColorPalette.cycleColor(1), "B", (p, c) -> c.phaseDutyCycleB)
            .addSolidTrace(ColorPalette.cycleColor(2), "C", (p, c) -> c.phaseDutyCycleC)
            .data),

    /**
     * Motor position and velocity start with a wider range, ±5, than Position's ±pi/2.
     */
    MotorPosition(() -> new ChartSpecBuilder()
            .setRange(-5, 5)
            .setUnits("rad")
            .addSolidTrace(ColorPalette.labelColor, "Motor position", (p, c) -> c.motorPosition)
            .data),

    MotorVelocity(() -> new ChartSpecBuilder()
            .setRange(-5, 5)
            .setUnits("rad/s")
            .addSolidTrace(ColorPalette.labelColor, "Motor velocity", (p, c) -> c.motorVelocity)
            .data);

    FeedbackField(Supplier<ChartSource> spec) {
        this.factory = Preconditions.checkNotNull(spec);
    }

    /**
     * Called once per chart; each call runs the builder chain again.
     */
    public final Supplier<ChartSource> factory;

}
