/*
 * Controls one encoder block of a motor driver view. bindFields is called with the owning
 * MotorDriverController, a port and a MotorDriverCommand. It picks that port's config property set
 * from the module info and links each input to it, with callbacks that write entered values into
 * cmd.encoder(port). Hall switches get a reduced form, while the A and B ports get type,
 * calibration, initialization and offset table controls. setFromXml fills the same inputs from a
 * saved EncoderConfigXml.
 */
package us.galbevio.gui.views.scope.components;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.control.Button;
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
import us.galbevio.gui.lib.axk;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.cab;
import us.galbevio.gui.views.scope.dialogs.calibrate.ViewCalibrationTableDialog;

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

    // Offset Table
    @FXML
    private Parent offsetTableParent;
    @FXML
    private Button offsetTableViewButton;

    @Inject
    ModuleState device;

    @Inject
    DialogHelper dialogService;

    /**
     * Left empty; all wiring waits for bindFields, which needs the port and command objects that
     * FXML loading cannot supply.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * The parameter named direction is the port and shadows the direction field, which is why the
     * direction input is reached as this.direction below.
     */
    public void bindFields(MotorDriverController bus, EncoderPort direction, MotorDriverCommand cmd) {
        axk encoderConfig = device.getInfo().a_14.a_4;
        final boolean isHalls = direction == EncoderPort.Halls;
        // Titles for other ports are "Encoder " followed by the port's string form.
        block.setTitle(isHalls ? "Hall Switches" : "Encoder " + direction);

        // Select the configuration of this encoder
        final SimpleEncoderConfigInfoProperty enc;
        switch (direction) {
            case A1:
                enc = encoderConfig.a;
                break;
            case A2:
                enc = encoderConfig.b;
                break;
            case Halls:
                enc = encoderConfig.e;
                break;
            case B1:
                enc = encoderConfig.c;
                break;
            case B2:
                enc = encoderConfig.d;
                break;
            default:
                enc = null;
        }
        if (!isHalls) {

            // Offset Table
            offsetTableParent.disableProperty().bind(enc.m.isNotEqualTo(CalibrationType.OffsetTable256));
            offsetTableViewButton.setOnAction(e -> {
                dialogService.a(new ViewCalibrationTableDialog(direction));
            });

            // User input
            bus.bindEnumField(type, enc.p, value -> cmd.encoder(direction).a(value.a_2));
            bus.bindEnumField(calibrationType, enc.m, value -> cmd.encoder(direction).a(value.a_2));
            // The entered tick count is cast to int, which drops any fraction: 4096.9 is sent as
            // 4096.
            bus.bindField(ticksPerRevolution, enc.aA_2, value -> cmd.encoder(direction).a((int) value));
            bus.bindEnumField(initialization, enc.o, value -> {
                final cab encoderCmd = cmd.encoder(direction);
                move:
                switch (value) {
                    case Relative:
                        encoderCmd.a(false);
                        break move;
                    case Absolute:
                        encoderCmd.a(true);
                        break move;
                }
            });
            bus.bindField(calibrationOffset, enc.ay, value -> cmd.encoder(direction).a(value));

            // Only show parameter list for known encoder types
            FxUtils.a(paramSection, enc.p.isNotEqualTo(MotorEncoderType.Unknown).and(enc.p.isNotEqualTo(MotorEncoderType.Disabled)));

            // Disable A2/B2 based on A1/B1 quadrature state
            if (direction == EncoderPort.A2) {
                block.disableProperty().bind(encoderConfig.a.p.isEqualTo(MotorEncoderType.QUADRATURE));
            } else if (direction == EncoderPort.B2) {
                block.disableProperty().bind(encoderConfig.c.p.isEqualTo(MotorEncoderType.QUADRATURE));
            }

            // Enabled state
            final BooleanBinding isDisabled = bus.getPersistToggle().selectedProperty().not();
            typeWrapper.disableProperty().bind(isDisabled);
            calibrationTypeWrapper.disableProperty().bind(isDisabled);

        } else {

            // Hide unrelated fields
            FxUtils.b(type, initialization, calibrationTypeWrapper.getParent(), offsetTableParent);

            // Ticks per hall
            ticksPerRevolution.getTextInput().disableProperty().unbind();
            ticksPerRevolution.getTextInput().setDisable(true);
            ticksPerRevolution.feedbackValueProperty().bind(enc.aA_2);

        }

        // Generic fields that are available for all encoders
        bus.bindEnumField(this.direction, enc.n, value -> cmd.encoder(direction).a(value.a_2));
        bus.bindField(positionFilterSize, enc.az_2, value -> cmd.encoder(direction).c((int) value));
        bus.bindField(velocityFilterSize, enc.aB_2, value -> cmd.encoder(direction).b((int) value));
    }


    /**
     * Set user interface elements based on the encoder configuration
     *
     * @param config the data to show in the UI
     */
    public void setFromXml(EncoderConfigXml config) {

        // Each enum value is applied only when the XML value is not null, and it passes through
        // the type's a method first.
        Optional.ofNullable(config.getEncoderType())
                .map(MotorEncoderType::a)
                .ifPresent(type::setValue);

        Optional.ofNullable(config.getCalibrationType())
                .map(CalibrationType::a)
                .ifPresent(calibrationType::setValue);

        Optional.ofNullable(config.getDirection())
                .map(Direction::a)
                .ifPresent(direction::setValue);

        // A true absolute flag selects Absolute, false selects Relative, and null leaves
        // initialization as it was.
        Optional.ofNullable(config.getAbsolute())
                .map(f -> f ? InitializationType.Absolute : InitializationType.Relative)
                .ifPresent(initialization::setValue);

        // Unlike the enums, these numeric values go to setTextNullable without a null check here.
        positionFilterSize.setTextNullable(config.getPositionFilterSize());

        velocityFilterSize.setTextNullable(config.getVelocityFilterSize());

        calibrationOffset.setTextNullable(config.getCalibrationOffset());

    }

}
