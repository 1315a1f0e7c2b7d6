/*
 * Turns feedback responses from a maps log into parallel time series and registers charts over
 * them. As a LogHandler, it takes the start time from onHeader and the samples from onResponse.
 * Each response with feedback appends one value to time and to each map, runtime, ultrasonic and
 * pose series, so one index refers to the same response in all of them. Per-joint series are only
 * created when the first motion data arrives, and their count comes from that message. getCharts
 * then reads the filled series and adds the robot charts only if motion data was seen.
 */
package us.galbevio.gui.views.logviewer.mapslog.data;

import java.util.function.Supplier;

import us.galbevio.gui.lib.ChartUtils;
import us.galbevio.gui.lib.ColorCycle;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.FeedbackData;
import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.FileMessage;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.LogHandler;
import us.galbevio.gui.lib.MotionData;
import us.galbevio.gui.lib.NumericAxis;
import us.galbevio.gui.lib.Pose;
import us.galbevio.gui.lib.Pose2;
import us.galbevio.gui.lib.SampleSource;
import us.galbevio.gui.lib.SessionMessage;
import us.galbevio.gui.lib.SystemStatus;
import us.galbevio.gui.lib.TimeConverter;
import us.galbevio.gui.lib.ValueList;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

public class MapsLogFeedback extends LogHandler {
	
	// =================================================================================================================
	// Helpers to display hierarchical data
	
	private static final Supplier<String> poseCategory = () -> "World Pose";
	/**
	 * Each supplier yields the category label under which getCharts groups its charts.
	 */
	private static final Supplier<String> MapPointCategory = () -> "Mapped Point";
	private static final Supplier<String> utCategory = () -> "UT Data";
	private static final Supplier<String> RobotCategory = () -> "Robot";
	private static final Supplier<String> RuntimeCategory = () -> "Runtime";
	
	// =================================================================================================================
	// Constructors
	
	public MapsLogFeedback() {
		// 8192 is only the starting capacity; MapsLogContent2 calls init again with the counted
		// number of responses.
		init(8192);
	}
	
	public MapsLogFeedback init(int initialCapacity) {
		// Only the non-joint series are sized here; the per-joint arrays stay unset until
		// resizeRobotFeedback runs.
		this.maxEntries = initialCapacity;
		resize();
		return this;
	}
	
	// =================================================================================================================
	// Data storage
	
	long startTime = 0;
	/**
	 * -1 means no motion data has been seen yet; onResponse uses it to size the per-joint series
	 * once.
	 */
	int numJoints = -1;
	int maxEntries = -1;
	
	public DataSeries time;
	public DataSeries mapX;
	public DataSeries mapY;
	public DataSeries mapTheta;
	public DataSeries mapDistance;
	public DataSeries mapAngularDistance;
	/**
	 * Three series holding x, y and z scaled by 1000, which are charted in mm.
	 */
	public DataSeries[] mapXyz;
	
	public DataSeries runtimeAmbientTemperature;
	public DataSeries runtimeBatteryVoltage;
	public DataSeries runtimePcResidentMemoryUsage;
	public DataSeries runtimePcVirtualMemoryUsage;
	public DataSeries runtimePcUserCpuUsage;
	public DataSeries runtimePcKernelCpuUsage;
	public DataSeries runtimePcTemperature;
	public DataSeries runtimePcVoltage;
	public DataSeries runtimeMainCycleTimeMs;
	public DataSeries runtimeMainBusyTimeMs;
	public DataSeries runtimeCyclesSincePositionSourceData;
	
	public DataSeries utThicknessSamples;
	
	public DataSeries[] poseTranslation;
	public DataSeries[] poseOrientation;
	public DataSeries poseDelay;
	
	public DataSeries[] position;
	public DataSeries[] velocity;
	public DataSeries[] power;
	public DataSeries[] sequence;
	public DataSeries[] rxSequence;
	public DataSeries[] temperature;
	public DataSeries[] voltage;
	public DataSeries[] roundTripTime;
	public DataSeries[] hwResponseTime;
	public DataSeries[] transmitTimeDelta;
	public DataSeries[] packetLoss;
	public DataSeries[] firstOrientation;
	
	/**
	 * Holds the last motion data seen. While empty, the transmit delta and packet loss samples are
	 * NaN and getCharts leaves out the robot charts.
	 */
	private final MotionData prevRobotFbk = MotionData.create();
	
	private DataSeries[] resizeGroup(DataSeries[] array) {
		return resizeMultiple(array, numJoints);
	}
	
	private DataSeries[] resizeMultiple(DataSeries[] array, int dim) {
		// The registry gets each series' target count and maxEntries as the entry capacity.
		return TDoubleArrayListRegistry.resizeMultiple(array, dim, maxEntries);
	}
	
	private DataSeries resizeSingle(DataSeries array) {
		return TDoubleArrayListRegistry.resizeSingle(array, maxEntries);
	}
	
	@Override
	public void onHeader(SessionMessage r) {
		// Prefer the duration entry, otherwise fall back to the timestamp
		if (r.hasDuration()) {
			// The return ensures a header carrying both fields keeps the duration rather than the
			// timestamp. If the header has neither field, startTime stays 0 and times are the raw
			// timestamps converted to seconds.
			startTime = r.duration;
			return;
		}
		if (r.hasTimestamp()) {
			startTime = r.timestamp;
		}
	}
	
	@Override
	public void onResponse(FileMessage metaData, FeedbackMessage r, int index) {
		
		// Skip responses without feedback
		if (!r.hasFeedback())
			return;
		
		// Get feedback
		FeedbackData feedback = r.feedback;
		// Every series filled below gets exactly one sample per accepted response, which keeps
		// them index-aligned with time.
		Pose pose = r.feedback.pose;
		
		// Add map data
		time.add(TimeConverter.toSeconds(metaData.timestamp - startTime));
		mapX.add(pose.x);
		mapY.add(pose.y);
		mapTheta.add(pose.theta);
		mapDistance.add(pose.distance);
		mapAngularDistance.add(pose.angularDistance);
		mapXyz[0].add(pose.xyz.x * 1000.0);
		mapXyz[1].add(pose.xyz.y * 1000.0);
		mapXyz[2].add(pose.xyz.z * 1000.0);
		
		SystemStatus s = r.feedback.systemStatus;
		runtimeAmbientTemperature.add(s.ambientTemperature);
		runtimeBatteryVoltage.add(s.batteryVoltage);
		// Memory values are divided by 1024 and charted under MB, so, for example, 2048 becomes
		// 2.0.
		runtimePcResidentMemoryUsage.add(s.pcResidentMemoryUsage / 1024f);
		runtimePcVirtualMemoryUsage.add(s.pcVirtualMemoryUsage / 1024f);
		runtimePcUserCpuUsage.add(s.pcUserCpuUsage);
		runtimePcKernelCpuUsage.add(s.pcKernelCpuUsage);
		runtimePcTemperature.add(s.pcTemperature);
		runtimePcVoltage.add(s.pcVoltage);
		runtimeMainCycleTimeMs.add(s.mainCycleTimeMs);
		runtimeMainBusyTimeMs.add(s.mainCycleBusyTimeMs);
		runtimeCyclesSincePositionSourceData.add(s.cyclesSincePositionSourceData);
		
		utThicknessSamples.add(feedback.utData.thicknessSamples);
		
		Pose2 pose2 = r.feedback.robotPose;
		poseTranslation[0].add(pose2.position.x * 1000.0);
		poseTranslation[1].add(pose2.position.y * 1000.0);
		poseTranslation[2].add(pose2.position.z * 1000.0);
		poseOrientation[0].add(pose2.orientation.w);
		poseOrientation[1].add(pose2.orientation.x);
		poseOrientation[2].add(pose2.orientation.y);
		poseOrientation[3].add(pose2.orientation.z);
		poseDelay.add(pose2.delay);
		
		if (feedback.hasMotionData()) {
			MotionData motor = feedback.motionData;
			
			// Happens at most once, since resizeRobotFeedback sets numJoints to a non-negative
			// length.
			if (numJoints < 0) {
				// add parts which might not have been initialized
				// until receiving the first message
				numJoints = motor.times.length();
				resizeRobotFeedback(motor);
			}
			
			addMultiple(position, motor.times);
			addMultiple(velocity, motor.angles);
			addMultiple(power, motor.speeds);
			addMultiple(sequence, motor.position);
			addMultiple(rxSequence, motor.velocity);
			addMultiple(temperature, motor.forces);
			addMultiple(voltage, motor.lengths);
			addMultiple(firstOrientation, motor.efforts);
			
			// The loop count is the number of roundTripTime series, which resizeRobotFeedback
			// takes from motor.acceleration; the other lists read at index i must be at least that
			// long.
			for (int i = 0; i < roundTripTime.length; i++) {
				// Timestamp difference converted to seconds and then to ms; for example, a
				// difference of 0.0002 s is stored as 0.2 ms.
				double dt = TimeConverter.toSeconds(motor.current.get(i) - motor.voltage.get(i));
				roundTripTime[i].add(1000.0 * dt);
				
				dt = TimeConverter.toSeconds(motor.torque.get(i) - motor.acceleration.get(i));
				hwResponseTime[i].add(1000.0 * dt);
				
				if (prevRobotFbk.isEmpty()) {
					transmitTimeDelta[i].add(Double.NaN);
					packetLoss[i].add(Double.NaN);
				} else {
					dt = TimeConverter.toSeconds(motor.voltage.get(i) - prevRobotFbk.voltage.get(i));
					transmitTimeDelta[i].add(dt * 1000.0);
					// The position counter's step minus one: 41 then 42 gives 0, while 41 then 44
					// gives 2.
					packetLoss[i].add(motor.position.get(i) - prevRobotFbk.position.get(i) - 1);
				}
			}
			
			// Merged after the deltas are computed, so the next message is compared with this one.
			prevRobotFbk.mergeFrom(motor);
		}
		
		return;
	}
	
	/**
	 * Reads value i for series i, so the source must provide at least array.length values.
	 */
	private void addMultiple(DataSeries[] array, SampleSource source) {
		for (int i = 0; i < array.length; i++)
			array[i].add(source.getValue(i));
	}
	
	private void addMultiple(DataSeries[] array, ValueList value) {
		for (int i = 0; i < array.length; i++)
			array[i].add(value.get(i));
	}
	
	// =================================================================================================================
	// Chart land
	
	public void getCharts(ChartList chartList) {
		// setTraceType affects the traces added after it, and each lambda names traces in the
		// order of its DataSeries array.
		chartList
				.setTime(this.time)
				.setTraceType(LineStyle.SOLID_LINE)
				.addTimeTraces(MapPointCategory, "Position XY", null,
						0, 1, new DataSeries[]{mapX, mapY}, a -> {
							ChartUtils.getTraceDataSet(a, 0).setName("X").setColor(ColorCycle.get(0)).setLineStyle
									(LineStyle.SOLID_LINE);
							ChartUtils.getTraceDataSet(a, 1).setName("Y").setColor(ColorCycle.get(1)).setLineStyle
									(LineStyle.SOLID_LINE);
						})
				
				.addDeviceXY(MapPointCategory, "Position XY (2D)",
						NumericAxis.create("X", null), new DataSeries[]{mapX},
						NumericAxis.create("Y", null), new DataSeries[]{mapY})
				
				.addSingleTrace(MapPointCategory, "Theta", null,
						0, 1, mapTheta)
				
				.addSingleTrace(MapPointCategory, "Distance", null,
						0, 0, mapDistance)
				
				.addSingleTrace(MapPointCategory, "Angular Distance", null,
						0, 0, mapAngularDistance)
				
				.addXyzChart(MapPointCategory, "Position XYZ (closest)", "mm", -50, 50, mapXyz)
				
				.addXyzChart(poseCategory, "Position XYZ", "mm", -50, 50, poseTranslation)
				.addQuaternionTraces(poseCategory, "Orientation", poseOrientation)
				.addSingleTrace(poseCategory, "Delay", "ms", 0, 10, poseDelay)
				
				;
		
		// Robot charts are only added once motion data has been merged, which is also when the
		// per-joint arrays exist.
		if (!prevRobotFbk.isEmpty()) {
			chartList
					.setTraceType(LineStyle.SOLID_LINE)
					.addDeviceChart(RobotCategory, "Position", "rad", -Math.PI / 2,
							Math.PI / 2, position)
					.addDeviceChart(RobotCategory, "Velocity", "rad/s", -5, 5, velocity)
					.addDeviceChart(RobotCategory, "Power", "W", 0, 1, power)
					.addDeviceChart(RobotCategory, "Voltage", "V", 0, 50, voltage)
					.addDeviceChart(RobotCategory, "Temperature", "\u00b0C", 0, 100, temperature)
					.addQuaternionTraces(RobotCategory, "First Orientation", firstOrientation)

					.setTraceType(LineStyle.INDIVIDUAL_POINTS)
					.addDeviceChart(RobotCategory, "Round Trip Time", "ms", 0, 0.5, roundTripTime)
					.addAsHistogram(RobotCategory, "Round Trip Time %", "ms", roundTripTime)

					.addDeviceChart(RobotCategory, "Hardware Response Time", "ms", 0, 0.5, hwResponseTime)
					.addAsHistogram(RobotCategory, "Hardware Response Time %", "ms", hwResponseTime)

					.addDeviceChart(RobotCategory, "Transmit Time Delta", "ms", 0, 0.5, transmitTimeDelta)
					.addAsHistogram(RobotCategory, "Transmit Time Delta %", "ms", transmitTimeDelta)

					.addDeviceChart(RobotCategory, "Packet Loss", "", 0, 1, packetLoss)
					.addAsHistogram(RobotCategory, "Packet Loss %", "", packetLoss)

					.addDeviceChart(RobotCategory, "Rx Sequence", "", 0, 1, rxSequence)
					.setTraceType(LineStyle.SOLID_LINE)
			;
		}
		
		chartList
				.setTraceType(LineStyle.SOLID_LINE)
				.addTimeTraces(RuntimeCategory, "Voltage", "V", 0, 50, new DataSeries[]{runtimeBatteryVoltage, runtimePcVoltage}, a -> {
					ChartUtils.getTraceDataSet(a, 0).setName("battery");
					ChartUtils.getTraceDataSet(a, 1).setName("computer");
				})
				
				.addTimeTraces(RuntimeCategory, "Temperature", "\u00b0C", 0, 50, new DataSeries[]{runtimeAmbientTemperature, runtimePcTemperature}, a -> {
					ChartUtils.getTraceDataSet(a, 0).setName("ambient");
					ChartUtils.getTraceDataSet(a, 1).setName("computer");
				})
				
				.addTimeTraces(RuntimeCategory, "CPU Usage", "%", 0, 100, new DataSeries[]{runtimePcUserCpuUsage, runtimePcKernelCpuUsage}, a -> {
					ChartUtils.getTraceDataSet(a, 0).setName("user");
					ChartUtils.getTraceDataSet(a, 1).setName("kernel");
				})
				
				.addTimeTraces(RuntimeCategory, "Memory Usage", "MB", 0, 10, new DataSeries[]{runtimePcResidentMemoryUsage, runtimePcVirtualMemoryUsage}, a -> {
					ChartUtils.getTraceDataSet(a, 0).setName("resident");
					ChartUtils.getTraceDataSet(a, 1).setName("virtual");
				})
				
				.addSingleTrace(RuntimeCategory, "Cycles Since Position", null, 0, 1, runtimeCyclesSincePositionSourceData)
				
				.setTraceType(LineStyle.INDIVIDUAL_POINTS)
				.addTimeTraces(RuntimeCategory, "Main Loop Times", "ms", 0, 10, new DataSeries[]{runtimeMainCycleTimeMs, runtimeMainBusyTimeMs}, a -> {
					ChartUtils.getTraceDataSet(a, 0).setName("cycle time");
					ChartUtils.getTraceDataSet(a, 1).setName("busy time");
				})
				.addAsHistogram(RuntimeCategory, "Main Loop Times %", "ms", new DataSeries[]{runtimeMainCycleTimeMs, runtimeMainBusyTimeMs}, a -> {
					ChartUtils.getTraceDataSet(a, 0).setName("cycle time");
					ChartUtils.getTraceDataSet(a, 1).setName("busy time");
				})
				
				;
		
	}
	
	/**
	 * Reallocates every non-joint series to maxEntries entries, taking the current series as
	 * input.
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
	
	private void resizeRobotFeedback(MotionData motor) {
		// Each per-joint array takes its count from its own source list in this first motion
		// message.
		numJoints = motor.times.length();
		
		position = resizeMultiple(position, motor.times.length());
		velocity = resizeMultiple(velocity, motor.angles.length());
		power = resizeMultiple(power, motor.speeds.length());
		sequence = resizeMultiple(sequence, motor.position.length());
		rxSequence = resizeMultiple(rxSequence, motor.velocity.length());
		roundTripTime = resizeMultiple(roundTripTime, motor.acceleration.length());
		// The timing series share the round trip count, because onResponse fills all four in one
		// loop.
		hwResponseTime = resizeMultiple(hwResponseTime, roundTripTime.length);
		transmitTimeDelta = resizeMultiple(transmitTimeDelta, roundTripTime.length);
		transmitTimeDelta = resizeMultiple(transmitTimeDelta, roundTripTime.length);
		packetLoss = resizeMultiple(packetLoss, roundTripTime.length);
		temperature = resizeMultiple(temperature, motor.forces.length());
		voltage = resizeMultiple(voltage, motor.lengths.length());
		firstOrientation = resizeMultiple(firstOrientation, 4);
		
		// these are parts that are only initialized after receiving
		// the first motor state message
		prevRobotFbk.clearAll();
	}
	
}
