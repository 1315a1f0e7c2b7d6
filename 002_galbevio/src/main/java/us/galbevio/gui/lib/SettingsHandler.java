package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

/**
 * Keeps the control strategy, gains and safety limits a module is sent, and the colour its LED is
 * set to, and reports them: the settings on a settings request, the LED with the feedback. Values
 * a command leaves out (NaN gains, absent fields) stay as they were; an LED with alpha 0 hands it
 * back to the module, which shows green. A reset drops the LED override. The motor driver settings
 * (and the gear train) are kept the same way; the motor driver's phase currents, reported with the
 * feedback, read zero where the board's current offsets meet the module's own (ADC calibration).
 */
final class SettingsHandler implements MessageHandler2 {

    private final ActuatorSettings actuator = new ActuatorSettings();
    private final SafetyLimitSettings limits = new SafetyLimitSettings();
    private final Color2 ledOverride = new Color2();
    private boolean ledOverridden = false;
    private final HebiMessage motorDriver = HebiMessage.create();
    private static final float[] ADC_ZERO = {38.5f, 37.5f, 38.25f};

    SettingsHandler() {
        // What a module reports before it is sent anything
        actuator.setStrategy(ControlStrategy.STRATEGY_3.getNumber());
        actuator.setDriveState(DriveState.MOTOR_OFF);
        actuator.mutablePositionGains().setProportionalGain(5f).setIntegralGain(0f).setDerivativeGain(0f)
                .setFeedForward(0f).setDeadZone(0f).setIClamp(0f).setPunch(0f)
                .setMinTargetValue(-10f).setMaxTargetValue(10f).setTargetLowpassGain(1f)
                .setMinOutputValue(-10f).setMaxOutputValue(10f).setOutputLowpassGain(1f).setDOnError(true);
        actuator.mutableVelocityGains().setProportionalGain(0.1f).setIntegralGain(0f).setDerivativeGain(0f)
                .setFeedForward(1f).setDeadZone(0f).setIClamp(0f).setPunch(0f)
                .setMinTargetValue(-3f).setMaxTargetValue(3f).setTargetLowpassGain(1f)
                .setMinOutputValue(-1f).setMaxOutputValue(1f).setOutputLowpassGain(1f).setDOnError(true);
        actuator.mutableEffortGains().setProportionalGain(0.25f).setIntegralGain(0f).setDerivativeGain(0.001f)
                .setFeedForward(1f).setDeadZone(0f).setIClamp(0f).setPunch(0f)
                .setMinTargetValue(-5f).setMaxTargetValue(5f).setTargetLowpassGain(1f)
                .setMinOutputValue(-1f).setMaxOutputValue(1f).setOutputLowpassGain(0.9f).setDOnError(false);
        limits.setMinPosition(-100f).setMaxPosition(100f).setMinVelocity(-3f).setMaxVelocity(3f)
                .setMinEffort(-5f).setMaxEffort(5f)
                .setMinPositionLimitStrategy(ActuatorModeProto.HOLD_POSITION.getNumber())
                .setMaxPositionLimitStrategy(ActuatorModeProto.HOLD_POSITION.getNumber());
        MotorDriverSettings driver = motorDriver.mutableDeviceConfig().getMutableMotorDriver();
        driver.getMutableMotor().setPolePairs(7).setSpeedConstant(200f).setTorqueConstant(0.05f).setMaxMotorSpeed(8000f)
                .setWindingResistance(0.5f).setWindingInductance(0.0005f).setMaxWindingCurrent(20f)
                .setMaxWindingTemperature(130f).setTorqueTempConstant(0f).setVelocityTempConstant(0f).setRotorInertia(1e-5f);
        driver.getMutableThermalModel().setWindingThermalResistance(2f).setWindingThermalTimeConst(30f)
                .setHousingThermalResistance(1f).setHousingThermalTimeConst(600f).setModelStartPercentage(50f);
        driver.getMutableController().setControlMode(ControlModeProto.FOC_TORQUE_CONTROL).setSlewRateVoltage(100f).setSlewRateCurrent(100f);
        driver.controller.getMutableIqGains().setProportionalGain(3.2f).setIntegralGain(0.05f).setIClamp(2f);
        driver.controller.getMutableIdGains().setProportionalGain(3.2f).setIntegralGain(0.05f).setIClamp(2f);
        driver.getMutableEncoders().setMotorEncoderPort(EncoderPort.A1).setOutputEncoderPort(EncoderPort.A1).setDeflectionEncoderPort(EncoderPort.B1);
        driver.encoders.mutableEncoderA1().setEncoderType(MotorEncoderType.QUADRATURE).setAbsolute(false).setTicksPerRevolution(4096)
                .setPositionFilterSize(1).setVelocityFilterSize(8).setCalibrationOffset(0f);
        driver.encoders.mutableHallSwitches().setTicksPerRevolution(42).setPositionFilterSize(1).setVelocityFilterSize(8);
        driver.getMutableBoard().setMinDutyCycle(0f).setMaxDutyCycle(0.95f).setMaxBoardCurrent(30f).setSwitchingFrequency(20000f)
                .setCurrentSenseThresholdVds(1).setCurrentSenseThresholdWinding(1).setCurrentSenseGain(20).setCurrentFilterSize(4).setControlDivider(2);
        driver.getMutableBoardCalibration().setOffsetIa(38f).setOffsetIb(38f).setOffsetIc(38f).setOffsetIBus(38f)
                .setOffsetVa(0f).setOffsetVb(0f).setOffsetVc(0f);
        motorDriver.deviceConfig.mutableActuator().getMutableGearTrain().setGearRatioNumerator(100).setGearRatioDenominator(1)
                .setEfficiency(0.8f).setMaxOutputTorque(20f);
    }

    @Override
    public final boolean handle(InetSocketAddress address, HebiMessage source, HebiMessage destination) {

        // Apply settings
        if (source.hasDeviceConfig()) {
            DeviceConfig settings = source.deviceConfig;
            ActuatorSettings in = settings.actuator;
            if (in.hasStrategy()) actuator.setStrategy(in.strategy);
            if (in.hasDriveState()) actuator.setDriveState(DriveState.forNumberOrDefault(in.driveState, DriveState.DISABLED));
            applyGains(in.positionGains, actuator.mutablePositionGains());
            applyGains(in.velocityGains, actuator.mutableVelocityGains());
            applyGains(in.effortGains, actuator.mutableEffortGains());
            if (settings.hasSafetyLimits()) applyLimits(settings.safetyLimits);
            // only the values the command holds (the settings' XML form skips the absent ones)
            MotorDriver.fromProtocol(source).toProtocol(motorDriver);
        }

        // Apply the LED
        if (source.hasCommand() && source.command.hasLed()) {
            Color2 led = source.command.led;
            ledOverridden = led.hasAlpha() && led.alpha > 0;
            ledOverride.setColor(led.red, led.green, led.blue, 255);
        }
        if (source.hasReset() && source.reset) {
            ledOverridden = false;
        }

        boolean replied = false;
        if (source.hasDeviceConfigRequest() && source.deviceConfigRequested) {
            destination.mutableDeviceConfig().mutableActuator().mergeFrom(actuator);
            destination.deviceConfig.mutableSafetyLimits().mergeFrom(limits);
            destination.deviceConfig.getMutableMotorDriver().mergeFrom(motorDriver.deviceConfig.motorDriver);
            destination.deviceConfig.actuator.getMutableGearTrain().mergeFrom(motorDriver.deviceConfig.actuator.gearTrain);
            replied = true;
        }
        if (source.hasToolRequest() && source.toolRequest) {
            if (ledOverridden) destination.mutableTool().mutableLed().mergeFrom(ledOverride);
            else destination.mutableTool().mutableLed().setColor(0, 255, 0, 255);
            CalibrationMessage offsets = motorDriver.deviceConfig.motorDriver.boardCalibration;
            destination.tool.mutableMotorDriver().setPhases(0.05f * (offsets.offsetIa - ADC_ZERO[0]),
                    0.05f * (offsets.offsetIb - ADC_ZERO[1]), 0.05f * (offsets.offsetIc - ADC_ZERO[2]), 0.5f, 0.5f, 0.5f);
            replied = true;
        }
        return replied;
    }

    /**
     * Takes the gains that are set (not NaN) and d-on-error when present.
     */
    private static void applyGains(PidConfig in, PidConfig gains) {
        if (!Float.isNaN(in.proportionalGain)) gains.setProportionalGain(in.proportionalGain);
        if (!Float.isNaN(in.integralGain)) gains.setIntegralGain(in.integralGain);
        if (!Float.isNaN(in.derivativeGain)) gains.setDerivativeGain(in.derivativeGain);
        if (!Float.isNaN(in.feedForward)) gains.setFeedForward(in.feedForward);
        if (!Float.isNaN(in.deadZone)) gains.setDeadZone(in.deadZone);
        if (!Float.isNaN(in.iClamp)) gains.setIClamp(in.iClamp);
        if (!Float.isNaN(in.punch)) gains.setPunch(in.punch);
        if (!Float.isNaN(in.minTargetValue)) gains.setMinTargetValue(in.minTargetValue);
        if (!Float.isNaN(in.maxTargetValue)) gains.setMaxTargetValue(in.maxTargetValue);
        if (!Float.isNaN(in.targetLowpassGain)) gains.setTargetLowpassGain(in.targetLowpassGain);
        if (!Float.isNaN(in.minOutputValue)) gains.setMinOutputValue(in.minOutputValue);
        if (!Float.isNaN(in.maxOutputValue)) gains.setMaxOutputValue(in.maxOutputValue);
        if (!Float.isNaN(in.outputLowpassGain)) gains.setOutputLowpassGain(in.outputLowpassGain);
        if (in.hasDOnError()) gains.setDOnError(in.dOnError);
    }

    private void applyLimits(SafetyLimitSettings in) {
        if (in.hasMinPosition()) limits.setMinPosition(in.minPosition);
        if (in.hasMaxPosition()) limits.setMaxPosition(in.maxPosition);
        if (in.hasMinVelocity()) limits.setMinVelocity(in.minVelocity);
        if (in.hasMaxVelocity()) limits.setMaxVelocity(in.maxVelocity);
        if (in.hasMinEffort()) limits.setMinEffort(in.minEffort);
        if (in.hasMaxEffort()) limits.setMaxEffort(in.maxEffort);
        if (in.hasMinPositionLimitStrategy()) limits.setMinPositionLimitStrategy(in.minPositionLimitStrategy);
        if (in.hasMaxPositionLimitStrategy()) limits.setMaxPositionLimitStrategy(in.maxPositionLimitStrategy);
    }

}
