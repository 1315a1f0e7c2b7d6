/*
 * Turns each Feedback record into one row of sensor data. writeRecord takes the actuator, GPS and
 * mobile sub-records and appends one value to each of 34 series: time stamps, IMU axes, altitude,
 * orientation, GPS fields, AR pose and quality, and battery level. The field initializers create
 * the series through the inherited createSeries, in declaration order and after the MatWriter
 * constructor has run. Each record reaches every series exactly once, so all the series keep the
 * same length.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Covers the series fields, each used only inside writeRecord but kept as a field so that the same
 * series receives a value on every record.
 */
@SuppressWarnings("FieldCanBeLocal")
public final class SensorTelemetryFeedback extends MatWriter {

    public SensorTelemetryFeedback(String file, int count, int bufferCapacity) {
        super(file, count, bufferCapacity);
    }

    @Override
    protected final void writeRecord(Feedback fbk) throws IOException {
        // The three sub-records are fetched once up front and then read field by field.
        Actuator actuator = fbk.getActuator();
        GpsFeedback gps = fbk.getGps();
        Mobile phone = fbk.getMobile();

        // Time stamp fields
        pcRxTime.put(TimeConverter.toSeconds(fbk.getReceiveTime()));
        pcTxTime.put(TimeConverter.toSeconds(fbk.getTransmitTime()));
        hwRxTime.put(TimeConverter.toSeconds(fbk.getHardwareReceiveTime()));
        hwTxTime.put(TimeConverter.toSeconds(fbk.getHardwareTransmitTime()));

        // IMU Sensors
        accelX.put(actuator.getAccelerometerX());
        accelY.put(actuator.getAccelerometerY());
        accelZ.put(actuator.getAccelerometerZ());
        gyroX.put(actuator.getGyroX());
        gyroY.put(actuator.getGyroY());
        gyroZ.put(actuator.getGyroZ());
        magnetometerX.put(actuator.getMagnetometerX());
        magnetometerY.put(actuator.getMagnetometerY());
        magnetometerZ.put(actuator.getMagnetometerZ());

        // Altitude
        altitude.put(phone.getAltitude());

        // Orientation estimate
        orientationW.put(actuator.getOrientationW());
        orientationX.put(actuator.getOrientationX());
        orientationY.put(actuator.getOrientationY());
        orientationZ.put(actuator.getOrientationZ());


        // GPS Feedback
        gpsLatitude.put(gps.getLatitude());
        gpsLongitude.put(gps.getLongitude());
        gpsAltitude.put(gps.getAltitude());
        gpsHeading.put(gps.getHeading());
        gpsHorizontalAccuracy.put(gps.getHorizontalAccuracy());
        gpsVerticalAccuracy.put(gps.getVerticalAccuracy());
        gpsTimestamp.put(gps.getTimestamp());

        // ARCore Feedback
        arOrientationW.put(phone.getArOrientationW());
        arOrientationX.put(phone.getArOrientationX());
        arOrientationY.put(phone.getArOrientationY());
        arOrientationZ.put(phone.getArOrientationZ());
        arPositionX.put(phone.getArPositionX());
        arPositionY.put(phone.getArPositionY());
        arPositionZ.put(phone.getArPositionZ());
        // getArQuality returns an object that is converted with doubleValue; a null there would
        // throw NullPointerException before any later series gets its value.
        arQuality.put(phone.getArQuality().doubleValue());

        // General phone info
        batteryLevel.put(phone.getBatteryLevel());

    }

    private final Series pcRxTime = createSeries("pcRxTime");
    private final Series pcTxTime = createSeries("pcTxTime");
    private final Series hwRxTime = createSeries("hwRxTime");
    private final Series hwTxTime = createSeries("hwTxTime");

    // Actuator IMU readings
    private final Series accelX = createSeries("accelX");
    private final Series accelY = createSeries("accelY");
    private final Series accelZ = createSeries("accelZ");
    private final Series gyroX = createSeries("gyroX");
    private final Series gyroY = createSeries("gyroY");
    private final Series gyroZ = createSeries("gyroZ");
    private final Series magnetometerX = createSeries("magnetometerX");
    private final Series magnetometerY = createSeries("magnetometerY");
    private final Series magnetometerZ = createSeries("magnetometerZ");

    // Altitude reading
    private final Series altitude = createSeries("altitude");

    // Orientation from actuator
    private final Series orientationW = createSeries("orientationW");
    private final Series orientationX = createSeries("orientationX");
    private final Series orientationY = createSeries("orientationY");
    private final Series orientationZ = createSeries("orientationZ");


    // GPS Feedback
    private final Series gpsLatitude = createSeries("gpsLatitude");
    private final Series gpsLongitude = createSeries("gpsLongitude");
    private final Series gpsAltitude = createSeries("gpsAltitude");
    private final Series gpsHeading = createSeries("gpsHeading");
    private final Series gpsHorizontalAccuracy = createSeries("gpsHorizontalAccuracy");
    private final Series gpsVerticalAccuracy = createSeries("gpsVerticalAccuracy");
    private final Series gpsTimestamp = createSeries("gpsTimestamp");

    // ARCore Feedback
    private final Series arOrientationW = createSeries("arOrientationW");
    private final Series arOrientationX = createSeries("arOrientationX");
    private final Series arOrientationY = createSeries("arOrientationY");
    private final Series arOrientationZ = createSeries("arOrientationZ");
    private final Series arPositionX = createSeries("arPositionX");
    private final Series arPositionY = createSeries("arPositionY");
    private final Series arPositionZ = createSeries("arPositionZ");
    /**
     * Stores the converted double, not the object returned by getArQuality.
     */
    private final Series arQuality = createSeries("arQuality");

    // General smartphone info
    private final Series batteryLevel = createSeries("batteryLevel");

}
