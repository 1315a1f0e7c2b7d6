/*
 * Groups seven mutable info holders (board calibration, board, controller, encoder, gear train,
 * motor and thermal model) and exposes them through the MotorDriverInfo getters. The constructor
 * allocates each holder once. copyFrom and reset delegate to each holder's own copyFrom and reset,
 * so the same child objects live for the whole life of this instance.
 */
package us.galbevio.gui.lib;

/**
 * Basic mutable implementation of a MotorDriverInfo.
 * Default value should represent unavailable state
 */

@lombok.EqualsAndHashCode
@lombok.ToString
public final class SimpleMotorDriverInfo implements MotorDriverInfo {

    public SimpleMotorDriverInfo() {
        // All seven holders must be allocated before reset runs, because reset calls into each one
        // and would throw NullPointerException on a null field.
        boardCalibrationInfo = new SimpleBoardCalibrationInfo();
        boardInfo = new SimpleBoardInfo();
        controllerInfo = new SimpleControllerInfo();
        encoderInfo = new SimpleEncoderInfo();
        gearTrainInfo = new SimpleGearTrainInfo();
        motorInfo = new SimpleMotorInfo();
        thermalModelInfo = new SimpleThermalModelInfo();
        reset();
    }

    /**
     * Returns the live holder, not a copy, so a reference obtained here shows any later copyFrom
     * or reset.
     */
    @Override
    public final BoardCalibrationInfo getBoardCalibrationInfo() {
        return boardCalibrationInfo;
    }

    @Override
    public final BoardInfo getBoardInfo() {
        return boardInfo;
    }

    @Override
    public final ControllerInfo getControllerInfo() {
        return controllerInfo;
    }

    @Override
    public final EncoderInfo getEncoderInfo() {
        return encoderInfo;
    }

    @Override
    public final GearTrainInfo getGearTrainInfo() {
        return gearTrainInfo;
    }

    @Override
    public final MotorInfo getMotorInfo() {
        return motorInfo;
    }

    @Override
    public final ThermalModelInfo getThermalModelInfo() {
        return thermalModelInfo;
    }

    /**
     * Copies all values from another MotorDriverInfo
     * @param other containing data to copy
     */
    public final void copyFrom(MotorDriverInfo other) {
        // Copies into the existing children instead of replacing them, which keeps references
        // already handed out by the getters valid. If a later child's copy throws, the earlier
        // children are already updated.
        boardCalibrationInfo.copyFrom(other.getBoardCalibrationInfo());
        boardInfo.copyFrom(other.getBoardInfo());
        controllerInfo.copyFrom(other.getControllerInfo());
        encoderInfo.copyFrom(other.getEncoderInfo());
        gearTrainInfo.copyFrom(other.getGearTrainInfo());
        motorInfo.copyFrom(other.getMotorInfo());
        thermalModelInfo.copyFrom(other.getThermalModelInfo());
    }

    /**
     * Clears each child to its own unavailable state in the same order the constructor allocated
     * them.
     */
    final void reset() {
        boardCalibrationInfo.reset();
        boardInfo.reset();
        controllerInfo.reset();
        encoderInfo.reset();
        gearTrainInfo.reset();
        motorInfo.reset();
        thermalModelInfo.reset();
    }

    private SimpleBoardCalibrationInfo boardCalibrationInfo;
    private SimpleBoardInfo boardInfo;
    private SimpleControllerInfo controllerInfo;
    private SimpleEncoderInfo encoderInfo;
    private SimpleGearTrainInfo gearTrainInfo;
    private SimpleMotorInfo motorInfo;
    private SimpleThermalModelInfo thermalModelInfo;


}
