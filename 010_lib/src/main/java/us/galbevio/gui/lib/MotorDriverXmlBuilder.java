/*
 * Collects the seven parts of a motor driver description through chained setters and hands them to
 * the MotorDriverXml constructor in one call. Each setter stores the reference it is given with no
 * check or copy. Null is accepted, and a later call replaces an earlier one. Nothing is read until
 * build(), so setters may be called in any order or skipped.
 */
package us.galbevio.gui.lib;

public class MotorDriverXmlBuilder {
    private MotorXml motor;
    private ThermalModel thermalModel;
    private ControllerXml controller;
    private EncodersXml encoders;
    private BoardXml board;
    private BoardCalibrationXml boardCalibration;
    private GearTrainXml gearTrain;

    /**
     * Package-private, so code outside this package cannot create the builder directly.
     */
    MotorDriverXmlBuilder() {
    }

    public MotorDriverXmlBuilder setMotor(final MotorXml motor) {
        this.motor = motor;
        return this;
    }

    public MotorDriverXmlBuilder setThermalModel(final ThermalModel thermalModel) {
        this.thermalModel = thermalModel;
        return this;
    }

    public MotorDriverXmlBuilder setController(final ControllerXml controller) {
        this.controller = controller;
        return this;
    }

    public MotorDriverXmlBuilder setEncoders(final EncodersXml encoders) {
        this.encoders = encoders;
        return this;
    }

    public MotorDriverXmlBuilder setBoard(final BoardXml board) {
        this.board = board;
        return this;
    }

    public MotorDriverXmlBuilder setBoardCalibration(final BoardCalibrationXml boardCalibration) {
        this.boardCalibration = boardCalibration;
        return this;
    }

    public MotorDriverXmlBuilder setGearTrain(final GearTrainXml gearTrain) {
        this.gearTrain = gearTrain;
        return this;
    }

    /**
     * Passes the fields by position, so their order here must follow the MotorDriverXml
     * constructor's parameter order. Unset parts arrive as null. Each call creates a new object
     * from the builder's current state, so the builder can be reused.
     */
    public final MotorDriverXml build() {
        return new MotorDriverXml(this.motor, this.thermalModel, this.controller, this.encoders, this.board, this.boardCalibration, this.gearTrain);
    }

    @Override
    public String toString() {
        return "MotorDriverFormat.MotorDriverXml.MotorDriverXmlBuilder(motor=" + this.motor + ", thermalModel=" + this.thermalModel + ", controller=" + this.controller + ", encoders=" + this.encoders + ", board=" + this.board + ", boardCalibration=" + this.boardCalibration + ", gearTrain=" + this.gearTrain + ")";
    }
}
