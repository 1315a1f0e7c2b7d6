package us.galbevio.gui.lib;

/**
 * Motor driver view over a module's settings reply: the motor driver part and the actuator's gear
 * train. Absent values read as NaN, absent enums as Unknown.
 */
final class MotorDriverInfoView implements MotorDriverInfo {

    private final DeviceModule owner;

    MotorDriverInfoView(DeviceModule deviceModule) {
        this.owner = deviceModule;
    }

    private MotorDriverSettings driver() {
        return owner.frame.deviceConfig.motorDriver;
    }

    private static double value(boolean has, double value) {
        return has ? value : Double.NaN;
    }

    private final MotorInfo motor = new MotorInfo() {
        private MotorSpec m() { return driver().motor; }
        public double getNumPolePairs() { return value(m().hasPolePairs(), m().polePairs); }
        public double getSpeedConstant() { return value(m().hasSpeedConstant(), m().speedConstant); }
        public double getTorqueConstant() { return value(m().hasTorqueConstant(), m().torqueConstant); }
        public double getMaxMotorSpeed() { return value(m().hasMaxMotorSpeed(), m().maxMotorSpeed); }
        public double getWindingResistance() { return value(m().hasWindingResistance(), m().windingResistance); }
        // the module keeps henries, the screens show millihenries
        public double getWindingInductance() { return value(m().hasWindingInductance(), m().windingInductance * 1e3); }
        public double getMaxWindingCurrent() { return value(m().hasMaxWindingCurrent(), m().maxWindingCurrent); }
        public double getMaxWindingTemperature() { return value(m().hasMaxWindingTemperature(), m().maxWindingTemperature); }
        public double getTorqueTemperatureConstant() { return value(m().hasTorqueTempConstant(), m().torqueTempConstant); }
        public double getVelocityTemperatureConstant() { return value(m().hasVelocityTempConstant(), m().velocityTempConstant); }
        public double getRotorInertia() { return value(m().hasRotorInertia(), m().rotorInertia); }
    };

    private final ThermalModelInfo thermalModel = new ThermalModelInfo() {
        private ProtocolMessage t() { return driver().thermalModel; }
        public double getActuatorTemperatureValue() { return value(t().hasUserValue(), t().userValue); }
        public double getHousingThermalResistance() { return value(t().hasHousingThermalResistance(), t().housingThermalResistance); }
        public double getHousingThermalTimeConstant() { return value(t().hasHousingThermalTimeConst(), t().housingThermalTimeConst); }
        public double getModelStartPercentage() { return value(t().hasModelStartPercentage(), t().modelStartPercentage); }
        public TemperatureSource getTemperatureSource() { return t().getTemperatureSource(); }
        public double getWindingThermalResistance() { return value(t().hasWindingThermalResistance(), t().windingThermalResistance); }
        public double getWindingThermalTimeConstant() { return value(t().hasWindingThermalTimeConst(), t().windingThermalTimeConst); }
    };

    private static FocGains gains(ControllerProto controller, boolean iq) {
        return new FocGains() {
            private PidConfig g() { return iq ? controller.iqGains : controller.idGains; }
            private boolean has() { return iq ? controller.hasIqGains() : controller.hasIdGains(); }
            public double getKp() { return value(has(), g().proportionalGain); }
            public double getKi() { return value(has(), g().integralGain); }
            public double getIClamp() { return value(has(), g().iClamp); }
        };
    }

    private final ControllerInfo controller = new ControllerInfo() {
        private ControllerProto c() { return driver().controller; }
        public ControlModeProto getControlMode() { return c().hasControlMode() ? c().getControlMode() : ControlModeProto.Unknown; }
        public double getOvermodulation() { return value(c().hasOvermodulation(), c().overmodulation); }
        public double getSlewRateVoltage() { return value(c().hasSlewRateVoltage(), c().slewRateVoltage); }
        public double getSlewRateCurrent() { return value(c().hasSlewRateCurrent(), c().slewRateCurrent); }
        public FocGains getFocIdGains() { return gains(c(), false); }
        public FocGains getFocIqGains() { return gains(c(), true); }
    };

    private static EncoderConfigInfo encoder(EncoderProto e) {
        return new EncoderConfigInfo() {
            public MotorEncoderType getType() { return e.getEncoderType(); }
            public CalibrationType getCalibrationType() { return e.getCalibrationType(); }
            public Direction getDirection() { return e.getDirection(); }
            public InitializationType getInitializationType() {
                return !e.hasAbsolute() ? InitializationType.Unknown : e.absolute ? InitializationType.Absolute : InitializationType.Relative;
            }
            public double getTicksPerRevolution() { return value(e.hasTicksPerRevolution(), e.ticksPerRevolution); }
            public double getPositionFilterSize() { return value(e.hasPositionFilterSize(), e.positionFilterSize); }
            public double getVelocityFilterSize() { return value(e.hasVelocityFilterSize(), e.velocityFilterSize); }
            public double getCalibrationOffset() { return value(e.hasCalibrationOffset(), e.calibrationOffset); }
        };
    }

    private final EncoderInfo encoders = new EncoderInfo() {
        private EncodersMessage e() { return driver().encoders; }
        public EncoderPort getMotorEncoderPort() { return e().getMotorEncoderPort(); }
        public EncoderPort getOutputEncoderPort() { return e().getOutputEncoderPort(); }
        public EncoderPort getDeflectionEncoderPort() { return e().getDeflectionEncoderPort(); }
        public TorqueSource getTorqueSource() { return e().getTorqueSource(); }
        public EncoderConfigInfo getHalls() { return encoder(e().hallSwitches); }
        public EncoderConfigInfo getEncoderA1() { return encoder(e().encoderA1); }
        public EncoderConfigInfo getEncoderA2() { return encoder(e().encoderA2); }
        public EncoderConfigInfo getEncoderB1() { return encoder(e().encoderB1); }
        public EncoderConfigInfo getEncoderB2() { return encoder(e().encoderB2); }
    };

    private final BoardInfo board = new BoardInfo() {
        private MotorDriverProtocol b() { return driver().board; }
        public double getMinDutyCycle() { return value(b().hasMinDutyCycle(), b().minDutyCycle); }
        public double getMaxDutyCycle() { return value(b().hasMaxDutyCycle(), b().maxDutyCycle); }
        public double getMaxBoardCurrent() { return value(b().hasMaxBoardCurrent(), b().maxBoardCurrent); }
        public double getBoardSwitchingFrequency() { return value(b().hasSwitchingFrequency(), b().switchingFrequency); }
        public double getCurrentSensingThresholdVds() { return value(b().hasCurrentSenseThresholdVds(), b().currentSenseThresholdVds); }
        public double getCurrentSensingThresholdWinding() { return value(b().hasCurrentSenseThresholdWinding(), b().currentSenseThresholdWinding); }
        public double getCurrentSensingGain() { return value(b().hasCurrentSenseGain(), b().currentSenseGain); }
        public double getCurrentFilterSize() { return value(b().hasCurrentFilterSize(), b().currentFilterSize); }
        public double getBoardControlDivider() { return value(b().hasControlDivider(), b().controlDivider); }
        public WindingOrder getWindingOrder() { return b().getWindingOrder(); }
        public HallOrder getHallOrder() { return b().getHallOrder(); }
        public HallOffset getHallOffset() { return b().getHallOffset(); }
    };

    private final BoardCalibrationInfo calibration = new BoardCalibrationInfo() {
        private CalibrationMessage c() { return driver().boardCalibration; }
        public double getOffsetIa() { return value(c().hasOffsetIa(), c().offsetIa); }
        public double getOffsetIb() { return value(c().hasOffsetIb(), c().offsetIb); }
        public double getOffsetIc() { return value(c().hasOffsetIc(), c().offsetIc); }
        public double getOffsetIBus() { return value(c().hasOffsetIBus(), c().offsetIBus); }
        public double getOffsetVa() { return value(c().hasOffsetVa(), c().offsetVa); }
        public double getOffsetVb() { return value(c().hasOffsetVb(), c().offsetVb); }
        public double getOffsetVc() { return value(c().hasOffsetVc(), c().offsetVc); }
    };

    private final GearTrainInfo gearTrain = new GearTrainInfo() {
        private GearTrainMessage g() { return owner.frame.deviceConfig.actuator.gearTrain; }
        public double getGearRatioNumerator() { return value(g().hasGearRatioNumerator(), g().gearRatioNumerator); }
        public double getGearRatioDenominator() { return value(g().hasGearRatioDenominator(), g().gearRatioDenominator); }
        public double getEfficiency() { return value(g().hasEfficiency(), g().efficiency); }
        public double getMaxOutputTorque() { return value(g().hasMaxOutputTorque(), g().maxOutputTorque); }
    };

    public MotorInfo getMotorInfo() { return motor; }
    public ThermalModelInfo getThermalModelInfo() { return thermalModel; }
    public ControllerInfo getControllerInfo() { return controller; }
    public EncoderInfo getEncoderInfo() { return encoders; }
    public BoardInfo getBoardInfo() { return board; }
    public BoardCalibrationInfo getBoardCalibrationInfo() { return calibration; }
    public GearTrainInfo getGearTrainInfo() { return gearTrain; }

}
