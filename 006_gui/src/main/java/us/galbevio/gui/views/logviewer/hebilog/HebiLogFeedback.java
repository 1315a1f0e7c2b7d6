/*
 * Collects feedback from a group of devices into sample buffers, with one series per field for
 * each joint, and hands them to a chart list for the log viewer. init sizes the buffers for the
 * joint count and entry limit through the shared registry. onGroupFeedback then appends one row
 * per frame, deriving encoder, stiffness, power, energy, timing and packet-loss values from the
 * current and previous frames. onInvalidate snapshots the time column for getIndexAt and rebases
 * total packet loss against each joint's first sample, touching only rows added since its last
 * run. getCharts groups the buffers into charts by category.
 */
package us.galbevio.gui.views.logviewer.hebilog;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.AxisSpec;
import us.galbevio.gui.lib.DataSetStyle;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.SampleBuffer;
import us.galbevio.gui.views.logviewer.state.ChartCategory;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

/**
 * Callers must run init before feeding frames, because onGroupFeedback indexes the per-joint
 * arrays up to numJoints. They must also run onInvalidate before getIndexAt, because timeLookup is
 * assigned only there.
 */
public class HebiLogFeedback implements GroupFeedbackHandler {

    /**
     * Search utilities
     */
    int prevTimeIndex = 0;

    /**
     * Looks up the index of the time sample at or before t in the snapshot taken by the last
     * onInvalidate, searching up to the last index. The previous result goes in as a starting
     * hint, and the new result is kept for the next call, so nearby successive queries start from
     * the last answer.
     */
    public int getIndexAt(double t) {
        prevTimeIndex = HandlerUtils.getNearestLessThanOrEqualToIndexAt(
                timeLookup, timeLookup.length - 1, t, prevTimeIndex);
        return prevTimeIndex;
    }

    public int getNumJoints() {
        return numJoints;
    }

    /**
     * Properties
     */
    int numJoints = -1;
    /**
     * Holds the per-buffer entry limit passed to the registry on each resize; it is -1 only until
     * the first init.
     */
    int maxEntries = -1;

    /**
     * Starts with zero joints and an 8192-entry limit; a later init(numJoints) keeps that limit
     * and changes only the joint count.
     */
    public HebiLogFeedback() {
        init(0, 8192);
    }

    /**
     * Stores both sizes before resize runs, since resizeGroup and the registry read these fields.
     * Returns this so construction and sizing can be chained.
     */
    public HebiLogFeedback init(int numJoints, int maxEntries) {
        this.numJoints = numJoints;
        this.maxEntries = maxEntries;
        resize();
        return this;
    }

    @Override
    public void init(int numJoints) {
        // Reuses the current maxEntries, so only the number of per-joint series changes.
        init(numJoints, maxEntries);
    }

    private SampleBuffer[] resizeGroup(SampleBuffer[] buffer) {
        // Each per-joint field gets exactly numJoints buffers.
        return resizeMultiple(buffer, numJoints);
    }

    private SampleBuffer[] resizeMultiple(SampleBuffer[] buffers, int size) {
        // Passes the old array to the registry, so the returned array must be assigned back to the
        // field; resize does this for each one.
        return TDoubleArrayListRegistry.resizeMultiple(buffers, size, maxEntries);
    }

    private SampleBuffer resizeSingle(SampleBuffer buffer) {
        return TDoubleArrayListRegistry.resizeSingle(buffer, maxEntries);
    }

    @Override
    public void onInvalidate() {
        // Snapshots the time column so getIndexAt can search a plain array that does not change
        // while later samples are being appended.
        timeLookup = time.toArray();
        // Don't do anything if we don't have data
        if (timeLookup.length <= 0) return;
        // Make the total packet loss relative to the first sample
        if (rebasedEntries == 0) packetLossStart = new double[numJoints];
        for(int i = 0; i < numJoints; i++) {
            SampleBuffer packetLoss = totalPacketLoss[i];
            // The first raw value of each joint becomes its baseline, so its total packet loss
            // starts at zero.
            if (rebasedEntries == 0) packetLossStart[i] = packetLoss.get(0);
            double startSeq = packetLossStart[i];
            // Begins at rebasedEntries so rows that are already rebased are not shifted a second
            // time. For example, with baseline 5, raw values 5, 7 and 9 become 0, 2 and 4; a later
            // call with five rows rewrites only rows 3 and 4.
            for(int j = rebasedEntries; j < timeLookup.length; j++) {
                double val = packetLoss.get(j) - startSeq;
                // Writes straight into the backing data, replacing each raw value with its rebased
                // one.
                packetLoss.data[j] = val;
            }

        }
        // Records how far rebasing has reached so the next call continues from here; this relies
        // on totalPacketLoss getting one entry per time entry, which onGroupFeedback keeps.
        rebasedEntries = timeLookup.length;
    }

    /**
     * Shared x axis: one entry for each frame that has at least one device, aligned row by row
     * with each per-joint buffer.
     */
    public SampleBuffer time;
    private double[] timeLookup;
    /**
     * Counts the leading rows of totalPacketLoss that are already relative to the baseline; resize
     * sets it back to 0.
     */
    private int rebasedEntries = 0;
    /**
     * Holds the first raw total-packet-loss value of each joint, subtracted from later rows.
     */
    private double[] packetLossStart = new double[0];
    public SampleBuffer[] positionCmd;
    public SampleBuffer[] velocityCmd;
    public SampleBuffer[] effortCmd;
    public SampleBuffer[] position;
    public SampleBuffer[] velocity;
    public SampleBuffer[] effort;
    public SampleBuffer[] pwmCmd;
    public SampleBuffer[] voltage;
    public SampleBuffer[] motorCurrent;
    public SampleBuffer[] motorTemperature;
    public SampleBuffer[] windingCurrent;
    public SampleBuffer[] windingTemperature;
    public SampleBuffer[] ambientTemperature;
    public SampleBuffer[] processorTemperature;
    public SampleBuffer[] rxSequence;
    public SampleBuffer[] deflection;
    public SampleBuffer[] innerEncoderPosition;
    public SampleBuffer[] motorPosition;
    public SampleBuffer[] motorVelocity;
    public SampleBuffer[] gyroX;
    public SampleBuffer[] gyroY;
    public SampleBuffer[] gyroZ;
    public SampleBuffer[] orientationW;
    public SampleBuffer[] orientationX;
    public SampleBuffer[] orientationY;
    public SampleBuffer[] orientationZ;
    public SampleBuffer[] pressure;
    public SampleBuffer[] focIdCmd;
    public SampleBuffer[] focId;
    public SampleBuffer[] focIqCmd;
    public SampleBuffer[] focIq;
    public SampleBuffer[] focVdCmd;
    public SampleBuffer[] focVd;
    public SampleBuffer[] focVqCmd;
    public SampleBuffer[] focVq;
    public SampleBuffer[] phaseCurrentA;
    public SampleBuffer[] phaseCurrentB;
    public SampleBuffer[] phaseCurrentC;
    public SampleBuffer[] phaseVoltageA;
    public SampleBuffer[] phaseVoltageB;
    public SampleBuffer[] phaseVoltageC;
    public SampleBuffer[] phaseDutyCycleA;
    public SampleBuffer[] phaseDutyCycleB;
    public SampleBuffer[] phaseDutyCycleC;
    public SampleBuffer[] hallState;
    /**
     * Running sum of each joint's power multiplied by its own device time step, added across all
     * joints; resize clears it.
     */
    double integratedTotalPower = 0;
    /**
     * Per-joint voltage multiplied by motor current, NaN values included.
     */
    public SampleBuffer[] power;
    /**
     * Index 0 is the summed instantaneous power of all joints; index 1 is accumulated energy in
     * Wh.
     */
    public SampleBuffer[] systemPower;
    /*
     * Computed
     */
    public SampleBuffer[] roundTripTime;
    public SampleBuffer[] hwResponseTime;
    public SampleBuffer[] transmitTimeDelta;
    /**
     * Number of sequence numbers skipped between the previous and current frame of each joint.
     */
    public SampleBuffer[] packetLoss;
    /**
     * Holds sequence minus rxSequence, stored raw and later made relative to the first sample by
     * onInvalidate.
     */
    public SampleBuffer[] totalPacketLoss;
    /**
     * Effort divided by negated deflection for each joint.
     */
    public SampleBuffer[] springStiffness;

    /*
     * Sketchy time series
     */
    public SampleBuffer[] firstOrientation;
    /**
     * Three accelerometer series and, in firstOrientation, four quaternion series, taken from
     * joint 0 only.
     */
    public SampleBuffer[] firstAccel;

    @Override
    public void onGroupFeedback(double time, FlatFeedback[] prev, FlatFeedback[] curr) {

        // An empty frame adds nothing, not even a time sample, so time and each per-joint buffer
        // stay the same length.
        if (curr.length == 0) return;

        this.time.add(time);

        double totalPower = 0;

        // curr and prev must each hold at least numJoints entries, since both are read at every
        // index below numJoints.
        for (int m = 0; m < numJoints; m++) {

            // Pids
            positionCmd[m].add(curr[m].positionCmd);
            velocityCmd[m].add(curr[m].velocityCmd);
            effortCmd[m].add(curr[m].effortCmd);
            position[m].add(curr[m].position);
            velocity[m].add(curr[m].velocity);
            effort[m].add(curr[m].effort);

            // pwm
            pwmCmd[m].add(curr[m].pwmCmd);

            // Environment
            voltage[m].add(curr[m].voltage);
            motorCurrent[m].add(curr[m].motorCurrent);
            motorTemperature[m].add(curr[m].motorTemperature);
            windingCurrent[m].add(curr[m].windingCurrent);
            windingTemperature[m].add(curr[m].windingTemperature);
            ambientTemperature[m].add(curr[m].ambientTemperature);
            processorTemperature[m].add(curr[m].processorTemperature);
            rxSequence[m].add(curr[m].rxSequence);

            // Low frequency feedback
            gyroX[m].add(curr[m].gyroX);
            gyroY[m].add(curr[m].gyroY);
            gyroZ[m].add(curr[m].gyroZ);
            orientationW[m].add(curr[m].orientationW);
            orientationX[m].add(curr[m].orientationX);
            orientationY[m].add(curr[m].orientationY);
            orientationZ[m].add(curr[m].orientationZ);
            pressure[m].add(curr[m].pressure);

            // FOC
            focIdCmd[m].add(curr[m].focIdCmd);
            focId[m].add(curr[m].focId);
            focIqCmd[m].add(curr[m].focIqCmd);
            focIq[m].add(curr[m].focIq);
            focVdCmd[m].add(curr[m].focVdCmd);
            focVd[m].add(curr[m].focVd);
            focVqCmd[m].add(curr[m].focVqCmd);
            focVq[m].add(curr[m].focVq);

            // Phase currents
            phaseCurrentA[m].add(curr[m].phaseCurrentA);
            phaseCurrentB[m].add(curr[m].phaseCurrentB);
            phaseCurrentC[m].add(curr[m].phaseCurrentC);

            // Phase voltage
            phaseVoltageA[m].add(curr[m].phaseVoltageA);
            phaseVoltageB[m].add(curr[m].phaseVoltageB);
            phaseVoltageC[m].add(curr[m].phaseVoltageC);

            // Phase duty cycle
            phaseDutyCycleA[m].add(curr[m].phaseDutyCycleA);
            phaseDutyCycleB[m].add(curr[m].phaseDutyCycleB);
            phaseDutyCycleC[m].add(curr[m].phaseDutyCycleC);

            // Hall
            hallState[m].add(curr[m].hallState);
            motorPosition[m].add(curr[m].motorPosition);
            motorVelocity[m].add(curr[m].motorVelocity);

            // Derived
            deflection[m].add(curr[m].deflection);
            // Subtracts deflection from output position; for example, position 1.0 rad with
            // deflection 0.02 rad gives 0.98 rad.
            innerEncoderPosition[m].add(curr[m].position - curr[m].deflection);
            // For example, effort 2 Nm with deflection -0.02 rad gives 100 Nm/rad; a zero
            // deflection yields an infinite or NaN value under IEEE division instead of an
            // exception.
            springStiffness[m].add(curr[m].effort / -curr[m].deflection);

            /* Compute power */
            // power consumed by the device
            double devicePower = curr[m].voltage * curr[m].motorCurrent;
            power[m].add(devicePower);
            // power consumed by the system (+=devicePower)
            if (!Double.isNaN(devicePower)) {
                totalPower += devicePower;
                // energy = ∫_0^t power_device * (dt) [W*sec=J]
                double dt;
                // Uses the device timestamps of this joint's previous and current frames; a NaN
                // step skips only the energy sum, while the power still counts toward totalPower.
                if (!Double.isNaN(dt = curr[m].time - prev[m].time)) {
                    integratedTotalPower += dt * devicePower;
                }
            }

            // Communication
            roundTripTime[m].add(1000.0 * (curr[m].pcRxTime - curr[m].pcTxTime));
            hwResponseTime[m].add(1000.0 * (curr[m].hwTxTime - curr[m].hwRxTime));
            // Gives the spacing between this joint's consecutive PC transmit times.
            transmitTimeDelta[m].add(1000.0 * (curr[m].pcTxTime - prev[m].pcTxTime));
            // Subtracts one so consecutive sequence numbers count as no loss: 10 then 11 gives 0,
            // and 10 then 13 gives 2.
            packetLoss[m].add(curr[m].sequence - prev[m].sequence - 1.0);
            totalPacketLoss[m].add(curr[m].sequence - curr[m].rxSequence);

        }

        // Only non-NaN device powers reach this sum.
        systemPower[0].add(totalPower);
        // Dividing by 3600 turns watt-seconds into watt-hours; for example, 7200 W·s gives 2 Wh.
        systemPower[1].add(integratedTotalPower / 3600);

        // The base IMU series follow only the first device in the frame.
        FlatFeedback f = curr[0];
        firstAccel[0].add(f.accelX);
        firstAccel[1].add(f.accelY);
        firstAccel[2].add(f.accelZ);
        firstOrientation[0].add(f.orientationW);
        firstOrientation[1].add(f.orientationX);
        firstOrientation[2].add(f.orientationY);
        firstOrientation[3].add(f.orientationZ);
    }

    /**
     * Utilities
     */
    private void resize() {
        // Clears the energy sum and the rebase count so accumulated values start over and
        // onInvalidate takes new baselines. Each field is reassigned from the registry result.
        integratedTotalPower = 0;
        rebasedEntries = 0;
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
        motorTemperature = resizeGroup(motorTemperature);
        windingCurrent = resizeGroup(windingCurrent);
        windingTemperature = resizeGroup(windingTemperature);
        ambientTemperature = resizeGroup(ambientTemperature);
        processorTemperature = resizeGroup(processorTemperature);
        rxSequence = resizeGroup(rxSequence);
        gyroX = resizeGroup(gyroX);
        gyroY = resizeGroup(gyroY);
        gyroZ = resizeGroup(gyroZ);
        orientationW = resizeGroup(orientationW);
        orientationX = resizeGroup(orientationX);
        orientationY = resizeGroup(orientationY);
        orientationZ = resizeGroup(orientationZ);
        pressure = resizeGroup(pressure);
        focIdCmd = resizeGroup(focIdCmd);
        focId = resizeGroup(focId);
        focIqCmd = resizeGroup(focIqCmd);
        focIq = resizeGroup(focIq);
        focVdCmd = resizeGroup(focVdCmd);
        focVd = resizeGroup(focVd);
        focVqCmd = resizeGroup(focVqCmd);
        focVq = resizeGroup(focVq);
        phaseCurrentA = resizeGroup(phaseCurrentA);
        phaseCurrentB = resizeGroup(phaseCurrentB);
        phaseCurrentC = resizeGroup(phaseCurrentC);
        phaseVoltageA = resizeGroup(phaseVoltageA);
        phaseVoltageB = resizeGroup(phaseVoltageB);
        phaseVoltageC = resizeGroup(phaseVoltageC);
        phaseDutyCycleA = resizeGroup(phaseDutyCycleA);
        phaseDutyCycleB = resizeGroup(phaseDutyCycleB);
        phaseDutyCycleC = resizeGroup(phaseDutyCycleC);
        hallState = resizeGroup(hallState);
        motorPosition = resizeGroup(motorPosition);
        motorVelocity = resizeGroup(motorVelocity);
        deflection = resizeGroup(deflection);
        innerEncoderPosition = resizeGroup(innerEncoderPosition);
        springStiffness = resizeGroup(springStiffness);
        power = resizeGroup(power);
        // These three arrays have fixed widths of 2, 3 and 4 series, whatever the joint count.
        systemPower = resizeMultiple(systemPower, 2);
        roundTripTime = resizeGroup(roundTripTime);
        hwResponseTime = resizeGroup(hwResponseTime);
        transmitTimeDelta = resizeGroup(transmitTimeDelta);
        packetLoss = resizeGroup(packetLoss);
        totalPacketLoss = resizeGroup(totalPacketLoss);
        firstAccel = resizeMultiple(firstAccel, 3);
        firstOrientation = resizeMultiple(firstOrientation, 4);
    }

    /**
     * Builds every chart in one fluent chain on list. Each setTraceType applies to the charts
     * added after it until the next call, so the network charts draw individual points and the
     * others draw solid lines.
     */
    public void getCharts(ChartList list) {

        // The Gyroscope chart uses joint 0 only. The total packet loss per-index chart reads the
        // last sample of each joint, which is the rebased total only once onInvalidate has covered
        // that row.
        list.setTime(time).setTraceType(DataSetStyle.SOLID_LINE)
                // Control values
                .addCommandChart(ChartCategory.Commands, "Position", "rad", -0.5 * Math.PI, 0.5 * Math.PI, positionCmd, position)
                .addErrorChart(ChartCategory.Commands, "Position error", "rad", 0.0, 0.05, positionCmd, position)
                .addCommandChart(ChartCategory.Commands, "Velocity", "rad/s", -5, 5, velocityCmd, velocity)
                .addErrorChart(ChartCategory.Commands, "Velocity error", "rad/s", 0.0, 0.05, velocityCmd, velocity)
                .addCommandChart(ChartCategory.Commands, "Torque", "Nm", -5, 5, effortCmd, effort)
                .addErrorChart(ChartCategory.Commands, "Torque error", "Nm", 0.0, 0.05, effortCmd, effort)
                // Actuator variables
                .addDeviceChart(ChartCategory.Actuator, "PWM", "0-1", -1, 1, pwmCmd)
                .addDeviceChart(ChartCategory.Actuator, "Power", "W", 0, 1, power)
                .addDeviceChart(ChartCategory.Actuator, "Voltage", "V", 0, 50, voltage)
                .addDeviceChart(ChartCategory.Actuator, "Motor current", "A", 0, 1, motorCurrent)
                .addDeviceChart(ChartCategory.Actuator, "Motor temperature", "\u00B0C", 0, 100, motorTemperature)
                .addDeviceChart(ChartCategory.Actuator, "Winding current", "A", 0, 1, windingCurrent)
                .addDeviceChart(ChartCategory.Actuator, "Winding temperature", "\u00B0C", 0, 100, windingTemperature)
                .addAsHistogram(ChartCategory.Actuator, "Winding temperature %", "\u00B0C", windingTemperature)
                .addDeviceChart(ChartCategory.Actuator, "Ambient temperature", "\u00B0C", 0, 100, ambientTemperature)
                .addDeviceChart(ChartCategory.Actuator, "Processor temperature", "\u00B0C", 0, 100, processorTemperature)
                .addDeviceChart(ChartCategory.Actuator, "Pressure", "kPa", 0, 150, pressure)
                .addSingleTrace(ChartCategory.Actuator, "System power ", "W", 0, 10, systemPower[0])
                .addSingleTrace(ChartCategory.Actuator, "System energy use", "Wh", 0, 1, systemPower[1])
                // Motor driver controller
                .addCommandChart(ChartCategory.MotorDriver, "FOC Id", "A", -1, 1, focIdCmd, focId)
                .addErrorChart(ChartCategory.MotorDriver, "FOC Id error", "A", -1, 1, focIdCmd, focId)
                .addCommandChart(ChartCategory.MotorDriver, "FOC Iq", "A", -1, 1, focIqCmd, focIq)
                .addErrorChart(ChartCategory.MotorDriver, "FOC Iq error", "A", -1, 1, focIqCmd, focIq)
                .addCommandChart(ChartCategory.MotorDriver, "FOC Vd", "V", -1, 1, focVdCmd, focVd)
                .addErrorChart(ChartCategory.MotorDriver, "FOC Vd error", "V", -1, 1, focVdCmd, focVd)
                .addCommandChart(ChartCategory.MotorDriver, "FOC Vq", "V", -1, 1, focVqCmd, focVq)
                .addErrorChart(ChartCategory.MotorDriver, "FOC Vq error", "V", -1, 1, focVqCmd, focVq)
                // Motor driver values
                .addPhaseChart(ChartCategory.MotorDriver, "Phase current", "A", -1, 1, phaseCurrentA, phaseCurrentB, phaseCurrentC)
                .addPhaseChart(ChartCategory.MotorDriver, "Phase voltage", "V", -1, 1, phaseVoltageA, phaseVoltageB, phaseVoltageC)
                .addPhaseChart(ChartCategory.MotorDriver, "Phase duty cycle", "0-1", -1, 1, phaseDutyCycleA, phaseDutyCycleB, phaseDutyCycleC)
                // Motor variables
                .addDeviceChart(ChartCategory.MotorDriver, "Motor position", "rad", Double.NaN, Double.NaN, motorPosition)
                .addDeviceChart(ChartCategory.MotorDriver, "Motor velocity", "rad/s", Double.NaN, Double.NaN, motorVelocity)
                .addDeviceChart(ChartCategory.MotorDriver, "Hall state", "enum", 0, 6, hallState)
                // Network and communication
                .setTraceType(DataSetStyle.INDIVIDUAL_POINTS)
                .addDeviceChart(ChartCategory.Network, "Round trip time", "ms", 0, 0.5, roundTripTime)
                .addAsHistogram(ChartCategory.Network, "Round trip time %", "ms", roundTripTime)
                .addMedianBarChart(ChartCategory.Network, "Round trip time / Index", AxisSpec.of("Median round trip time", "ms").withRange(0, 0.5, false), roundTripTime)
                .addDeviceChart(ChartCategory.Network, "Hardware response time", "ms", 0, 0.5, hwResponseTime)
                .addAsHistogram(ChartCategory.Network, "Hardware response time %", "ms", hwResponseTime)
                .addDeviceChart(ChartCategory.Network, "Transmit time delta", "ms", 0, 0.5, transmitTimeDelta)
                .addAsHistogram(ChartCategory.Network, "Transmit time delta %", "ms", transmitTimeDelta)
                .addDeviceChart(ChartCategory.Network, "Packet loss", null, 0, 1.0, packetLoss)
                .addAsHistogram(ChartCategory.Network, "Packet loss %", null, packetLoss)
                .addDeviceChart(ChartCategory.Network, "Rx sequence", null, 0, 1.0, rxSequence)
                .addDeviceChart(ChartCategory.Network, "Total packet loss", null, 0, 1.0, totalPacketLoss)
                .addIndexBarChart(ChartCategory.Network, "Total packet loss / index", AxisSpec.of("Total packet loss", null),
                        i -> totalPacketLoss[i].get(totalPacketLoss[i].size() - 1), numJoints)
                // Low frequency feedback variables
                .setTraceType(DataSetStyle.SOLID_LINE)
                .addXyzChart(ChartCategory.BaseImu, "Accelerometer", "m/s^2", -10, 10, firstAccel)
                .addXyzChart(ChartCategory.BaseImu, "Gyroscope", "rad/s", -3, 3, new SampleBuffer[]{gyroX[0], gyroY[0], gyroZ[0]})
                .addQuaternionTraces(ChartCategory.BaseImu, "Orientation", firstOrientation)
                // Encoders
                .addDeviceChart(ChartCategory.Encoders, "Inner position", "rad", -0.5 * Math.PI, 0.5 * Math.PI, innerEncoderPosition)
                .addDeviceChart(ChartCategory.Encoders, "Deflection", "rad", -0.1, 0.1, deflection)
                .addDeviceChart(ChartCategory.Encoders, "Stiffness", "Nm/rad", 0, 130, springStiffness)
                .addDeviceXY(ChartCategory.Encoders, "Stiffness / deflection", AxisSpec.of("Deflection", "rad").withRange(-0.1, 0.1, false), deflection,
                        AxisSpec.of("Stiffness", "Nm/rad").withRange(0, 130, false), springStiffness)
                .addDeviceXY(ChartCategory.Encoders, "Effort / deflection", AxisSpec.of("Deflection", "rad").withRange(-0.1, 0.1, false), deflection,
                        AxisSpec.of("Effort", "Nm").withRange(0, 130, false), effort)

        ;

    }

}
