package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Records core actuator feedback on every record. Timing, sequence, extra sensors, safety states
 * and LED are recorded only when extended is set.
 */
public class MotorMatWriter extends MatWriter {

    @Override
    protected void writeRecord(Feedback fb) throws IOException {
        final Actuator motor = fb.actuator();
        ActuatorState state = fb.actuatorState();

        positionCmd.put(motor.positionCmd());
        velocityCmd.put(motor.velocityCmd());
        effortCmd.put(motor.effortCmd());
        position.put(motor.position());
        velocity.put(motor.velocity());
        effort.put(motor.effort());
        motorCurrent.put(motor.motorCurrent());
        windingCurrent.put(motor.windingCurrent());
        ambientTemperature.put(motor.ambientTemperature());
        windingTemperature.put(motor.windingTemperature());
        accelX.put(motor.accelX());
        accelY.put(motor.accelY());
        accelZ.put(motor.accelZ());
        gyroX.put(motor.gyroX());
        gyroY.put(motor.gyroY());
        gyroZ.put(motor.gyroZ());
        voltage.put(motor.voltage());

        // These series exist only when extended is true. Outside that mode they are null and must
        // not be touched.
        if (extended) {
            // Converts the raw timestamps to seconds so that all time columns share one unit.
            pcRxTime.put(TimeConverter.toSeconds(fb.pcRxTime()));
            pcTxTime.put(TimeConverter.toSeconds(fb.pcTxTime()));
            hwRxTime.put(TimeConverter.toSeconds(fb.hwRxTime()));
            hwTxTime.put(TimeConverter.toSeconds(fb.hwTxTime()));
            sequence.put(fb.sequence());
            rxSequence.put(fb.rxSequence());
            pwmCmd.put(motor.pwmCmd());
            innerEffortCmd.put(motor.innerEffortCmd());
            deflection.put(motor.deflection());
            motorPosition.put(motor.motorPosition());
            motorVelocity.put(motor.motorVelocity());
            deflectionVelocity.put(motor.deflectionVelocity());
            orientationW.put(motor.orientationW());
            orientationX.put(motor.orientationX());
            orientationY.put(motor.orientationY());
            orientationZ.put(motor.orientationZ());
            motorTemperature.put(motor.motorTemperature());
            processorTemperature.put(motor.processorTemperature());
            actuatorTemperature.put(motor.actuatorTemperature());
            pressure.put(motor.pressure());

            // Enum-like states are stored as their numeric value.
            resetButtonState.put(state.resetButtonState().doubleValue());
            mStopState.put(state.mStopState().doubleValue());
            commandLockState.put(state.commandLockState().doubleValue());
            temperatureState.put(state.temperatureState().doubleValue());
            positionLimitState.put(state.positionLimitState().doubleValue());
            velocityLimitState.put(state.velocityLimitState().doubleValue());
            effortLimitState.put(state.effortLimitState().doubleValue());

            final LedFeedback led = fb.led();
            // LED channels are scaled from 0..255 to 0..1, for example 128 becomes about 0.502.
            // NaN marks feedback without an LED.
            ledR.put(led.hasLed() ? led.ledR() / 255.0 : Double.NaN);
            ledG.put(led.hasLed() ? led.ledG() / 255.0 : Double.NaN);
            ledB.put(led.hasLed() ? led.ledB() / 255.0 : Double.NaN);
            // Alpha is recorded only when both LED and alpha are present. Otherwise it is NaN.
            ledA.put(led.hasLed() && led.hasAlpha() ? led.ledA() / 255.0 : Double.NaN);
        }

    }

    public MotorMatWriter(String filename, int bufferRows, int capacity, boolean extended) {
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

        // The series are created in this order, which fixes the order the variables are added to
        // the file.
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
