/*
 * Defines ready-made chart series for feedback fields, one enum constant per chart. Each
 * constant's supplier builds a fresh ChartBuilder, sets range and units, and adds traces whose
 * lambdas read the current feedback message and, for some, the previous one. It then returns the
 * builder's series. Command traces are dashed and share the colour class of their measured trace,
 * and X, Y and Z use red, green and blue. Position spans ±π/2 rad, about ±1.571. PacketLoss
 * subtracts one from the sequence gap, so 5 then 6 gives 0, while 5 then 8 gives 2 lost messages.
 */
package us.galbevio.gui.lib;

import java.util.function.Supplier;

/**
 * Reusable chart configurations for commonly used series
 */
public enum FeedbackSeries {

    // Kinematic
    Position(() -> new ChartBuilder().withRange(-Math.PI / 2, Math.PI / 2)
            .withUnits("rad")
            .addSolidTrace("Position",
                    (prevFbk, fbk) -> fbk.position, "color-primary")
            .addDashedTrace("Position Command",
                    (prevFbk, fbk) -> fbk.positionCmd, "color-primary-muted")
            .series),

    /**
     * Range ±5 rad/s. ChartBuilder ignores color-primary and color-primary-muted, so the measured
     * and command traces differ only in line style.
     */
    Velocity(() -> new ChartBuilder().withRange(-5, 5)
            .withUnits("rad/s")
            .addSolidTrace("Velocity",
                    (prevFbk, fbk) -> fbk.velocity, "color-primary")
            .addDashedTrace("Velocity Command",
                    (prevFbk, fbk) -> fbk.velocityCmd, "color-primary-muted")
            .series),

    /**
     * Same two-trace layout as Velocity, for effort in Nm over ±5.
     */
    Effort(() -> new ChartBuilder().withRange(-5, 5)
            .withUnits("Nm")
            .addSolidTrace("Effort",
                    (prevFbk, fbk) -> fbk.effort, "color-primary")
            .addDashedTrace("Effort Command",
                    (prevFbk, fbk) -> fbk.effortCmd, "color-primary-muted")
            .series),

    /**
     * A 0..0 range equals the series default. DefaultChartSeries leaves isFixedRange false, so the
     * axis is not fixed and its span must come from expansion.
     */
    XyzForce(() -> new ChartBuilder().withRange(0, 0)
            .withUnits("N")
            .addSolidTrace("Force X",
                    (prevFbk, fbk) -> fbk.forceX, "color-red")
            .addSolidTrace("Force Y",
                    (prevFbk, fbk) -> fbk.forceY, "color-green")
            .addSolidTrace("Force Z",
                    (prevFbk, fbk) -> fbk.forceZ, "color-blue")
            .addDashedTrace("Force X Command",
                    (prevFbk, fbk) -> fbk.forceXCmd, "color-red")
            .addDashedTrace("Force Y Command",
                    (prevFbk, fbk) -> fbk.forceYCmd, "color-green")
            .addDashedTrace("Force Z Command",
                    (prevFbk, fbk) -> fbk.forceZCmd, "color-blue")
            .series),

    /**
     * Mirrors XyzForce with torque fields: three solid measured traces, then three dashed
     * commands, six traces in all, colour-matched per axis.
     */
    XyzTorque(() -> new ChartBuilder().withRange(0, 0)
            .withUnits("Nm")
            .addSolidTrace("Torque X",
                    (prevFbk, fbk) -> fbk.torqueX, "color-red")
            .addSolidTrace("Torque Y",
                    (prevFbk, fbk) -> fbk.torqueY, "color-green")
            .addSolidTrace("Torque Z",
                    (prevFbk, fbk) -> fbk.torqueZ, "color-blue")
            .addDashedTrace("Torque X Command",
                    (prevFbk, fbk) -> fbk.torqueXCmd, "color-red")
            .addDashedTrace("Torque Y Command",
                    (prevFbk, fbk) -> fbk.torqueYCmd, "color-green")
            .addDashedTrace("Torque Z Command",
                    (prevFbk, fbk) -> fbk.torqueZCmd, "color-blue")
            .series),

    // Sensors
    Accelerometers(() -> new ChartBuilder().withRange(-10, 10)
            .withUnits("m/s^2")
            .addSolidTrace("Accel X",
                    (prevFbk, fbk) -> fbk.accelX, "color-red")
            .addSolidTrace("Accel Y",
                    (prevFbk, fbk) -> fbk.accelY, "color-green")
            .addSolidTrace("Accel Z",
                    (prevFbk, fbk) -> fbk.accelZ, "color-blue")
            .series),

    /**
     * Measured rates only, with no command traces, over ±3 rad/s.
     */
    Gyros(() -> new ChartBuilder().withRange(-3, 3)
            .withUnits("rad/s")
            .addSolidTrace("Gyro X",
                    (prevFbk, fbk) -> fbk.gyroX, "color-red")
            .addSolidTrace("Gyro Y",
                    (prevFbk, fbk) -> fbk.gyroY, "color-green")
            .addSolidTrace("Gyro Z",
                    (prevFbk, fbk) -> fbk.gyroZ, "color-blue")
            .series),

    // Magnetometer in micro Tesla
    Magnetometer(() -> new ChartBuilder().withRange(-300, 300)
            .withUnits("uT")
            .addSolidTrace("Magnetometer X",
                    (prevFbk, fbk) -> 1e6 * fbk.magnetometerX, "color-red")
            .addSolidTrace("Magnetometer Y",
                    (prevFbk, fbk) -> 1e6 * fbk.magnetometerY, "color-green")
            .addSolidTrace("Magnetometer Z",
                    (prevFbk, fbk) -> 1e6 * fbk.magnetometerZ, "color-blue")
            .series),

    /**
     * Five temperature sensors share one chart over 0 to 125; the units string is a Unicode escape
     * for the degree sign.
     */
    Temperature(() -> new ChartBuilder().withRange(0, 125)
            .withUnits("\u00b0C")
            .addSolidTrace("ActuatorTemp",
                    (prevFbk, fbk) -> fbk.actuatorTemperature, "color-green")
            .addSolidTrace("AmbientTemp",
                    (prevFbk, fbk) -> fbk.ambientTemperature, "color-yellow")
            .addSolidTrace("MotorTemp",
                    (prevFbk, fbk) -> fbk.motorTemperature, "color-blue")
            .addSolidTrace("WindingTemp",
                    (prevFbk, fbk) -> fbk.windingTemperature, "color-red")
            .addSolidTrace("ProcessorTemp",
                    (prevFbk, fbk) -> fbk.processorTemperature, "color-magenta")
            .series),

    /**
     * No style classes are passed, so the varargs array is empty and ChartBuilder sets no colour.
     */
    Pressure(() -> new ChartBuilder().withRange(0, 150)
            .withUnits("kPa")
            .addSolidTrace("Pressure",
                    (prevFbk, fbk) -> fbk.pressure)
            .series),

    /**
     * Starts from a 0..0 range like XyzForce, for altitude in metres.
     */
    Altitude(() -> new ChartBuilder().withRange(0, 0)
            .withUnits("m")
            .addSolidTrace("Altitude",
                    (prevFbk, fbk) -> fbk.altitude)
            .series),

    /**
     * Each component of a unit quaternion lies within -1..1, the span set here. W uses
     * color-primary, so it gets no colour name from ChartBuilder.
     */
    Orientation(() -> new ChartBuilder().withRange(-1, 1)
            .withUnits("quaternion")
            .addSolidTrace("W",
                    (prevFbk, fbk) -> fbk.orientationW, "color-primary")
            .addSolidTrace("X",
                    (prevFbk, fbk) -> fbk.orientationX, "color-red")
            .addSolidTrace("Y",
                    (prevFbk, fbk) -> fbk.orientationY, "color-green")
            .addSolidTrace("Z",
                    (prevFbk, fbk) -> fbk.orientationZ, "color-blue")
            .series),

    /**
     * Same four-trace layout as Orientation, reading the ar-prefixed fields.
     */
    ArOrientation(() -> new ChartBuilder().withRange(-1, 1)
            .withUnits("quaternion")
            .addSolidTrace("W",
                    (prevFbk, fbk) -> fbk.arOrientationW, "color-primary")
            .addSolidTrace("X",
                    (prevFbk, fbk) -> fbk.arOrientationX, "color-red")
            .addSolidTrace("Y",
                    (prevFbk, fbk) -> fbk.arOrientationY, "color-green")
            .addSolidTrace("Z",
                    (prevFbk, fbk) -> fbk.arOrientationZ, "color-blue")
            .series),

    /**
     * ±0.1 m is ±10 cm.
     */
    ArPosition(() -> new ChartBuilder().withRange(-0.1, 0.1)
            .withUnits("m")
            .addSolidTrace("X",
                    (prevFbk, fbk) -> fbk.arPositionX, "color-red")
            .addSolidTrace("Y",
                    (prevFbk, fbk) -> fbk.arPositionY, "color-green")
            .addSolidTrace("Z",
                    (prevFbk, fbk) -> fbk.arPositionZ, "color-blue")
            .series),

    /**
     * The raw field is plotted as a double on 0..5, with units labelled "enum".
     */
    ArQuality(() -> new ChartBuilder().withRange(0, 5)
            .withUnits("enum")
            .addSolidTrace("AR Quality",
                    (prevFbk, fbk) -> fbk.arQuality)
            .series),

    /**
     * 0 to 100 percent.
     */
    BatteryLevel(() -> new ChartBuilder().withRange(0, 100)
            .withUnits("%")
            .addSolidTrace("Battery Level",
                    (prevFbk, fbk) -> fbk.batteryLevel)
            .series),

    /**
     * 0 to 50 V.
     */
    Voltage(() -> new ChartBuilder().withRange(0, 50)
            .withUnits("V")
            .addSolidTrace("Voltage",
                    (prevFbk, fbk) -> fbk.voltage)
            .series),

    /**
     * Range 0..1 A. The winding current trace carries color-primary and keeps no colour name; the
     * motor current is blue.
     */
    Current(() -> new ChartBuilder().withRange(0, 1)
            .withUnits("A")
            .addSolidTrace("WindingCurrent",
                    (prevFbk, fbk) -> fbk.windingCurrent, "color-primary")
            .addSolidTrace("MotorCurrent",
                    (prevFbk, fbk) -> fbk.motorCurrent, "color-blue")
            .series),

    /**
     * The range -1..1 holds commands of either sign.
     */
    Pwm(() -> new ChartBuilder().withRange(-1, 1)
            .withUnits("0-1")
            .addSolidTrace("PWM Command",
                    (prevFbk, fbk) -> fbk.pwmCmd)
            .series),

    // Latency
    PacketLoss(() -> new ChartBuilder().withRange(0, 1)
            .addPointTrace("SequenceNumber Delta",
                    (prevFbk, fbk) -> (fbk.sequence - prevFbk.sequence - 1.0))
            .series),

    /**
     * Three point traces in milliseconds. pcRxTime 0.0104 and pcTxTime 0.0100 give 0.0004 × 1000 =
     * 0.4 ms round trip. The transmit dt reads the previous message, like PacketLoss.
     */
    Latency(() -> new ChartBuilder().withRange(0, 0.5)
            .withUnits("ms")
            .addPointTrace("Round Trip Time",
                    (prevFbk, fbk) -> (fbk.pcRxTime - fbk.pcTxTime) * 1000, "color-blue")
            .addPointTrace("Hardware Response Time",
                    (prevFbk, fbk) -> (fbk.hwTxTime - fbk.hwRxTime) * 1000, "color-red")
            .addPointTrace("Transmit Time dt",
                    (prevFbk, fbk) -> (fbk.pcTxTime - prevFbk.pcTxTime) * 1000, "color-green")
            .series),

    /**
     * Only the round-trip trace, with the same formula and blue colour as in Latency.
     */
    RoundTripTime(() -> new ChartBuilder().withRange(0, 0.5)
            .withUnits("ms")
            .addPointTrace("Round Trip Time",
                    (prevFbk, fbk) -> (fbk.pcRxTime - fbk.pcTxTime) * 1000, "color-blue")
            .series),

    /**
     * Hardware response is hwTxTime minus hwRxTime, the reverse operand order of the round-trip
     * difference, times 1000.
     */
    HardwareResponseTime(() -> new ChartBuilder().withRange(0, 0.5)
            .withUnits("ms")
            .addPointTrace("Hardware Response Time",
                    (prevFbk, fbk) -> (fbk.hwTxTime - fbk.hwRxTime) * 1000, "color-red")
            .series),

    /**
     * Consecutive pcTxTime values 0.010 and 0.011 give (0.011 - 0.010) × 1000 = 1 ms.
     */
    TransmitTimeDelta(() -> new ChartBuilder().withRange(0, 0.5)
            .withUnits("ms")
            .addPointTrace("Transmit Time dt",
                    (prevFbk, fbk) -> (fbk.pcTxTime - prevFbk.pcTxTime) * 1000, "color-green")
            .series),

    // FOC
    FocCurrent(() -> new ChartBuilder().withRange(-1, 1)
            .withUnits("A")
            .addSolidTrace("I_q",
                    (prevFbk, fbk) -> fbk.focIq, StyleNames.COLOR_U)
            .addDashedTrace("I_q Command",
                    (prevFbk, fbk) -> fbk.focIqCmd, StyleNames.COLOR_U)
            .addSolidTrace("I_d",
                    (prevFbk, fbk) -> fbk.focId, StyleNames.COLOR_T)
            .addDashedTrace("I_d Command",
                    (prevFbk, fbk) -> fbk.focIdCmd, StyleNames.COLOR_T)
            .series),

    /**
     * Same layout as FocCurrent: q and d components, each followed by its dashed command, coloured
     * with StyleNames.COLOR_U and COLOR_T.
     */
    FocVoltage(() -> new ChartBuilder().withRange(-1, 1)
            .withUnits("V")
            .addSolidTrace("V_q",
                    (prevFbk, fbk) -> fbk.focVq, StyleNames.COLOR_U)
            .addDashedTrace("V_q Command",
                    (prevFbk, fbk) -> fbk.focVqCmd, StyleNames.COLOR_U)
            .addSolidTrace("V_d",
                    (prevFbk, fbk) -> fbk.focVd, StyleNames.COLOR_T)
            .addDashedTrace("V_d Command",
                    (prevFbk, fbk) -> fbk.focVdCmd, StyleNames.COLOR_T)
            .series),

    /**
     * The integer hall state is plotted on 0..6 with units "enum".
     */
    HallState(() -> new ChartBuilder().withRange(0, 6)
            .withUnits("enum")
            .addSolidTrace("Hall State",
                    (prevFbk, fbk) -> fbk.hallState)
            .series),

    /**
     * Phases A, B and C take StyleNames.COLOR_T, COLOR_U and COLOR_V; a fourth trace plots
     * PhaseMath.norm of the three values.
     */
    PhaseCurrent(() -> new ChartBuilder().withRange(-1, 1)
            .withUnits("0-1")
            .addSolidTrace("A",
                    (prevFbk, fbk) -> fbk.phaseCurrentA, StyleNames.COLOR_T)
            .addSolidTrace("B",
                    (prevFbk, fbk) -> fbk.phaseCurrentB, StyleNames.COLOR_U)
            .addSolidTrace("C",
                    (prevFbk, fbk) -> fbk.phaseCurrentC, StyleNames.COLOR_V)
            .addSolidTrace("norm",
                    (prevFbk, fbk) -> PhaseMath.norm(fbk.phaseCurrentA, fbk.phaseCurrentB, fbk.phaseCurrentC), "color-primary")
            .series),

    /**
     * Same four-trace layout as PhaseCurrent, for voltages in V.
     */
    PhaseVoltage(() -> new ChartBuilder().withRange(-1, 1)
            .withUnits("V")
            .addSolidTrace("A",
                    (prevFbk, fbk) -> fbk.phaseVoltageA, StyleNames.COLOR_T)
            .addSolidTrace("B",
                    (prevFbk, fbk) -> fbk.phaseVoltageB, StyleNames.COLOR_U)
            .addSolidTrace("C",
                    (prevFbk, fbk) -> fbk.phaseVoltageC, StyleNames.COLOR_V)
            .addSolidTrace("norm",
                    (prevFbk, fbk) -> PhaseMath.norm(fbk.phaseVoltageA, fbk.phaseVoltageB, fbk.phaseVoltageC), "color-primary")
            .series),

    /**
     * Three duty-cycle traces on 0..1 with no norm trace.
     */
    PhaseDutyCycle(() -> new ChartBuilder().withRange(0, 1)
            .withUnits("0-1")
            .addSolidTrace("A",
                    (prevFbk, fbk) -> fbk.phaseDutyCycleA, StyleNames.COLOR_T)
            .addSolidTrace("B",
                    (prevFbk, fbk) -> fbk.phaseDutyCycleB, StyleNames.COLOR_U)
            .addSolidTrace("C",
                    (prevFbk, fbk) -> fbk.phaseDutyCycleC, StyleNames.COLOR_V)
            .series),

    /**
     * ±5 rad, single trace with no style class.
     */
    MotorPosition(() -> new ChartBuilder().withRange(-5, 5)
            .withUnits("rad")
            .addSolidTrace("Motor position",
                    (prevFbk, fbk) -> fbk.motorPosition)
            .series),

    /**
     * ±5 rad/s, single trace with no style class.
     */
    MotorVelocity(() -> new ChartBuilder().withRange(-5, 5)
            .withUnits("rad/s")
            .addSolidTrace("Motor velocity",
                    (prevFbk, fbk) -> fbk.motorVelocity)
            .series);

    /**
     * The given supplier is passed through Preconditions.memoize, and the result is what
     * chartFactory exposes.
     */
    private FeedbackSeries(Supplier<ChartSeries> chartFactory) {
        this.chartFactory = Preconditions.memoize(chartFactory);
    }

    public final Supplier<ChartSeries> chartFactory;

}
