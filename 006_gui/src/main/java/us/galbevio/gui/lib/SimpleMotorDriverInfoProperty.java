/*
 * Bundles a motor driver's configuration as seven groups of observable properties: board
 * calibration, board, controller, encoder, gear train, motor and thermal model. The interface
 * getters hand out these group objects themselves, not copies of them. copyFrom loads another
 * `MotorDriverInfo` by writing each value into the existing property objects, so UI bindings made
 * against this object's groups keep working after new data arrives.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public final class SimpleMotorDriverInfoProperty implements MotorDriverInfo {

    /**
     * Each group is created once and is meant to live for the object's lifetime. The fields are
     * public and not final, so assigning a new group would detach anything already bound to the
     * old one, and copyFrom would then fill only the new object.
     */
    public SimpleBoardCalibrationInfoProperty boardCalibrationInfo = new SimpleBoardCalibrationInfoProperty();
    public SimpleBoardInfoProperty boardInfo = new SimpleBoardInfoProperty();
    public SimpleControllerInfoProperty controllerInfo = new SimpleControllerInfoProperty();
    public SimpleEncoderInfoProperty encoderInfo = new SimpleEncoderInfoProperty();
    public SimpleGearTrainInfoProperty gearTrainInfo = new SimpleGearTrainInfoProperty();
    public MotorInfoProperty motorInfo = new MotorInfoProperty();
    public SimpleThermalModelInfoProperty thermalModelInfo = new SimpleThermalModelInfoProperty();

    /**
     * Returns the live group object. A caller that changes its properties changes this object's
     * state.
     */
    @Override
    public final GearTrainInfo getGearTrainInfo() {
        return gearTrainInfo;
    }

    @Override
    public final BoardCalibrationInfo getBoardCalibrationInfo() {
        return boardCalibrationInfo;
    }

    @Override
    public final BoardInfo getBoardInfo() {
        return boardInfo;
    }

    @Override
    public final MotorInfo getMotorInfo() {
        return motorInfo;
    }

    @Override
    public final EncoderInfo getEncoderInfo() {
        return encoderInfo;
    }

    @Override
    public final ControllerInfo getControllerInfo() {
        return controllerInfo;
    }

    @Override
    public final ThermalModelInfo getThermalModelInfo() {
        return thermalModelInfo;
    }

    /**
     * Copies every value into the existing properties, so bindings to them stay attached.
     */
    public final void copyFrom(MotorDriverInfo other) {
        // A null `other`, or a null group from one of its getters, throws a NullPointerException
        // at that group. Any groups copied before it keep their new values, so the object can be
        // left partly updated.
        final BoardCalibrationInfo calibration = other.getBoardCalibrationInfo();
        // Each set notifies listeners only when the value actually changes. During the copy,
        // observers can therefore see new values in groups already copied alongside old values in
        // groups not yet reached.
        boardCalibrationInfo.offsetIa.set(calibration.getOffsetIa());
        boardCalibrationInfo.offsetIb.set(calibration.getOffsetIb());
        boardCalibrationInfo.offsetIc.set(calibration.getOffsetIc());
        boardCalibrationInfo.offsetIBus.set(calibration.getOffsetIBus());
        boardCalibrationInfo.offsetVa.set(calibration.getOffsetVa());
        boardCalibrationInfo.offsetVb.set(calibration.getOffsetVb());
        boardCalibrationInfo.offsetVc.set(calibration.getOffsetVc());

        final BoardInfo board = other.getBoardInfo();
        boardInfo.minDutyCycle.set(board.getMinDutyCycle());
        boardInfo.maxDutyCycle.set(board.getMaxDutyCycle());
        boardInfo.maxBoardCurrent.set(board.getMaxBoardCurrent());
        boardInfo.boardSwitchingFrequency.set(board.getBoardSwitchingFrequency());
        boardInfo.currentSensingThresholdVds.set(board.getCurrentSensingThresholdVds());
        boardInfo.currentSensingThresholdWinding.set(board.getCurrentSensingThresholdWinding());
        boardInfo.currentSensingGain.set(board.getCurrentSensingGain());
        boardInfo.currentFilterSize.set(board.getCurrentFilterSize());
        boardInfo.boardControlDivider.set(board.getBoardControlDivider());
        boardInfo.windingOrder.set(board.getWindingOrder());
        boardInfo.hallOrder.set(board.getHallOrder());
        boardInfo.hallOffset.set(board.getHallOffset());

        final ControllerInfo controller = other.getControllerInfo();
        controllerInfo.controlMode.set(controller.getControlMode());
        controllerInfo.slewRateVoltage.set(controller.getSlewRateVoltage());
        controllerInfo.slewRateCurrent.set(controller.getSlewRateCurrent());
        // The gain groups are nested objects, so they are filled through their own copyFrom rather
        // than replaced. This keeps bindings on the nested properties attached.
        controllerInfo.focIdGains.copyFrom(controller.getFocIdGains());
        controllerInfo.focIqGains.copyFrom(controller.getFocIqGains());

        final EncoderInfo encoders = other.getEncoderInfo();
        encoderInfo.motorEncoderPort.set(encoders.getMotorEncoderPort());
        encoderInfo.outputEncoderPort.set(encoders.getOutputEncoderPort());
        encoderInfo.deflectionEncoderPort.set(encoders.getDeflectionEncoderPort());
        encoderInfo.torqueSource.set(encoders.getTorqueSource());
        // The Hall sensor set and all four encoder slots are copied field by field into the
        // existing nested objects, following the same rule as the controller gains.
        encoderInfo.halls.copyFrom(encoders.getHalls());
        encoderInfo.encoderA1.copyFrom(encoders.getEncoderA1());
        encoderInfo.encoderA2.copyFrom(encoders.getEncoderA2());
        encoderInfo.encoderB1.copyFrom(encoders.getEncoderB1());
        encoderInfo.encoderB2.copyFrom(encoders.getEncoderB2());

        final GearTrainInfo gearTrain = other.getGearTrainInfo();
        // The numerator and denominator are set one after the other. A listener that computes
        // their ratio can briefly see the new numerator paired with the old denominator.
        gearTrainInfo.gearRatioNumerator.set(gearTrain.getGearRatioNumerator());
        gearTrainInfo.gearRatioDenominator.set(gearTrain.getGearRatioDenominator());
        gearTrainInfo.efficiency.set(gearTrain.getEfficiency());
        gearTrainInfo.maxOutputTorque.set(gearTrain.getMaxOutputTorque());

        final MotorInfo motor = other.getMotorInfo();
        motorInfo.numPolePairs.set(motor.getNumPolePairs());
        motorInfo.speedConstant.set(motor.getSpeedConstant());
        motorInfo.torqueConstant.set(motor.getTorqueConstant());
        motorInfo.maxMotorSpeed.set(motor.getMaxMotorSpeed());
        motorInfo.windingResistance.set(motor.getWindingResistance());
        motorInfo.windingInductance.set(motor.getWindingInductance());
        motorInfo.maxWindingCurrent.set(motor.getMaxWindingCurrent());
        motorInfo.maxWindingTemperature.set(motor.getMaxWindingTemperature());
        motorInfo.torqueTemperatureConstant.set(motor.getTorqueTemperatureConstant());
        motorInfo.velocityTemperatureConstant.set(motor.getVelocityTemperatureConstant());
        motorInfo.rotorInertia.set(motor.getRotorInertia());

        final ThermalModelInfo thermalModel = other.getThermalModelInfo();
        // The thermal model group is copied last. Once this block finishes, every group reflects
        // `other`, unless an exception stopped the copy earlier.
        thermalModelInfo.actuatorTemperatureValue.set(thermalModel.getActuatorTemperatureValue());
        thermalModelInfo.housingThermalResistance.set(thermalModel.getHousingThermalResistance());
        thermalModelInfo.housingThermalTimeConstant.set(thermalModel.getHousingThermalTimeConstant());
        thermalModelInfo.modelStartPercentage.set(thermalModel.getModelStartPercentage());
        thermalModelInfo.temperatureSource.set(thermalModel.getTemperatureSource());
        thermalModelInfo.windingThermalResistance.set(thermalModel.getWindingThermalResistance());
        thermalModelInfo.windingThermalTimeConstant.set(thermalModel.getWindingThermalTimeConstant());
    }
}
