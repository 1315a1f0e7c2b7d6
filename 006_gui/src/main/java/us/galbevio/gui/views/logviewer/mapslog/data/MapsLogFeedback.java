/*
 * Receives decoded log entries as a MapsLogHandler and stores each response's feedback in one
 * SampleBuffer per signal, then describes those buffers as charts in a ChartList. init sizes the
 * fixed groups (time, mapped point, runtime, UT, pose) to maxEntries. The per-joint robot groups
 * are sized only when the first robot feedback arrives, using the list sizes in that entry.
 * onHeader sets startTime, which onResponse subtracts from each timestamp. prevRobotFbk holds the
 * last robot entry; it is used to compute per-joint deltas, and getCharts uses it to decide
 * whether robot charts are added.
 */
package us.galbevio.gui.views.logviewer.mapslog.data;

import java.util.function.Supplier;

import us.galbevio.gui.lib.TimeUtils;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.AxisInfo;
import us.galbevio.gui.lib.DataSetStyle;
import us.galbevio.gui.lib.ResponseEntry;
import us.galbevio.gui.lib.RobotFeedback;
import us.galbevio.gui.lib.LogEntry;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.FloatArray;
import us.galbevio.gui.lib.LongArray;
import us.galbevio.gui.lib.SampleBuffer;
import us.galbevio.gui.lib.MapsLogHandler;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

public class MapsLogFeedback extends MapsLogHandler {

    /**
     * Each supplier is passed as the category argument to the ChartList methods in getCharts.
     */
    private static final Supplier<String> poseCategory = () -> "World Pose";
    private static final Supplier<String> MapPointCategory = () -> "Mapped Point";
    private static final Supplier<String> utCategory = () -> "UT Data";
    private static final Supplier<String> RobotCategory = () -> "Robot";
    private static final Supplier<String> RuntimeCategory = () -> "Runtime";

    /**
     * Subtracted from every entry timestamp; if the header carries neither start time nor
     * timestamp it stays 0, and times are then measured from raw timestamp zero.
     */
    long startTime = 0;
    /**
     * -1 means no robot feedback has been seen yet; onResponse uses this to trigger the one-time
     * sizing of the robot buffers.
     */
    int numJoints = -1;
    /**
     * Capacity handed to every buffer resize: 8192 from the no-argument constructor, or whatever
     * value init is given.
     */
    int maxEntries = -1;

    /**
     * One sample per response that has feedback, in seconds since startTime; every non-robot
     * buffer gains exactly one sample for each such response, so they stay index-aligned with
     * time.
     */
    public SampleBuffer time;

    // MapPoint feedback
    public SampleBuffer mapX, mapY, mapTheta;
    public SampleBuffer mapDistance;
    public SampleBuffer mapAngularDistance;
    /**
     * Three buffers for the x, y and z of the closest point, each multiplied by 1e3 for the mm
     * charts; for example, 0.012 is stored as 12.
     */
    public SampleBuffer[] mapXyz;

    // Runtime
    public SampleBuffer runtimeAmbientTemperature;
    public SampleBuffer runtimeBatteryVoltage;
    public SampleBuffer runtimePcResidentMemoryUsage;
    public SampleBuffer runtimePcVirtualMemoryUsage;
    public SampleBuffer runtimePcUserCpuUsage;
    public SampleBuffer runtimePcKernelCpuUsage;
    public SampleBuffer runtimePcTemperature;
    public SampleBuffer runtimePcVoltage;
    public SampleBuffer runtimeMainCycleTimeMs;
    public SampleBuffer runtimeMainBusyTimeMs;
    public SampleBuffer runtimeCyclesSincePositionSourceData;

    // UT data
    public SampleBuffer utThicknessSamples;

    // Pose
    public SampleBuffer[] poseTranslation, poseOrientation;
    /**
     * Pose delay is stored unscaled and charted with "ms" as its unit.
     */
    public SampleBuffer poseDelay;

    // Robot data
    public SampleBuffer[] position, velocity, power, sequence, rxSequence;
    /**
     * Per-joint groups stay null until resizeRobotFeedback creates them.
     */
    public SampleBuffer[] temperature, voltage;
    /**
     * Both in ms: roundTripTime runs from txTime to rxTime, and hwResponseTime from hwRxTime to
     * hwTxTime.
     */
    public SampleBuffer[] roundTripTime, hwResponseTime;
    /**
     * For the first robot sample after a resize these hold NaN, because there is no previous entry
     * to subtract.
     */
    public SampleBuffer[] transmitTimeDelta, packetLoss;
    public SampleBuffer[] firstOrientation;

    /**
     * Copy of the last robot feedback; it starts empty, is filled after each robot sample and is
     * cleared when the robot buffers are resized.
     */
    private final RobotFeedback prevRobotFbk = RobotFeedback.create();

    public MapsLogFeedback() {
        init(8192);
    }

    /**
     * Sizes only the fixed groups; robot groups wait until numJoints is known. Returns this so it
     * can be chained after the constructor.
     */
    public MapsLogFeedback init(int maxEntries) {
        this.maxEntries = maxEntries;
        resize();
        return this;
    }

    /**
     * Sizes a per-joint group to numJoints, so numJoints must already be set.
     */
    private SampleBuffer[] resizeGroup(SampleBuffer[] arrays) {
        return resizeMultiple(arrays, numJoints);
    }

    /**
     * size is the number of buffers in the group, and maxEntries is the capacity each one gets.
     */
    private SampleBuffer[] resizeMultiple(SampleBuffer[] array, int size) {
        return TDoubleArrayListRegistry.resizeMultiple(array, size, maxEntries);
    }

    private SampleBuffer resizeSingle(SampleBuffer inputArray) {
        return TDoubleArrayListRegistry.resizeSingle(inputArray, maxEntries);
    }

    @Override
    public void onHeader(LogHeader header) {
        // startTime is preferred, with timestamp as the fallback; if the header has neither,
        // startTime keeps its previous value.
        if (header.hasStartTime()) {
            startTime = header.startTime;
        } else if (header.hasTimestamp()) {
            startTime = header.timestamp;
        }
    }

    @Override
    public void onResponse(LogEntry entry, ResponseEntry response, int entryIndex) {
        // Responses without feedback add nothing at all, so sample indices count only feedback
        // responses.
        if (!response.hasFeedback())
            return;

        var feedback = response.feedback;
        var mapFbk = response.feedback.mappedPoint;
        // The entry timestamp minus startTime is converted by TimeUtils into seconds since the log
        // start.
        time.add(TimeUtils.toSeconds(entry.timestamp - startTime));

        mapX.add(mapFbk.x);
        mapY.add(mapFbk.y);
        mapTheta.add(mapFbk.theta);
        mapDistance.add(mapFbk.distance);
        mapAngularDistance.add(mapFbk.angularDistance);
        mapXyz[0].add(mapFbk.closest.x * 1e3);
        mapXyz[1].add(mapFbk.closest.y * 1e3);
        mapXyz[2].add(mapFbk.closest.z * 1e3);

        var metadata = response.feedback.runtime;
        runtimeAmbientTemperature.add(metadata.ambientTemperature);
        runtimeBatteryVoltage.add(metadata.batteryVoltage);
        // Divided by 1024 and charted as MB; a value of 2048 is stored as 2.0.
        runtimePcResidentMemoryUsage.add(metadata.residentMemoryUsage / 1024f);
        runtimePcVirtualMemoryUsage.add(metadata.virtualMemoryUsage / 1024f);
        runtimePcUserCpuUsage.add(metadata.userCpuUsage);
        runtimePcKernelCpuUsage.add(metadata.kernelCpuUsage);
        runtimePcTemperature.add(metadata.pcTemperature);
        runtimePcVoltage.add(metadata.pcVoltage);
        runtimeMainCycleTimeMs.add(metadata.mainCycleTimeMs);
        runtimeMainBusyTimeMs.add(metadata.mainBusyTimeMs);
        runtimeCyclesSincePositionSourceData.add(metadata.cyclesSincePositionSourceData);

        utThicknessSamples.add(feedback.ut.thicknessSamples);

        var pose = response.feedback.pose;
        poseTranslation[0].add(pose.translation.x * 1e3);
        poseTranslation[1].add(pose.translation.y * 1e3);
        poseTranslation[2].add(pose.translation.z * 1e3);
        poseOrientation[0].add(pose.orientation.w);
        poseOrientation[1].add(pose.orientation.x);
        poseOrientation[2].add(pose.orientation.y);
        poseOrientation[3].add(pose.orientation.z);
        poseDelay.add(pose.delay);

        // Robot buffers grow only for responses that include robot data, so they can hold fewer
        // samples than time.
        if (feedback.hasRobot()) {
            var fbk = feedback.robot;

            // The first robot entry fixes numJoints and creates the robot buffers. Later entries
            // are read with those counts, so each list must have at least as many elements.
            if (numJoints < 0) {
                numJoints = fbk.position.size();
                resizeRobotFeedback(fbk);
            }

            addMultiple(position, fbk.position);
            addMultiple(velocity, fbk.velocity);
            addMultiple(power, fbk.power);
            addMultiple(sequence, fbk.sequence);
            addMultiple(rxSequence, fbk.rxSequence);
            addMultiple(temperature, fbk.temperature);
            addMultiple(voltage, fbk.voltage);
            addMultiple(firstOrientation, fbk.firstOrientation);

            // The bound comes from the hwRxTime size; txTime, rxTime, hwTxTime and sequence are
            // read with the same index.
            for (int i = 0; i < roundTripTime.length; i++) {
                // The difference is converted to seconds and then multiplied by 1e3; if toSeconds
                // gives 0.0002, the chart value is 0.2 ms.
                roundTripTime[i].add(1e3*TimeUtils.toSeconds(fbk.rxTime.get(i) - fbk.txTime.get(i)));
                hwResponseTime[i].add(1e3*TimeUtils.toSeconds(fbk.hwTxTime.get(i) - fbk.hwRxTime.get(i)));
                // With no previous entry a NaN is stored, which keeps these two buffers the same
                // length as the other robot buffers.
                if (prevRobotFbk.isEmpty()) {
                    transmitTimeDelta[i].add(Double.NaN);
                    packetLoss[i].add(Double.NaN);
                } else {
                    double transmitDelta = TimeUtils.toSeconds(fbk.txTime.get(i) - prevRobotFbk.txTime.get(i));
                    transmitTimeDelta[i].add(transmitDelta*1e3);
                    // The sequence gap minus one: going from 41 to 42 gives 0, and going from 41
                    // to 44 gives 2 missing packets.
                    packetLoss[i].add(fbk.sequence.get(i) - prevRobotFbk.sequence.get(i) - 1);
                }
            }

            // Copied only after the loop, so this entry's deltas are measured against the previous
            // entry.
            prevRobotFbk.copyFrom(fbk);
        }

    }

    /**
     * The loop runs over the buffer count, not the data size, so data must have at least
     * array.length values.
     */
    private void addMultiple(SampleBuffer[] array, FloatArray data) {
        for (int i = 0; i < array.length; i++)
            array[i].add(data.get(i));
    }

    private void addMultiple(SampleBuffer[] array, LongArray data) {
        for (int i = 0; i < array.length; i++)
            array[i].add(data.get(i));
    }

    /**
     * Each setTraceType call sets the style used by the chart calls that follow it. The robot
     * group is added only when robot data exists, while mapping, pose and runtime charts are
     * always added.
     */
    public void getCharts(ChartList dst) {
        // General
        dst.setTime(time)

                ////////////////////////////////////////////
                //               Mapping
                ////////////////////////////////////////////
                .setTraceType(DataSetStyle.SOLID_LINE)
                .addTimeTraces(MapPointCategory, "Position XY", null, 0, 1,
                        new SampleBuffer[]{mapX, mapY}, renderer -> {
                            // Indices follow the order of the buffer array: 0 is mapX and 1 is
                            // mapY.
                            ChartFactory.styleDataSet(renderer, 0, "X", "trace-solid");
                            ChartFactory.styleDataSet(renderer, 1, "Y", "trace-solid");
                        })
                .addDeviceXY(MapPointCategory, "Position XY (2D)", AxisInfo.of("X",null), new SampleBuffer[]{mapX},
                        AxisInfo.of("Y",null), new SampleBuffer[]{mapY})
                .addSingleTrace(MapPointCategory, "Theta", null, 0, 1, mapTheta)
                .addSingleTrace(MapPointCategory, "Distance", null, 0, 0, mapDistance)
                .addSingleTrace(MapPointCategory, "Angular Distance", null, 0, 0, mapAngularDistance)
                .addXyzChart(MapPointCategory, "Position XYZ (closest)", "mm", -50, 50, mapXyz)

                ////////////////////////////////////////////
                //                 Pose
                ////////////////////////////////////////////
                .addXyzChart(poseCategory, "Position XYZ", "mm", -50, 50, poseTranslation)
                .addQuaternionTraces(poseCategory, "Orientation", poseOrientation)
                .addSingleTrace(poseCategory, "Delay", "ms", 0, 10, poseDelay);

        ////////////////////////////////////////////
        //                Robot
        ////////////////////////////////////////////
        if (!prevRobotFbk.isEmpty()) {
            // prevRobotFbk is filled only after a robot sample is recorded; until then the robot
            // buffers are still null, so this check keeps them out of the charts.
            dst
                    .setTraceType(DataSetStyle.SOLID_LINE)
                    .addDeviceChart(RobotCategory, "Position", "rad", -Math.PI / 2, Math.PI / 2, position)
                    .addDeviceChart(RobotCategory, "Velocity", "rad/s", -5, 5, velocity)
                    .addDeviceChart(RobotCategory, "Power", "W", 0, 1, power)
                    .addDeviceChart(RobotCategory, "Voltage", "V", 0, 50, voltage)
                    .addDeviceChart(RobotCategory, "Temperature", "°C", 0, 100, temperature)
                    .addQuaternionTraces(RobotCategory, "First Orientation", firstOrientation)
                    .setTraceType(DataSetStyle.INDIVIDUAL_POINTS)
                    .addDeviceChart(RobotCategory, "Round Trip Time", "ms", 0, 0.5, roundTripTime)
                    .addAsHistogram(RobotCategory, "Round Trip Time %", "ms", roundTripTime)
                    .addDeviceChart(RobotCategory, "Hardware Response Time", "ms", 0, 0.5, hwResponseTime)
                    .addAsHistogram(RobotCategory, "Hardware Response Time %", "ms", hwResponseTime)
                    .addDeviceChart(RobotCategory, "Transmit Time Delta", "ms", 0, 0.5, transmitTimeDelta)
                    .addAsHistogram(RobotCategory, "Transmit Time Delta %", "ms", transmitTimeDelta)
                    .addDeviceChart(RobotCategory, "Packet Loss", "", 0, 1, packetLoss)
                    .addAsHistogram(RobotCategory, "Packet Loss %", "", packetLoss)
            .addDeviceChart(RobotCategory, "Rx Sequence", "", 0, 1, rxSequence)
            .setTraceType(DataSetStyle.SOLID_LINE)
            ;
        }

        ////////////////////////////////////////////
        //              Runtime
        ////////////////////////////////////////////
        dst
                .setTraceType(DataSetStyle.SOLID_LINE)
                .addTimeTraces(RuntimeCategory, "Voltage", "V", 0, 50,
                        new SampleBuffer[]{runtimeBatteryVoltage, runtimePcVoltage}, renderer -> {
                            // Labels match array order: index 0 is battery voltage and index 1 is
                            // computer voltage.
                            ChartFactory.styleDataSet(renderer, 0, "battery");
                            ChartFactory.styleDataSet(renderer, 1, "computer");
                        })
                .addTimeTraces(RuntimeCategory, "Temperature", "°C", 0, 50,
                        new SampleBuffer[]{runtimeAmbientTemperature, runtimePcTemperature}, renderer -> {
                            // Index 0 is ambient temperature and index 1 is computer temperature.
                            ChartFactory.styleDataSet(renderer, 0, "ambient");
                            ChartFactory.styleDataSet(renderer, 1, "computer");
                        })
                .addTimeTraces(RuntimeCategory, "CPU Usage", "%", 0, 100,
                        new SampleBuffer[]{runtimePcUserCpuUsage, runtimePcKernelCpuUsage}, renderer -> {
                            // Index 0 is user CPU usage and index 1 is kernel CPU usage.
                            ChartFactory.styleDataSet(renderer, 0, "user");
                            ChartFactory.styleDataSet(renderer, 1, "kernel");
                        })
                .addTimeTraces(RuntimeCategory, "Memory Usage", "MB", 0, 10,
                        new SampleBuffer[]{runtimePcResidentMemoryUsage, runtimePcVirtualMemoryUsage}, renderer -> {
                            // Index 0 is resident memory and index 1 is virtual memory, both
                            // already divided by 1024 in onResponse.
                            ChartFactory.styleDataSet(renderer, 0, "resident");
                            ChartFactory.styleDataSet(renderer, 1, "virtual");
                        })
                .addSingleTrace(RuntimeCategory, "Cycles Since Position",
                        null, 0, 1, runtimeCyclesSincePositionSourceData)
                .setTraceType(DataSetStyle.INDIVIDUAL_POINTS)
                .addTimeTraces(RuntimeCategory, "Main Loop Times", "ms", 0, 10,
                            new SampleBuffer[]{runtimeMainCycleTimeMs, runtimeMainBusyTimeMs}, renderer -> {
                        // Cycle time and busy time share this point chart and the histogram below,
                        // with the same index-to-label mapping in each.
                        ChartFactory.styleDataSet(renderer, 0, "cycle time");
                        ChartFactory.styleDataSet(renderer, 1, "busy time");
                            })
                .addAsHistogram(RuntimeCategory, "Main Loop Times %", "ms",
                        new SampleBuffer[]{runtimeMainCycleTimeMs, runtimeMainBusyTimeMs}, renderer -> {
                            // Kept identical to the styling above so the histogram and the time
                            // chart label their series the same way.
                            ChartFactory.styleDataSet(renderer, 0, "cycle time");
                            ChartFactory.styleDataSet(renderer, 1, "busy time");
                        })
        ;

    }

    /**
     * Group sizes are fixed: 3 buffers for the xyz vectors and 4 for the quaternion (w, x, y, z in
     * the order onResponse adds them).
     */
    private void resize() {
        time = resizeSingle(time);
        mapX = resizeSingle(mapX);
        mapY = resizeSingle(mapY);
        mapTheta = resizeSingle(mapTheta);
        mapDistance = resizeSingle(mapDistance);
        mapAngularDistance = resizeSingle(mapAngularDistance);
        mapXyz = resizeMultiple(mapXyz, 3);
        runtimeAmbientTemperature = resizeSingle(runtimeAmbientTemperature);
        runtimeBatteryVoltage = resizeSingle(runtimeBatteryVoltage);
        runtimePcResidentMemoryUsage = resizeSingle(runtimePcResidentMemoryUsage);
        runtimePcVirtualMemoryUsage = resizeSingle(runtimePcVirtualMemoryUsage);
        runtimePcUserCpuUsage = resizeSingle(runtimePcUserCpuUsage);
        runtimePcKernelCpuUsage = resizeSingle(runtimePcKernelCpuUsage);
        runtimePcTemperature = resizeSingle(runtimePcTemperature);
        runtimePcVoltage = resizeSingle(runtimePcVoltage);
        runtimeMainCycleTimeMs = resizeSingle(runtimeMainCycleTimeMs);
        runtimeMainBusyTimeMs = resizeSingle(runtimeMainBusyTimeMs);
        runtimeCyclesSincePositionSourceData = resizeSingle(runtimeCyclesSincePositionSourceData);
        utThicknessSamples = resizeSingle(utThicknessSamples);
        poseTranslation = resizeMultiple(poseTranslation, 3);
        poseOrientation = resizeMultiple(poseOrientation, 4);
        poseDelay = resizeSingle(poseDelay);
    }

    /**
     * Each group is sized from the matching list in the first robot entry; numJoints comes from
     * the position list.
     */
    private void resizeRobotFeedback(RobotFeedback feedback) {
        numJoints = feedback.position.size();
        position = resizeMultiple(position, feedback.position.size());
        velocity = resizeMultiple(velocity, feedback.velocity.size());
        power = resizeMultiple(power, feedback.power.size());
        sequence = resizeMultiple(sequence, feedback.sequence.size());
        rxSequence = resizeMultiple(rxSequence, feedback.rxSequence.size());
        // The timing groups below reuse this length, so the loop in onResponse can index all four
        // with the same index.
        roundTripTime = resizeMultiple(roundTripTime, feedback.hwRxTime.size());
        hwResponseTime = resizeMultiple(hwResponseTime, roundTripTime.length);
        transmitTimeDelta = resizeMultiple(transmitTimeDelta, roundTripTime.length);
        transmitTimeDelta = resizeMultiple(transmitTimeDelta, roundTripTime.length);
        packetLoss = resizeMultiple(packetLoss, roundTripTime.length);
        temperature = resizeMultiple(temperature, feedback.temperature.size());
        voltage = resizeMultiple(voltage, feedback.voltage.size());
        // Always 4 buffers, one for each quaternion component.
        firstOrientation = resizeMultiple(firstOrientation, 4);
        // Clearing the previous entry makes the next robot sample start the delta buffers with
        // NaN.
        prevRobotFbk.clear();
    }

}
