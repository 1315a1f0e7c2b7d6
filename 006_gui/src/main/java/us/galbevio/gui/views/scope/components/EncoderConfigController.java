/*
 * JavaFX controller for one encoder's settings block inside a motor driver panel. initialize does
 * nothing; all setup happens in bindFields, which must run first. bindFields takes the parent
 * MotorDriverController, the encoder port and the command being built. It picks that port's
 * encoder info from the injected device. Each input is bound through the parent to that feedback
 * and to a setter on command.encoder(port). The hall-switch port hides type, initialization and
 * calibration fields and shows ticks per revolution as read-only feedback. setFromXml copies the
 * non-null values of an XML config into the fields.
 */
package us.galbevio.gui.views.scope.components;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Pane;

import javax.inject.Inject;

import us.galbevio.gui.controls.HBlock;
import us.galbevio.gui.controls.HBlockSection;
import us.galbevio.gui.controls.HDoubleInputField;
import us.galbevio.gui.controls.HEnumInputField;
import us.galbevio.gui.lib.EncoderConfigXml;
import us.galbevio.gui.lib.CalibrationType;
import us.galbevio.gui.lib.Direction;
import us.galbevio.gui.lib.InitializationType;
import us.galbevio.gui.lib.EncoderPort;
import us.galbevio.gui.lib.MotorEncoderType;
import us.galbevio.gui.lib.SimpleEncoderConfigInfoProperty;
import us.galbevio.gui.lib.SimpleEncoderInfoProperty;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.EncoderProto;

public class EncoderConfigController implements Initializable {

    @FXML
    private HBlock block;
    @FXML
    private Pane typeWrapper;
    @FXML
    private Pane calibrationTypeWrapper;
    @FXML
    private HEnumInputField<MotorEncoderType> type;
    @FXML
    private HEnumInputField<InitializationType> initialization;
    @FXML
    private HEnumInputField<Direction> direction;
    @FXML
    private HEnumInputField<CalibrationType> calibrationType;
    @FXML
    private HDoubleInputField ticksPerRevolution;
    @FXML
    private HDoubleInputField positionFilterSize;
    @FXML
    private HDoubleInputField velocityFilterSize;
    @FXML
    private HDoubleInputField calibrationOffset;
    @FXML
    private HBlockSection paramSection;

    @Inject
    ModuleState device;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * For ports other than Halls, the parameter section is shown only while the reported type is
     * neither Unknown nor Disabled.
     */
    public void bindFields(MotorDriverController ctrl, EncoderPort port, MotorDriverCommand command) {
        final SimpleEncoderInfoProperty encoder = device.getInfo().motorDriverInfo.encoderInfo;
        final boolean halls = port == EncoderPort.Halls;
        // Hall switches get a fixed title; any other port gets "Encoder " followed by the port's
        // string form.
        block.setTitle(halls ? "Hall Switches" : "Encoder " + port);
        final SimpleEncoderConfigInfoProperty info;
        switch (port) {
            case A1:
                info = encoder.encoderA1;
                break;
            case A2:
                info = encoder.encoderA2;
                break;
            case B1:
                info = encoder.encoderB1;
                break;
            case B2:
                info = encoder.encoderB2;
                break;
            case Halls:
                info = encoder.halls;
                break;
            default:
                info = null;
                break;
        }

        if (!halls) {
            // Each binding gets a callback that writes the edited value into the command's encoder
            // entry for this port.
            ctrl.bindEnumField(type, info.type, type -> {
                command.encoder(port).setEncoderType(type);
            });
            ctrl.bindEnumField(calibrationType, info.calibrationType, type -> {
                command.encoder(port).setCalibrationType(type);
            });
            ctrl.bindField(ticksPerRevolution, info.ticksPerRevolution, ticks -> {
                // The cast truncates toward zero, so 4096.7 is sent as 4096 ticks.
                command.encoder(port).setTicksPerRevolution((int) ticks);
            });
            ctrl.bindEnumField(initialization, info.initializationType, type -> {
                EncoderProto encoderCommand = command.encoder(port);
                // Unknown leaves the absolute flag unset in the command; Relative and Absolute map
                // to false and true.
                switch (type) {
                    case Unknown:
                        break;
                    case Relative:
                        encoderCommand.setAbsolute(false);
                        break;
                    case Absolute:
                        encoderCommand.setAbsolute(true);
                        break;
                }
            });
            ctrl.bindField(calibrationOffset, info.calibrationOffset, offset -> {
                command.encoder(port).setCalibrationOffset(offset);
            });

            // Param Visibility
            FxUtils.bindVisibleAndManaged(paramSection,
                    info.type.isNotEqualTo(MotorEncoderType.Unknown)
                            .and(info.type.isNotEqualTo(MotorEncoderType.Disabled))
            );

            // Quadrature Mode
            if (port == EncoderPort.A2) {
                // The A2 block is disabled while A1 reports QUADRATURE, and the B2 block likewise
                // follows B1.
                block.disableProperty().bind(encoder.encoderA1.type.isEqualTo(MotorEncoderType.QUADRATURE));
            } else if (port == EncoderPort.B2) {
                block.disableProperty().bind(encoder.encoderB1.type.isEqualTo(MotorEncoderType.QUADRATURE));
            }

            // Type fields are only editable while the persist toggle is selected
            final BooleanBinding advancedModeOff = ctrl.getPersistToggle().selectedProperty().not();
            // The type and calibration-type pickers follow the parent's persist toggle and stay
            // disabled while it is off.
            typeWrapper.disableProperty().bind(advancedModeOff);
            calibrationTypeWrapper.disableProperty().bind(advancedModeOff);

        } else {
            FxUtils.hideNodes(
                    type,
                    initialization,
                    calibrationTypeWrapper.getParent()
            );
            // A bound property cannot be set directly in JavaFX, so the binding is removed before
            // disabling the input.
            ticksPerRevolution.getTextInput().disableProperty().unbind();
            ticksPerRevolution.getTextInput().setDisable(true);
            ticksPerRevolution.feedbackValueProperty().bind(info.ticksPerRevolution);
        }

        // Direction and both filter sizes are bound for every port, Halls included.
        ctrl.bindEnumField(direction, info.direction, type -> {
            command.encoder(port).setDirection(type);
        });
        ctrl.bindField(positionFilterSize, info.positionFilterSize, size -> {
            // As with ticks, the cast truncates the size to a whole number before it goes into the
            // command.
            command.encoder(port).setPositionFilterSize((int) size);
        });
        ctrl.bindField(velocityFilterSize, info.velocityFilterSize, size -> {
            command.encoder(port).setVelocityFilterSize((int) size);
        });
    }

    /**
     * Null getters are skipped, so those fields keep their current values; the filter sizes and
     * offset go through setTextNullable instead.
     */
    public void setFromXml(EncoderConfigXml config) {
        Optional.ofNullable(config.getEncoderType())
                .ifPresent(type::setValue);
        Optional.ofNullable(config.getCalibrationType())
                .ifPresent(calibrationType::setValue);
        Optional.ofNullable(config.getDirection())
                .ifPresent(direction::setValue);
        // The absolute flag maps to initialization: true selects Absolute and false selects
        // Relative.
        Optional.ofNullable(config.getAbsolute())
                .map(bool -> {
                    if (bool) {
                        return InitializationType.Absolute;
                    } else {
                        return InitializationType.Relative;
                    }
                })
                .ifPresent(initialization::setValue);
        positionFilterSize.setTextNullable(config.getPositionFilterSize());
        velocityFilterSize.setTextNullable(config.getVelocityFilterSize());
        calibrationOffset.setTextNullable(config.getCalibrationOffset());
    }

}
