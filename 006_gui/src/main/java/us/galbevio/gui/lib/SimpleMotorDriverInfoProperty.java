package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Groups the per-section info objects of a motor driver. Each getter returns the same live object,
 * not a copy, so a caller that writes through it changes this instance.
 */
@ToString
@EqualsAndHashCode
public final class SimpleMotorDriverInfoProperty implements MotorDriverInfo {

    public SimpleBoardCalibrationInfoProperty boardCalibrationInfo = new SimpleBoardCalibrationInfoProperty();
    public SimpleBoardInfoProperty boardInfo = new SimpleBoardInfoProperty();
    public SimpleControllerInfoProperty controllerInfo = new SimpleControllerInfoProperty();
    public SimpleEncoderInfoProperty encoderInfo = new SimpleEncoderInfoProperty();
    public SimpleGearTrainInfoProperty gearTrainInfo = new SimpleGearTrainInfoProperty();
    /**
     * Unlike the other sections, this type has no Simple prefix. The getter still returns it as
     * MotorInfo.
     */
    public MotorInfoProperty motorInfo = new MotorInfoProperty();
    public SimpleThermalModelInfoProperty thermalModelInfo = new SimpleThermalModelInfoProperty();

    /**
     * These fields are public and not final, so reassigning one replaces what its getter returns
     * afterwards.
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
}
