/*
 * Collects a group's per-joint feedback into fixed-capacity chart series and defines the log
 * viewer charts over them. init sets the joint count and capacity and rebuilds every series
 * through the registry. onGroupFeedback then appends one sample per series for each group message,
 * deriving inner position, stiffness, power, energy and network timings from the current and
 * previous feedback. onInvalidate copies the time series into an array that getIndexAt searches,
 * so time lookups see only samples appended before the last invalidation. getCharts wires the
 * series into a ChartList by category.
 */
package us.galbevio.gui.views.logviewer.hebilog;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.NumericAxis;
import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

import static us.galbevio.gui.views.logviewer.state.ChartCategory.*;

public class HebiLogFeedback implements GroupFeedbackHandler {

    /**
     * Index returned by the last getIndexAt call; it is passed back into the search on the next
     * call, so the lookup carries state between calls.
     */
    int prevTimeIndex = 0;

    /**
     * Both are -1 only until the constructor's init runs; resizeGroup sizes each per-joint array
     * by numJoints, and every series gets maxEntries capacity.
     */
    int numJoints = -1;
    int maxEntries = -1;

    /**
     * Maps a timestamp to a sample index by searching timeLookup over indices 0 to length-1.
     * onInvalidate must have run first, because timeLookup is assigned only there.
     */
    public int getIndexAt(double timestamp) {
        prevTimeIndex = Preconditions.search(timeLookup, timeLookup.length - 1, timestamp, prevTimeIndex);
        return prevTimeIndex;
    }

    public int getNumJoints() {
        return numJoints;
    }

    // Time
    public DataSeries time;
    /**
     * Copy of time taken in onInvalidate; onGroupFeedback appends to time but leaves this array
     * untouched.
     */
    private double[] timeLookup; // array type for fast binary search

    // Commands
    public DataSeries[] positionCmd;
    public DataSeries[] velocityCmd;
    public DataSeries[] effortCmd;

    // States
    public DataSeries[] position;
    public DataSeries[] velocity;
    public DataSeries[] effort;

    // Electrical
    public DataSeries[] pwmCmd;
    public DataSeries[] voltage;
    public DataSeries[] motorCurrent;
    public DataSeries[] windingTemperature;

    // Diagnostics
    public DataSeries[] rxSequence;

    // Sensors
    public DataSeries[] deflection;
    public DataSeries[] innerEncoderPosition;
    public DataSeries[] motorPosition;
    public DataSeries[] gyroX;
    public DataSeries[] gyroY;
    public DataSeries[] gyroZ;
    public DataSeries[] pressure;

    // Power
    double integratedTotalPower = 0.0;
    public DataSeries[] power;
    public DataSeries[] systemPower;

    // Network
    public DataSeries[] roundTripTime;
    public DataSeries[] hwResponseTime;
    public DataSeries[] transmitTimeDelta;
    public DataSeries[] packetLoss;
    public DataSeries[] springStiffness;

    // First Group IMU (separate for now)
    public DataSeries[] firstOrientation;
    public DataSeries[] firstAccel;

    /**
     * Starts with zero joints and 8192-entry capacity so every series exists before the first init
     * with a real joint count.
     */
    public HebiLogFeedback() {
        init(0, 8192); // empty buffers
    }

    /**
     * Both fields are set before resize because resize reads them; returns this for chaining.
     */
    public HebiLogFeedback init(int numJoints, int maxEntries) {
        this.numJoints = numJoints;
        this.maxEntries = maxEntries;
        resize();
        return this;
    }

    /**
     * Keeps the current capacity and changes only the joint count; this also restarts the energy
     * integral, since resize clears it.
     */
    @Override
    public void init(int numJoints) {
        init(numJoints, maxEntries);
    }

    /**
     * Gives a per-joint group one series per joint.
     */
    private DataSeries[] resizeGroup(DataSeries[] group) {
        return resizeMultiple(group, numJoints);
    }

    /**
     * Groups with a fixed count use this directly: systemPower (2), firstAccel (3) and
     * firstOrientation (4).
     */
    private DataSeries[] resizeMultiple(DataSeries[] group, int count) {
        return TDoubleArrayListRegistry.resizeMultiple(group, count, maxEntries);
    }

    private DataSeries resizeSingle(DataSeries series) {
        return TDoubleArrayListRegistry.resizeSingle(series, maxEntries);
    }

    /**
     * Rebuilds the lookup array from everything appended so far, so getIndexAt can find the newest
     * samples.
     */
    @Override
    public void onInvalidate() {
        timeLookup = time.toArray();
    }

    @Override
    public void onGroupFeedback(final double timestamp, FlatFeedback[] prevFeedbacks, final FlatFeedback[] feedbacks) {

        // An empty group message adds nothing, not even a timestamp; this check also keeps
        // feedbacks[0] below in range.
        if (feedbacks.length == 0)
            return;

        // Each call adds one time sample and one sample per joint to each series, so all series
        // stay index-aligned with time. The loop reads feedbacks[i] and prevFeedbacks[i] for every
        // i below numJoints, so both arrays need at least that many entries.
        time.add(timestamp);
        double sumPower = 0.0;
        for (int i = 0; i < numJoints; i++) {

            positionCmd[i].add(feedbacks[i].positionCmd);
            velocityCmd[i].add(feedbacks[i].velocityCmd);
            effortCmd[i].add(feedbacks[i].effortCmd);

            position[i].add(feedbacks[i].position);
            velocity[i].add(feedbacks[i].velocity);
            effort[i].add(feedbacks[i].effort);

            pwmCmd[i].add(feedbacks[i].pwmCmd);
            voltage[i].add(feedbacks[i].voltage);
            motorCurrent[i].add(feedbacks[i].motorCurrent);
            windingTemperature[i].add(feedbacks[i].windingTemperature);

            rxSequence[i].add(feedbacks[i].rxSequence);

            gyroX[i].add(feedbacks[i].gyroX);
            gyroY[i].add(feedbacks[i].gyroY);
            gyroZ[i].add(feedbacks[i].gyroZ);

            pressure[i].add(feedbacks[i].pressure);

            deflection[i].add(feedbacks[i].deflection);
            // Inner position is output position minus deflection: 1.00 rad with 0.02 rad
            // deflection gives 0.98 rad.
            innerEncoderPosition[i].add(feedbacks[i].position - feedbacks[i].deflection);
            motorPosition[i].add(feedbacks[i].motorPosition);
            // Stiffness is effort over negated deflection: 2 Nm at -0.02 rad gives 100 Nm/rad.
            // Zero deflection yields an infinite or NaN sample, because double division does not
            // throw.
            springStiffness[i].add(feedbacks[i].effort / -feedbacks[i].deflection);

            // Electrical power per joint: 24 V at 0.5 A gives 12 W. The raw product, NaN included,
            // is charted, but NaN values stay out of the sum and the integral.
            final double jointPower = feedbacks[i].voltage * feedbacks[i].motorCurrent;
            power[i].add(jointPower);
            if (!Double.isNaN(jointPower)) {

                // Sum up total power modules use
                sumPower += jointPower;

                // When sums are integrated, we get the total energy use
                double dt;
                // dt is the device-side time between this and the previous feedback for the joint,
                // and a NaN on either side skips the integral step. Example: 12 W over dt 0.01
                // adds 0.12 to the integral.
                if (!Double.isNaN(dt = feedbacks[i].time - prevFeedbacks[i].time)) {
                    integratedTotalPower += dt * jointPower;
                }
            }

            // Time differences are multiplied by 1e3 to match the ms labels on the network charts.
            // Round trip is PC receive minus PC transmit; hardware response is hardware transmit
            // minus hardware receive.
            roundTripTime[i].add(1e3 * (feedbacks[i].pcRxTime - feedbacks[i].pcTxTime));
            hwResponseTime[i].add(1e3 * (feedbacks[i].hwTxTime - feedbacks[i].hwRxTime));
            // Gap between consecutive PC transmits for this joint, so prevFeedbacks must hold the
            // previous message.
            transmitTimeDelta[i].add(1e3 * (feedbacks[i].pcTxTime - prevFeedbacks[i].pcTxTime));
            // Count of skipped sequence numbers: 41 then 42 gives 0, and 41 then 44 gives 2.
            packetLoss[i].add(feedbacks[i].sequence - prevFeedbacks[i].sequence - 1);

        }

        // systemPower has two series: index 0 is the instantaneous sum over joints and index 1 is
        // the running energy.
        systemPower[0].add(sumPower);

        // Energy in Ws / 3600 = energy in Wh
        systemPower[1].add(integratedTotalPower / 3600);

        // Only care about the imu of the first device
        final FlatFeedback feedback = feedbacks[0];
        firstAccel[0].add(feedback.accelX);
        firstAccel[1].add(feedback.accelY);
        firstAccel[2].add(feedback.accelZ);
        // Quaternion components are stored in W, X, Y, Z order across the four series that resize
        // creates.
        firstOrientation[0].add(feedback.orientationW);
        firstOrientation[1].add(feedback.orientationX);
        firstOrientation[2].add(feedback.orientationY);
        firstOrientation[3].add(feedback.orientationZ);

    }

    /**
     * Rebuilds every series through the registry with the current numJoints and maxEntries and
     * zeroes the energy integral. A series field not listed here stays null or keeps its old size.
     */
    private void resize() {

        integratedTotalPower = 0.0;

        time = resizeSingle(time);
        positionCmd = resizeGroup(positionCmd);
        velocityCmd = resizeGroup(velocityCmd);
        effortCmd = resizeGroup(effortCmd);
        position = resizeGroup(position);
        velocity = resizeGroup(velocity);
        effort = resizeGroup(effort);
        pwmCmd = resizeGroup(pwmCmd);
        voltage = resizeGroup(voltage);
        motorCurrent = resizeGroup(motorCurrent);
        windingTemperature = resizeGroup(windingTemperature);
        rxSequence = resizeGroup(rxSequence);
        gyroX = resizeGroup(gyroX);
        gyroY = resizeGroup(gyroY);
        gyroZ = resizeGroup(gyroZ);
        pressure = resizeGroup(pressure);
        deflection = resizeGroup(deflection);
        innerEncoderPosition = resizeGroup(innerEncoderPosition);
        motorPosition = resizeGroup(motorPosition);
        springStiffness = resizeGroup(springStiffness);
        power = resizeGroup(power);
        systemPower = resizeMultiple(systemPower, 2);
        roundTripTime = resizeGroup(roundTripTime);
        hwResponseTime = resizeGroup(hwResponseTime);
        transmitTimeDelta = resizeGroup(transmitTimeDelta);
        packetLoss = resizeGroup(packetLoss);
        firstAccel = resizeMultiple(firstAccel, 3);
        firstOrientation = resizeMultiple(firstOrientation, 4);

    }

    /**
     * Charts are registered in order, and the time series and trace style set in the chain govern
     * the charts added after them, so the network charts draw individual points and the rest draw
     * solid lines.
     */
    public void getCharts(ChartList list) {

        // Error charts pair each command series with its measured series. The Gyroscope chart
        // takes only the first joint's gyro series, and Motor Position gets NaN bounds instead of
        // a fixed range.
        list

                // Main charts shown for each module
                .setTime(time)
                .setTraceType(LineStyle.SOLID_LINE)

                .addCommandChart(
                        Commands,
                        "Position",
                        "rad",
                        -Math.PI / 2, Math.PI / 2,
                        positionCmd, position)
                .addErrorChart(
                        Commands,
                        "Position Error",
                        "rad",
                        0, 0.05,
                        positionCmd, position)
                .addCommandChart(
                        Commands,
                        "Velocity",
                        "rad/s",
                        -5, 5,
                        velocityCmd, velocity)
                .addErrorChart(
                        Commands,
                        "Velocity Error",
                        "rad/s",
                        0, 0.05,
                        velocityCmd, velocity)
                .addCommandChart(
                        Commands,
                        "Torque",
                        "Nm",
                        -5, 5,
                        effortCmd, effort)
                .addErrorChart(
                        Commands,
                        "Torque Error",
                        "Nm",
                        0, 0.05,
                        effortCmd, effort)

                .addDeviceChart(
                        Actuator,
                        "PWM",
                        "0-1",
                        -1, 1,
                        pwmCmd)
                .addDeviceChart(
                        Actuator,
                        "Power",
                        "W",
                        0, 1,
                        power)
                .addDeviceChart(
                        Actuator,
                        "Voltage",
                        "V",
                        0, 50,
                        voltage)
                .addDeviceChart(
                        Actuator,
                        "Motor Current",
                        "A",
                        0, 1,
                        motorCurrent)
                .addDeviceChart(
                        Actuator,
                        "Winding Temperature",
                        "°C",
                        0, 100,
                        windingTemperature)
                .addAsHistogram(Actuator, "Winding Temperature %", "°C", windingTemperature)
                .addDeviceChart(
                        Actuator,
                        "Pressure",
                        "kPa",
                        0, 150,
                        pressure)
                .addSingleTrace(
                        Actuator,
                        "System Power ",
                        "W",
                        0, 10,
                        systemPower[0])
                .addSingleTrace(
                        Actuator,
                        "System Energy Use",
                        "Wh",
                        0, 1,
                        systemPower[1])

                .setTraceType(LineStyle.INDIVIDUAL_POINTS)

                // Network
                .addDeviceChart(
                        Network,
                        "Round Trip Time",
                        "ms",
                        0, 0.5,
                        roundTripTime)
                .addAsHistogram(Network, "Round Trip Time %", "ms", roundTripTime)
                .addDeviceChart(
                        Network,
                        "Hardware Response Time",
                        "ms",
                        0, 0.5,
                        hwResponseTime)
                .addAsHistogram(Network, "Hardware Response Time %", "ms", hwResponseTime)
                .addDeviceChart(
                        Network,
                        "Transmit Time Delta",
                        "ms",
                        0, 0.5,
                        transmitTimeDelta)
                .addAsHistogram(Network, "Transmit Time Delta %", "ms", transmitTimeDelta)
                .addDeviceChart(
                        Network,
                        "Packet Loss",
                        "",
                        0, 1,
                        packetLoss)
                .addAsHistogram(Network, "Packet Loss %", "", packetLoss)
                .addDeviceChart(
                        Network,
                        "Rx Sequence",
                        "",
                        0, 1,
                        rxSequence)

                // IMU
                .setTraceType(LineStyle.SOLID_LINE)
                .addXyzChart(
                        BaseImu,
                        "Accelerometer",
                        "m/s^2",
                        -10, 10,
                        firstAccel)
                .addXyzChart(
                        BaseImu,
                        "Gyroscope",
                        "rad/s",
                        -3, 3,
                        new DataSeries[]{gyroX[0], gyroY[0], gyroZ[0]})
                .addQuaternionTraces(BaseImu, "Orientation", firstOrientation)

                // Other Sensors
                .addDeviceChart(
                        Encoders,
                        "Motor Position",
                        "rad",
                        Double.NaN, Double.NaN,
                        motorPosition)
                .addDeviceChart(
                        Encoders,
                        "Inner Position",
                        "rad",
                        -Math.PI / 2, Math.PI / 2,
                        innerEncoderPosition)
                .addDeviceChart(
                        Encoders,
                        "Deflection",
                        "rad",
                        -0.1, 0.1,
                        deflection)
                .addDeviceChart(
                        Encoders,
                        "Stiffness",
                        "Nm/rad",
                        0, 130,
                        springStiffness)
                .addDeviceXY(
                        Encoders,
                        "Stiffness / Deflection",
                        NumericAxis.create("Deflection", "rad").setRange(-0.1, 0.1, false),
                        deflection,
                        NumericAxis.create("Stiffness", "Nm/rad").setRange(0, 130, false),
                        springStiffness)
                .addDeviceXY(
                        Encoders,
                        "Effort / Deflection",
                        NumericAxis.create("Deflection", "rad").setRange(-0.1, 0.1, false),
                        deflection,
                        NumericAxis.create("Effort", "Nm").setRange(0, 130, false),
                        effort);

    }

}
