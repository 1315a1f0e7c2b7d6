/*
 * Maps each actuator Feedback onto one named series per value. Seventeen core values are always
 * recorded. With extended on, it also records timing, sequence numbers, motor internals,
 * orientation, temperatures, pressure, seven actuator-state flags and LED colour. The constructor
 * creates the extended series only when extended is true, and writeRecord touches them only under
 * the same flag, so they stay null otherwise. Constructor arguments pass straight through:
 * filename becomes baseName, bufferRows becomes bufferCapacity and capacity becomes columnCount.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public class MotorMatWriter extends MatWriter {

    @Override
    protected void writeRecord(Feedback fb) throws IOException {
        // MatWriter.onEvent calls this once per group member in order, so each series receives
        // columnCount values per event.
        final Actuator motor = fb.getActuator();
        ActuatorStateFeedback state = fb.getActuatorState();

        positionCmd.put(motor.getPositionCommand());
        velocityCmd.put(motor.getVelocityCommand());
        effortCmd.put(motor.getEffortCommand());
        position.put(motor.getPosition());
        velocity.put(motor.getVelocity());
        effort.put(motor.getEffort());
        motorCurrent.put(motor.getMotorCurrent());
        windingCurrent.put(motor.getWindingCurrent());
        ambientTemperature.put(motor.getAmbientTemperature());
        windingTemperature.put(motor.getWindingTemperature());
        accelX.put(motor.getAccelerometerX());
        accelY.put(motor.getAccelerometerY());
        accelZ.put(motor.getAccelerometerZ());
        gyroX.put(motor.getGyroX());
        gyroY.put(motor.getGyroY());
        gyroZ.put(motor.getGyroZ());
        voltage.put(motor.getVoltage());

        // Must match the check in the constructor, since these series are null when extended is
        // false.
        if (extended) {
            // Converted to seconds with the same TimeConverter as MatWriter's time column.
            pcRxTime.put(TimeConverter.toSeconds(fb.getReceiveTime()));
            pcTxTime.put(TimeConverter.toSeconds(fb.getTransmitTime()));
            hwRxTime.put(TimeConverter.toSeconds(fb.getHardwareReceiveTime()));
            hwTxTime.put(TimeConverter.toSeconds(fb.getHardwareTransmitTime()));
            // Sequence numbers are widened to double by put and stay exact only up to 2^53.
            sequence.put(fb.getSequenceNumber());
            rxSequence.put(fb.getReceiveSequenceNumber());
            pwmCmd.put(motor.getPwmCommand());
            innerEffortCmd.put(motor.getInnerEffortCommand());
            deflection.put(motor.getDeflection());
            motorPosition.put(motor.getMotorPosition());
            motorVelocity.put(motor.getMotorVelocity());
            deflectionVelocity.put(motor.getDeflectionVelocity());
            orientationW.put(motor.getOrientationW());
            orientationX.put(motor.getOrientationX());
            orientationY.put(motor.getOrientationY());
            orientationZ.put(motor.getOrientationZ());
            motorTemperature.put(motor.getMotorTemperature());
            processorTemperature.put(motor.getProcessorTemperature());
            actuatorTemperature.put(motor.getActuatorTemperature());
            pressure.put(motor.getPressure());

            // Each state is stored through doubleValue as a numeric code in a double column.
            resetButtonState.put(state.getResetButtonState().doubleValue());
            mStopState.put(state.getMotionStopState().doubleValue());
            commandLockState.put(state.getCommandLockState().doubleValue());
            temperatureState.put(state.getTemperatureState().doubleValue());
            positionLimitState.put(state.getPositionLimitState().doubleValue());
            velocityLimitState.put(state.getVelocityLimitState().doubleValue());
            effortLimitState.put(state.getEffortLimitState().doubleValue());

            final LedFeedback led = fb.getLed();
            // Channels are scaled from 0–255 to 0–1, so red 128 stores about 0.502. A disabled LED
            // stores NaN, which keeps it apart from black (0.0).
            ledR.put(led.isEnabled() ? led.getRed() / 255.0 : Double.NaN);
            ledG.put(led.isEnabled() ? led.getGreen() / 255.0 : Double.NaN);
            ledB.put(led.isEnabled() ? led.getBlue() / 255.0 : Double.NaN);
            // Alpha is also NaN when the feedback reports no alpha, even with the LED enabled.
            ledA.put(led.isEnabled() && led.isAlphaAvailable() ? led.getAlpha() / 255.0 : Double.NaN);
        }

    }

    public MotorMatWriter(String filename, int bufferRows, int capacity, boolean extended) {
        // The superclass constructor has already registered the time series and set the sizes that
        // createSeries reads, so the calls below work.
        super(filename, bufferRows, capacity);
        this.extended = extended;

        positionCmd = createSeries("positionCmd");
        velocityCmd = createSeries("velocityCmd");
        effortCmd = createSeries("effortCmd");
        position = createSeries("position");
        velocity = createSeries("velocity");
        effort = createSeries("effort");
        accelX = createSeries("accelX");
        accelY = createSeries("accelY");
        accelZ = createSeries("accelZ");
        gyroX = createSeries("gyroX");
        gyroY = createSeries("gyroY");
        gyroZ = createSeries("gyroZ");
        motorCurrent = createSeries("motorCurrent");
        windingCurrent = createSeries("windingCurrent");
        ambientTemperature = createSeries("ambientTemperature");
        windingTemperature = createSeries("windingTemperature");
        voltage = createSeries("voltage");

        // A non-extended file therefore holds only time and the seventeen core variables.
        if (extended) {
            pcRxTime = createSeries("pcRxTime");
            pcTxTime = createSeries("pcTxTime");
            hwRxTime = createSeries("hwRxTime");
            hwTxTime = createSeries("hwTxTime");
            sequence = createSeries("sequence");
            rxSequence = createSeries("rxSequence");
            pwmCmd = createSeries("pwmCmd");
            innerEffortCmd = createSeries("innerEffortCmd");
            deflection = createSeries("deflection");
            motorPosition = createSeries("motorPosition");
            motorVelocity = createSeries("motorVelocity");
            deflectionVelocity = createSeries("deflectionVelocity");
            orientationW = createSeries("orientationW");
            orientationX = createSeries("orientationX");
            orientationY = createSeries("orientationY");
            orientationZ = createSeries("orientationZ");
            motorTemperature = createSeries("motorTemperature");
            processorTemperature = createSeries("processorTemperature");
            actuatorTemperature = createSeries("actuatorTemperature");
            pressure = createSeries("pressure");

            resetButtonState = createSeries("resetButtonState");
            mStopState = createSeries("mStopState");
            commandLockState = createSeries("commandLockState");
            temperatureState = createSeries("temperatureState");
            positionLimitState = createSeries("positionLimitState");
            velocityLimitState = createSeries("velocityLimitState");
            effortLimitState = createSeries("effortLimitState");

            ledR = createSeries("ledR");
            ledG = createSeries("ledG");
            ledB = createSeries("ledB");
            ledA = createSeries("ledA");
        }
    }

    /**
     * Fixed at construction, because the set of series created cannot change afterwards.
     */
    private final boolean extended;

    // Core Feedback
    private Series positionCmd;
    private Series velocityCmd;
    private Series effortCmd;
    private Series position;
    private Series velocity;
    private Series effort;
    private Series motorCurrent;
    private Series windingCurrent;
    private Series ambientTemperature;
    private Series windingTemperature;
    private Series accelX;
    private Series accelY;
    private Series accelZ;
    private Series gyroX;
    private Series gyroY;
    private Series gyroZ;
    private Series voltage;

    // Extended Information
    private Series pcRxTime;
    private Series pcTxTime;
    private Series hwRxTime;
    private Series hwTxTime;
    private Series sequence;
    private Series rxSequence;
    private Series pwmCmd;
    private Series innerEffortCmd;
    private Series deflection;
    private Series motorPosition;
    private Series motorVelocity;
    private Series deflectionVelocity;
    private Series orientationW;
    private Series orientationX;
    private Series orientationY;
    private Series orientationZ;
    private Series motorTemperature;
    private Series processorTemperature;
    private Series actuatorTemperature;
    private Series pressure;

    // Actuator State
    private Series resetButtonState;
    private Series mStopState;
    private Series commandLockState;
    private Series temperatureState;
    private Series positionLimitState;
    private Series velocityLimitState;
    private Series effortLimitState;

    // LED
    private Series ledR;
    private Series ledG;
    private Series ledB;
    private Series ledA;

}
