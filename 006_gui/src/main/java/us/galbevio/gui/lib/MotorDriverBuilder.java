/*
 * Collects the seven motor-driver sections through chained setters, which MotorDriver's
 * fromProtocol and fromInfo call, and builds a MotorDriver from them; sections never set stay
 * null.
 */
package us.galbevio.gui.lib;

import static lombok.AccessLevel.PRIVATE;

import lombok.Setter;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@Setter
@FieldDefaults(level = PRIVATE)
@Accessors(chain = true)
public class MotorDriverBuilder {
    MotorXml motor;
    ThermalModelXml thermalModel;
    ControllerXml controller;
    EncodersXml encoders;
    Board board;
    BoardCalibration boardCalibration;
    GearTrain gearTrain;

    /**
     * Package-private, so callers go through MotorDriver.builder().
     */
    MotorDriverBuilder() {
    }

    public final MotorDriver build() {
        // Argument order must match MotorDriver's field declaration order, which the Lombok
        // all-arguments constructor follows.
        return new MotorDriver(motor, thermalModel, controller, encoders, board, boardCalibration, gearTrain);
    }

    @Override
    public String toString() {
        return "MotorDriverFormat.MotorDriverXml.MotorDriverXmlBuilder(motor=" + motor
                + ", thermalModel=" + thermalModel
                + ", controller=" + controller
                + ", encoders=" + encoders
                + ", board=" + board
                + ", boardCalibration=" + boardCalibration
                + ", gearTrain=" + gearTrain + ")";
    }
}
