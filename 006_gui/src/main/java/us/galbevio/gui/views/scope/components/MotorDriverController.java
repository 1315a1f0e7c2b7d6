/*
 * Builds a motor-driver configuration form in which each input field shows a feedback value
 * reported by the selected module and, when the user fills it in, adds one setting to an outgoing
 * command. During initializeFx, setupInputFields binds every field through bindField, bindIntField
 * or bindEnumField. Each of these adds a writer to addInputList and a clear action to onClear, and
 * registers a validator on the shared ValidationSupport. A single MotorDriverCommand is created
 * once and reused: the send and reset handlers clear it, refill it and pass it to CommandService
 * for the selected addresses. XML files are written from the module's reported configuration or
 * read back into the fields, and helpers suggest FOC current-loop gains and fill ADC offsets from
 * a calibration dialog.
 */
package us.galbevio.gui.views.scope.components;

import atlantafx.base.controls.CustomTextField;

import io.fair_acc.chartfx.utils.PropUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import lombok.Getter;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.controls.HDoubleInputField;
import us.galbevio.gui.controls.HEnumInputField;
import us.galbevio.gui.controls.TextUtil;
import us.galbevio.gui.lib.ValueConsumers;
import us.galbevio.gui.lib.MotorDriver;
import us.galbevio.gui.lib.CalibrationType;
import us.galbevio.gui.lib.Direction;
import us.galbevio.gui.lib.InitializationType;
import us.galbevio.gui.lib.EncoderPort;
import us.galbevio.gui.lib.MotorEncoderType;
import us.galbevio.gui.lib.HallOffset;
import us.galbevio.gui.lib.HallOrder;
import us.galbevio.gui.lib.ControlModeProto;
import us.galbevio.gui.lib.TorqueSource;
import us.galbevio.gui.lib.WindingOrder;
import us.galbevio.gui.lib.TemperatureSource;
import us.galbevio.gui.lib.DoubleSetter;
import us.galbevio.gui.lib.NodeStateBinder;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.PiGains;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.ValidationHelper;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.scope.dialogs.calibrate.AdcCalibrationDialog;
import us.galbevio.gui.views.scope.dialogs.calibrate.MotorEncoderCalibrationDialog;

/**
 * Keeps no per-module values of its own: the field text holds the user's pending edits, while the
 * current values come from the device.getInfo() feedback properties bound in setupInputFields.
 */
public class MotorDriverController extends BaseFxmlController {

    @FXML
    private Button calibrateAdcBtn;

    @FXML
    private Button clearBtn;

    @Getter
    @FXML
    private ToggleButton persistToggle;

    @FXML
    private ToggleButton showAdvancedToggle;

    @FXML
    private ToggleButton showEncoderToggle;

    @FXML
    private HEnumInputField<ControlModeProto> controlMode;

    @FXML
    private HEnumInputField<EncoderPort> outputEncoder;

    @FXML
    private HEnumInputField<EncoderPort> deflectionEncoder;

    @FXML
    private HEnumInputField<EncoderPort> motorEncoder;

    /**
     * Each encoder Pane is paired with a field of the same name plus the Controller suffix, the
     * naming JavaFX uses to inject the controller of an fx:include. The five pairs share the
     * EncoderConfigController type and differ only in the EncoderPort passed to bindFields.
     */
    @FXML
    private Pane encoderA1;

    @FXML
    private EncoderConfigController encoderA1Controller;

    @FXML
    private Pane encoderA2;

    @FXML
    private EncoderConfigController encoderA2Controller;

    @FXML
    private Pane encoderB1;

    @FXML
    private EncoderConfigController encoderB1Controller;

    @FXML
    private Pane encoderB2;

    @FXML
    private EncoderConfigController encoderB2Controller;

    @FXML
    private Pane encoderHalls;

    @FXML
    private EncoderConfigController encoderHallsController;

    @FXML
    private HEnumInputField<WindingOrder> windingOrder;

    @FXML
    private HEnumInputField<HallOrder> hallOrder;

    @FXML
    private HEnumInputField<HallOffset> hallOffset;

    @FXML
    private VBox focContainer;

    @FXML
    private HDoubleInputField focIdIClamp;

    @FXML
    private HDoubleInputField focIdKi;

    @FXML
    private HDoubleInputField focIdKp;

    @FXML
    private HDoubleInputField focIqIClamp;

    @FXML
    private HDoubleInputField focIqKi;

    @FXML
    private HDoubleInputField focIqKp;

    @FXML
    private HDoubleInputField gearEfficiency;

    @FXML
    private HDoubleInputField maxOutputTorque;

    @FXML
    private HDoubleInputField gearRatioNumerator;

    @FXML
    private HDoubleInputField gearRatioDenominator;

    @FXML
    private HDoubleInputField calibOffsetIa;

    @FXML
    private HDoubleInputField calibOffsetIb;

    @FXML
    private HDoubleInputField calibOffsetIc;

    @FXML
    private HDoubleInputField calibOffsetIBus;

    @FXML
    private HDoubleInputField calibOffsetVa;

    @FXML
    private HDoubleInputField calibOffsetVb;

    @FXML
    private HDoubleInputField calibOffsetVc;

    @FXML
    private HDoubleInputField housingThermalResistance;

    @FXML
    private HDoubleInputField housingThermalTimeConstant;

    @FXML
    private HDoubleInputField thermalModelStartPercentage;

    @FXML
    private HDoubleInputField slewRateVoltage;

    @FXML
    private HDoubleInputField slewRateCurrent;

    @FXML
    private Button loadFileBtn;

    @FXML
    private HDoubleInputField maxBoardCurrent;

    @FXML
    private HDoubleInputField maxDutyCycle;

    @FXML
    private HDoubleInputField maxMotorSpeed;

    @FXML
    private HDoubleInputField minDutyCycle;

    @FXML
    private HDoubleInputField switchingFreq;

    @FXML
    private HDoubleInputField controlDivider;

    @FXML
    private HDoubleInputField currentSenseThresholdVds;

    @FXML
    private HDoubleInputField currentSenseThresholdWinding;

    @FXML
    private HDoubleInputField currentFilterSize;

    @FXML
    private HDoubleInputField currentSenseGain;

    @FXML
    private HEnumInputField<TorqueSource> torqueSource;

    @FXML
    private HEnumInputField<TemperatureSource> temperatureSource;

    @FXML
    private HDoubleInputField temperatureSourceUserValue;

    @FXML
    private HDoubleInputField polePairs;

    @FXML
    private Button resetBtn;

    @FXML
    private Button saveFileBtn;

    @FXML
    private Button sendBtn;

    @FXML
    private HDoubleInputField speedConstant;

    @FXML
    private HDoubleInputField torqueConstant;

    @FXML
    private HDoubleInputField windingInductance;

    @FXML
    private HDoubleInputField windingMaxCurrent;

    @FXML
    private HDoubleInputField windingMaxTemp;

    @FXML
    private HDoubleInputField motorTorqueTempConstant;

    @FXML
    private HDoubleInputField motorVelocityTempConstant;

    @FXML
    private HDoubleInputField motorRotorInertia;

    @FXML
    private HDoubleInputField windingResistance;

    @FXML
    private HDoubleInputField windingThermalResistance;

    @FXML
    private HDoubleInputField windingThermalTimeConstant;

    @FXML
    private Button suggestFocGainsButton;

    @FXML
    private Button calibrateMotorEncoderBtn;

    /**
     * Writers run in registration order on each send. Each one copies a single blank-checked,
     * parsed or non-default field value into the shared command, so fields left empty add nothing
     * to the message.
     */
    List<Runnable> addInputList = new ArrayList<>();
    /**
     * One action per bound field, run by the clear button. Each calls clear on that field's text
     * input or enum input.
     */
    List<Runnable> onClear = new ArrayList<>();
    /**
     * Shared by every validator registered in this class. Its invalid property gates the send
     * button, so a single failing field blocks sending.
     */
    ValidationSupport validation;

    /**
     * The persist and showAdvanced settings are bound bidirectionally in initializeFx, so flipping
     * either toggle writes through to this settings object and the reverse.
     */
    @Inject
    AppSettings properties;

    @Inject
    CommandService commandService;

    /**
     * Supplies the info tree whose properties feed every field, and the needsReset flag that
     * drives the warning on the reset button.
     */
    @Inject
    ModuleState device;

    /**
     * Decides which addresses commands go to, and whether exactly one module is selected.
     */
    @Inject
    ModuleSelection selector;

    @Inject
    FileDialogs fileChooser;

    @Inject
    DialogHelper dialogService;

    @Override
    public void initializeFx() {
        // Must be created before setupInputFields runs, because every bind helper registers its
        // validator on it.
        validation = ValidationHelper.createValidationSupport();
        // One command object serves both the send and reset handlers. Each handler clears it
        // first, so settings from an earlier click never carry into the next message.
        final MotorDriverCommand command = new MotorDriverCommand();
        setupInputFields(command);
        // True unless exactly one module is selected. Send, save and load need a single target,
        // while reset only needs a non-empty selection.
        final var selectionInvalid = selector.selectionSingle().not();

        clearBtn.setOnAction(e -> onClear.forEach(Runnable::run));

        NodeStateBinder.bindWarningState(sendBtn, ValidationHelper.warningStateProperty(validation));
        sendBtn.disableProperty().bind(selectionInvalid.or(validation.invalidProperty()));
        sendBtn.setOnAction(e -> {
            command.clear();
            // Blank, unparsable or Unknown-valued fields add nothing here, so only the values the
            // user actually entered reach the command.
            addInputList.forEach(Runnable::run);
            // When the persist toggle is on, setPersistAll is set on the device config of the same
            // message that carries the field values.
            if (persistToggle.isSelected())
                command.getMessage().mutableDeviceConfig().setPersistAll();
            commandService.send(selector.getSelectedAddresses(), command);
        });

        resetBtn.disableProperty().bind(selector.selectionEmpty());
        // Sends what command.reset() returns instead of the field values. The form's contents are
        // left as they are.
        resetBtn.setOnAction(e -> {
            command.clear();
            commandService.send(selector.getSelectedAddresses(),
                    command.reset());
        });
        // The reset button shows a warning state while the module reports that it needs a reset.
        NodeStateBinder.bindWarningIfAny(resetBtn, device.needsResetProperty());

        // Bidirectional, so the toggles start from the stored settings and any change is written
        // back to them.
        persistToggle.selectedProperty().bindBidirectional(properties.persist);
        showAdvancedToggle.selectedProperty().bindBidirectional(properties.showAdvanced);

        saveFileBtn.disableProperty().bind(selectionInvalid);
        loadFileBtn.disableProperty().bind(selectionInvalid);
        saveFileBtn.setOnAction(this::saveToFile);
        loadFileBtn.setOnAction(this::loadFromFile);

    }


    void saveToFile(final ActionEvent event) {
        // Passes the same directory key that loadFromFile uses, so both dialogs share the last
        // used folder.
        final var file = fileChooser.saveFile(FxUtils.getEventWindow(event), fileChooser.gainsChooser, "lastDriverConfigChoiceDirectory", ".xml");
        // A null result means nothing is written.
        if (file == null) return;
        try {
            // Writes the module's reported configuration taken from device info, not the text in
            // the fields, so unsent edits are not saved. Any exception from conversion or writing
            // is shown in an error alert.
            new ValueConsumers().writeXml(MotorDriver.fromInfo(device.getInfo().motorDriverInfo), file);
        } catch (final Exception ex) {
            Alerts.showError(ex);
        }
    }

    void loadFromFile(final ActionEvent event) {
        final var chooserHelper = fileChooser;
        final var ownerWindow = FxUtils.getEventWindow(event);
        // Opens the chooser in the folder stored under the shared key. rememberFile then records
        // the folder of the picked file under the same key and returns the file.
        chooserHelper.applyLastDirectory(chooserHelper.gainsChooser, "lastDriverConfigChoiceDirectory");
        final var file = chooserHelper.rememberFile(chooserHelper.gainsChooser.showOpenDialog(ownerWindow),"lastDriverConfigChoiceDirectory");
        if (file == null) return;
        try {
            // Only fills the form; nothing is sent until the user presses send, where the usual
            // validation applies. If reading the file fails, the exception is raised before any
            // field changes and is shown in an alert.
            setFieldsFromXml(new ValueConsumers().readXml(file));
        } catch (final Exception ex) {
            Alerts.showError(ex);
        }
    }

    /**
     * Copies each section of the parsed driver into its fields. A missing section is skipped as a
     * whole, so its fields keep whatever they held. Enum choices are set only when the file gives
     * a value; otherwise the current choice stays.
     */
    private void setFieldsFromXml (final MotorDriver motorDriver) {
        final var motor = motorDriver.getMotor();
        if (motor != null) {
            polePairs.setTextNullable(motor.getPolePairs());
            speedConstant.setTextNullable(motor.getSpeedConstant());
            torqueConstant.setTextNullable(motor.getTorqueConstant());
            maxMotorSpeed.setTextNullable(motor.getMaxMotorSpeed());
            windingResistance.setTextNullable(motor.getWindingResistance());
            // Copied without scaling. The 1e-3 factor is applied only when this field is sent.
            windingInductance.setTextNullable(motor.getWindingInductance());
            windingMaxCurrent.setTextNullable(motor.getMaxWindingCurrent());
            windingMaxTemp.setTextNullable(motor.getMaxWindingTemperature());
            motorTorqueTempConstant.setTextNullable(motor.getTorqueTempConstant());
            motorVelocityTempConstant.setTextNullable(motor.getVelocityTempConstant());
            motorRotorInertia.setTextNullable(motor.getRotorInertia());
        }

        final var thermalModel = motorDriver.getThermalModel();
        if (thermalModel != null) {
            windingThermalResistance.setTextNullable(thermalModel.getWindingThermalResistance());
            windingThermalTimeConstant.setTextNullable(thermalModel.getWindingThermalTimeConst());
            housingThermalResistance.setTextNullable(thermalModel.getHousingThermalResistance());
            housingThermalTimeConstant.setTextNullable(thermalModel.getHousingThermalTimeConst());
            // Text fields receive the raw getter value through setTextNullable, while enum fields
            // are guarded with Optional so a null never reaches setValue.
            Optional.ofNullable(thermalModel.getTemperatureSource()).ifPresent(temperatureSource::setValue);
            temperatureSourceUserValue.setTextNullable(thermalModel.getUserValue());
            thermalModelStartPercentage.setTextNullable(thermalModel.getModelStartPercentage());
        }

        final var controller = motorDriver.getController();
        if (controller != null) {
            Optional.ofNullable(controller.getControlMode()).ifPresent(controlMode::setValue);
            Optional.ofNullable(controller.getIqGains()).ifPresent(gains -> {
                focIqKp.setTextNullable(gains.getK());
                focIqKi.setTextNullable(gains.getKi());
                focIqIClamp.setTextNullable(gains.getIClamp());
            });
            Optional.ofNullable(controller.getIdGains()).ifPresent(gains -> {
                focIdKp.setTextNullable(gains.getK());
                focIdKi.setTextNullable(gains.getKi());
                focIdIClamp.setTextNullable(gains.getIClamp());
            });
            slewRateCurrent.setTextNullable(controller.getSlewRateCurrent());
            slewRateVoltage.setTextNullable(controller.getSlewRateVoltage());
        }

        Optional.ofNullable(motorDriver.getEncoders()).ifPresent(encoders -> {
            Optional.ofNullable(encoders.getMotorEncoderPort()).ifPresent(motorEncoder::setValue);
            Optional.ofNullable(encoders.getOutputEncoderPort()).ifPresent(outputEncoder::setValue);
            Optional.ofNullable(encoders.getDeflectionEncoderPort()).ifPresent(deflectionEncoder::setValue);
            Optional.ofNullable(encoders.getTorqueSource()).ifPresent(torqueSource::setValue);
            // The hall and A/B encoder sections are handed to the matching
            // EncoderConfigController, which fills its own fields.
            Optional.ofNullable(encoders.getHallSwitches()).ifPresent(encoderHallsController::setFromXml);
            Optional.ofNullable(encoders.getEncoderA1()).ifPresent(encoderA1Controller::setFromXml);
            Optional.ofNullable(encoders.getEncoderA2()).ifPresent(encoderA2Controller::setFromXml);
            Optional.ofNullable(encoders.getEncoderB1()).ifPresent(encoderB1Controller::setFromXml);
            Optional.ofNullable(encoders.getEncoderB2()).ifPresent(encoderB2Controller::setFromXml);
        });

        Optional.ofNullable(motorDriver.getBoard()).ifPresent(board -> {
            minDutyCycle.setTextNullable(board.getMinDutyCycle());
            maxDutyCycle.setTextNullable(board.getMaxDutyCycle());
            maxBoardCurrent.setTextNullable(board.getMaxBoardCurrent());
            switchingFreq.setTextNullable(board.getSwitchingFrequency());
            currentSenseThresholdVds.setTextNullable(board.getCurrentSenseThresholdVds());
            currentSenseThresholdWinding.setTextNullable(board.getCurrentSenseThresholdWinding());
            currentSenseGain.setTextNullable(board.getCurrentSenseGain());
            currentFilterSize.setTextNullable(board.getCurrentFilterSize());
            controlDivider.setTextNullable(board.getControlDivider());
            Optional.ofNullable(board.getWindingOrder()).ifPresent(windingOrder::setValue);
            Optional.ofNullable(board.getHallOrder()).ifPresent(hallOrder::setValue);
            Optional.ofNullable(board.getHallOffset()).ifPresent(hallOffset::setValue);
        });

        // All seven offsets load from the file, whereas the ADC calibration dialog fills only the
        // four current offsets.
        Optional.ofNullable(motorDriver.getBoardCalibration()).ifPresent(calibration -> {
            calibOffsetIa.setTextNullable(calibration.getOffsetIa());
            calibOffsetIb.setTextNullable(calibration.getOffsetIb());
            calibOffsetIc.setTextNullable(calibration.getOffsetIc());
            calibOffsetIBus.setTextNullable(calibration.getOffsetIBus());
            calibOffsetVa.setTextNullable(calibration.getOffsetVa());
            calibOffsetVb.setTextNullable(calibration.getOffsetVb());
            calibOffsetVc.setTextNullable(calibration.getOffsetVc());
        });
        Optional.ofNullable(motorDriver.getGearTrain()).ifPresent(gearTrain -> {
            gearRatioNumerator.setTextNullable(motorDriver.getGearTrain().getGearRatioNumerator());
            gearRatioDenominator.setTextNullable(motorDriver.getGearTrain().getGearRatioDenominator());
            gearEfficiency.setTextNullable(motorDriver.getGearTrain().getEfficiency());
            maxOutputTorque.setTextNullable(gearTrain.getMaxOutputTorque());
        });
    }

    /**
     * Reads the module info once and binds every field to a property in it. The lambdas capture
     * those property objects and the shared command, so a later click reads the feedback values
     * current at that moment.
     */
    private void setupInputFields(final MotorDriverCommand command) {
        final var info = device.getInfo();
        final var driverInfo = info.motorDriverInfo;
        final var motorInfo = driverInfo.motorInfo;
        final var thermalModelInfo = driverInfo.thermalModelInfo;
        final var gearTrainInfo = driverInfo.gearTrainInfo;
        final var encoderInfo = driverInfo.encoderInfo;
        final var boardInfo = driverInfo.boardInfo;
        final var controllerInfo = driverInfo.controllerInfo;
        final var boardCalibrationInfo = driverInfo.boardCalibrationInfo;

        // Gear Train
        bindIntField(gearRatioNumerator, gearTrainInfo.gearRatioNumerator, (x) -> command.gearTrain().setGearRatioNumerator(x));
        bindIntField(gearRatioDenominator, gearTrainInfo.gearRatioDenominator, (x) -> command.gearTrain().setGearRatioDenominator(x));
        bindField(gearEfficiency, gearTrainInfo.efficiency, (x) -> command.gearTrain().setEfficiency(x));
        bindField(maxOutputTorque, gearTrainInfo.maxOutputTorque, (x) -> command.gearTrain().setMaxOutputTorque(x));

        // Add a check so that the user can't just set one
        List.of(gearRatioNumerator.getTextInput(), gearRatioDenominator.getTextInput())
                .forEach(input -> {
                    // Marks this input as an error when either ratio field has text and this
                    // input's text fails ParseUtils.isInteger. With both fields blank there is no
                    // error, so the ratio can be left unset only as a pair.
                    validation.registerValidator(input, (c, v) -> ValidationResult.fromErrorIf(input,
                            "Numerator and denominator must be set together.",
                            (!gearRatioNumerator.getText().isBlank() || !gearRatioDenominator.getText().isBlank()) && !ParseUtils.isInteger(input.getText())));
                    // Each input revalidates the whole support on its own text change. Typing in
                    // the numerator therefore also refreshes the error shown on the denominator.
                    PropUtil.runOnChange(validation::revalidate, input.textProperty());
                });


        // Encoder info
        bindEnumField(outputEncoder, encoderInfo.outputEncoderPort, (x) -> command.encoders().setOutputEncoderPort(x));
        bindEnumField(deflectionEncoder, encoderInfo.deflectionEncoderPort, (x) -> command.encoders().setDeflectionEncoderPort(x));
        bindEnumField(motorEncoder, encoderInfo.motorEncoderPort, (x) -> command.encoders().setMotorEncoderPort(x));
        bindEnumField(torqueSource, encoderInfo.torqueSource, (x) -> command.encoders().setTorqueSource(x));
        // Each encoder sub-form adds its own bindings for the port it configures and writes into
        // this same command.
        encoderA1Controller.bindFields(this, EncoderPort.A1, command);
        encoderA2Controller.bindFields(this, EncoderPort.A2, command);
        encoderB1Controller.bindFields(this, EncoderPort.B1, command);
        encoderB2Controller.bindFields(this, EncoderPort.B2, command);
        encoderHallsController.bindFields(this, EncoderPort.Halls, command);

        // Board info
        bindField(minDutyCycle, boardInfo.minDutyCycle, (x) -> command.board().setMinDutyCycle(x));
        bindField(maxDutyCycle, boardInfo.maxDutyCycle, (x) -> command.board().setMaxDutyCycle(x));
        bindField(maxBoardCurrent, boardInfo.maxBoardCurrent, (x) -> command.board().setMaxBoardCurrent(x));
        bindField(switchingFreq, boardInfo.boardSwitchingFrequency, (x) -> command.board().setSwitchingFrequency(x));
        // These integer board settings go through bindField, so decimals pass validation and the
        // int cast truncates them toward zero: 2.9 is sent as 2.
        bindField(controlDivider, boardInfo.boardControlDivider, (x) -> command.board().setControlDivider((int) x));
        bindField(currentSenseThresholdVds, boardInfo.currentSensingThresholdVds, (x) -> command.board().setCurrentSenseThresholdVds((int) x));
        bindField(currentSenseThresholdWinding, boardInfo.currentSensingThresholdWinding, (x) -> command.board().setCurrentSenseThresholdWinding((int) x));
        bindField(currentFilterSize, boardInfo.currentFilterSize, (x) -> command.board().setCurrentFilterSize((int) x));
        bindField(currentSenseGain, boardInfo.currentSensingGain, (x) -> command.board().setCurrentSenseGain((int) x));
        bindEnumField(windingOrder, boardInfo.windingOrder, (x) -> command.board().setWindingOrder(x));
        bindEnumField(hallOrder, boardInfo.hallOrder, (x) -> command.board().setHallOrder(x));
        bindEnumField(hallOffset, boardInfo.hallOffset, (x) -> command.board().setHallOffset(x));

        // Board calibration
        bindField(calibOffsetIa, boardCalibrationInfo.offsetIa, (x) -> command.boardCalibration().setOffsetIa(x));
        bindField(calibOffsetIb, boardCalibrationInfo.offsetIb, (x) -> command.boardCalibration().setOffsetIb(x));
        bindField(calibOffsetIc, boardCalibrationInfo.offsetIc, (x) -> command.boardCalibration().setOffsetIc(x));
        bindField(calibOffsetIBus, boardCalibrationInfo.offsetIBus, (x) -> command.boardCalibration().setOffsetIBus(x));
        bindField(calibOffsetVa, boardCalibrationInfo.offsetVa, (x) -> command.boardCalibration().setOffsetVa(x));
        bindField(calibOffsetVb, boardCalibrationInfo.offsetVb, (x) -> command.boardCalibration().setOffsetVb(x));
        bindField(calibOffsetVc, boardCalibrationInfo.offsetVc, (x) -> command.boardCalibration().setOffsetVc(x));

        // Thermal model
        bindField(windingThermalResistance, thermalModelInfo.windingThermalResistance, (x) -> command.thermalModel().setWindingThermalResistance(x));
        bindField(windingThermalTimeConstant, thermalModelInfo.windingThermalTimeConstant, (x) -> command.thermalModel().setWindingThermalTimeConst(x));
        bindField(housingThermalResistance, thermalModelInfo.housingThermalResistance, (x) -> command.thermalModel().setHousingThermalResistance(x));
        bindField(housingThermalTimeConstant, thermalModelInfo.housingThermalTimeConstant, (x) -> command.thermalModel().setHousingThermalTimeConst(x));
        bindField(thermalModelStartPercentage, thermalModelInfo.modelStartPercentage, (x) -> command.thermalModel().setModelStartPercentage(x));
        bindField(temperatureSourceUserValue, thermalModelInfo.actuatorTemperatureValue, (x) -> command.thermalModel().setUserValue(x));
        bindEnumField(temperatureSource, thermalModelInfo.temperatureSource, (x) -> command.thermalModel().setTemperatureSource(x));

        // Controller
        bindField(slewRateVoltage, controllerInfo.slewRateVoltage, (x) -> command.controller().setSlewRateVoltage(x));
        bindField(slewRateCurrent, controllerInfo.slewRateCurrent, (x) -> command.controller().setSlewRateCurrent(x));

        // Motor data
        bindField(polePairs, motorInfo.numPolePairs, (x) -> command.motor().setPolePairs((int) x));
        bindField(speedConstant, motorInfo.speedConstant, (x) -> command.motor().setSpeedConstant(x));
        bindField(torqueConstant, motorInfo.torqueConstant, (x) -> command.motor().setTorqueConstant(x));
        bindField(maxMotorSpeed, motorInfo.maxMotorSpeed, (x) -> command.motor().setMaxMotorSpeed(x));
        bindField(windingResistance, motorInfo.windingResistance, (x) -> command.motor().setWindingResistance(x));
        // The entered value is multiplied by 1e-3 before sending, the same millihenry-to-henry
        // scaling the gain suggestion uses: 0.35 becomes 0.00035.
        bindField(windingInductance, motorInfo.windingInductance, (x) -> command.motor().setWindingInductance((float) (x * 1e-3)));
        bindField(windingMaxCurrent, motorInfo.maxWindingCurrent, (x) -> command.motor().setMaxWindingCurrent(x));
        bindField(windingMaxTemp, motorInfo.maxWindingTemperature, (x) -> command.motor().setMaxWindingTemperature(x));
        bindField(motorVelocityTempConstant, motorInfo.velocityTemperatureConstant, (x) -> command.motor().setVelocityTempConstant(x));
        bindField(motorTorqueTempConstant, motorInfo.torqueTemperatureConstant, (x) -> command.motor().setTorqueTempConstant(x));
        bindField(motorRotorInertia, motorInfo.rotorInertia, (x) -> command.motor().setRotorInertia(x));

        // FOC gains
        bindField(focIqKp, controllerInfo.focIqGains.kp, (x) -> command.controller().getMutableIqGains().setProportionalGain(x));
        bindField(focIqKi, controllerInfo.focIqGains.ki, (x) -> command.controller().getMutableIqGains().setIntegralGain(x));
        bindField(focIqIClamp, controllerInfo.focIqGains.iClamp, (x) -> command.controller().getMutableIqGains().setIClamp(x));
        bindField(focIdKp, controllerInfo.focIdGains.kp, (x) -> command.controller().getMutableIdGains().setProportionalGain(x));
        bindField(focIdKi, controllerInfo.focIdGains.ki, (x) -> command.controller().getMutableIdGains().setIntegralGain(x));
        bindField(focIdIClamp, controllerInfo.focIdGains.iClamp, (x) -> command.controller().getMutableIdGains().setIClamp(x));

        // Suggestion
        suggestFocGainsButton.disableProperty().bind(focIdKp.getTextInput().disableProperty());
        suggestFocGainsButton.setOnAction(e -> {
            // The control loop runs at the switching frequency divided by the control divider, and
            // a divider below 1 counts as 1. Example: 20000 Hz with divider 2 gives 10000 Hz.
            final double samplingFrequency = boardInfo.boardSwitchingFrequency.get() / Math.max(boardInfo.boardControlDivider.get(), 1);
            // Rounded to whole hertz: 5% of 10000 Hz gives a default of 500.
            final var defaultBandwidth = Math.round(samplingFrequency * 0.05);

            final var inputDialog = new TextInputDialog(String.valueOf(defaultBandwidth));
            inputDialog.setHeaderText("The controller bandwidth defaults to 5% of the sampling frequency (" +
                    TextUtil.format4digitsWithoutZeros(samplingFrequency / 1000.0) +
                    " KHz).");
            inputDialog.setContentText("Controller bandwidth [Hz]");
            final var result = inputDialog.showAndWait();
            if (result.isPresent()) {
                // The value the user confirms is parsed here; a cancelled dialog skips the whole
                // block.
                final double bwHz = TextUtil.parseDouble(result.get());

                // Any non-finite parse result is rejected with an error and leaves every field
                // unchanged.
                if (!Double.isFinite(bwHz)) {
                    Alerts.showError(result.get() + " is not a valid value.", FxUtils.getEventWindow(e));
                    return;
                }

                // PI gains from the bandwidth, the sampling period and the winding's R/L time constant
                final var Ts = 1.0 / samplingFrequency;
                // Uses the module's reported winding values, not the text in the motor fields, so
                // unsent edits to R or L do not affect the suggestion.
                final double R = motorInfo.windingResistance.get();
                final double L = (float) (motorInfo.windingInductance.get() * 1e-3); // mH to H
                // With a = 1 - exp(-R*Ts/L), Kp = R * 2π*bw*Ts / a. Example: R = 1 Ω, L = 1 mH, Ts
                // = 1e-4 s gives R*Ts/L = 0.1 and a ≈ 0.0952. At bw = 500 Hz, 2π*500*1e-4 ≈ 0.314,
                // so Kp ≈ 3.30.
                double k = R * (2 * Math.PI * bwHz * Ts / (1 - Math.exp(-R * Ts / L)));
                // The integral gain is a itself, about 0.0952 in the example above.
                double i = (1 - Math.exp(-R * Ts / L));
                final var iqGains = new PiGains(k, i);

                // The integrator clamp is 10% of the reported maximum winding current: 5 A gives
                // 0.5.
                final double currentLimit = motorInfo.maxWindingCurrent.get() * 0.1;

                // Write values
                focIqKp.setTextNullable(iqGains.kp);
                focIqKi.setTextNullable(iqGains.ki);
                focIqIClamp.setTextNullable(currentLimit);
                // In simple mode the Id fields are not written here. The runOnChange listener
                // below copies them from the Iq fields as soon as the Iq text changes.
                if (showAdvancedToggle.isSelected()) {
                    focIdKp.setTextNullable(iqGains.kp);
                    focIdKi.setTextNullable(iqGains.ki);
                    focIdIClamp.setTextNullable(currentLimit);
                }
            }
        });

        // Motor encoder calibration
        calibrateMotorEncoderBtn.disableProperty().bind(
                motorEncoder.disabledProperty());
        calibrateMotorEncoderBtn.setOnAction(
                e -> dialogService.show(new MotorEncoderCalibrationDialog())
                        .setOnResult(res -> {
                        })
        );

        // ADC calibration
        calibrateAdcBtn.disableProperty().bind(calibOffsetIa.getTextInput().disabledProperty());
        calibrateAdcBtn.setOnAction(e -> dialogService.show(new AdcCalibrationDialog())
                .setOnResult(res -> {
                    // Only the current offsets come from the dialog result; the voltage offsets Va
                    // to Vc keep their current text.
                    calibOffsetIa.setTextNullable(res.ia);
                    calibOffsetIb.setTextNullable(res.ib);
                    calibOffsetIc.setTextNullable(res.ic);
                    calibOffsetIBus.setTextNullable(res.iBus);
                }));

        // If in simple mode, set the Id values whenever the Iq ones are set
        FxUtils.runOnChange(() -> {
            // This runs when any Iq text changes and when the advanced toggle flips. Switching
            // back to simple mode therefore overwrites hand-edited Id values with the Iq ones at
            // once.
            if (!showAdvancedToggle.isSelected()) {
                focIdKp.setText(focIqKp.getText());
                focIdKi.setText(focIqKi.getText());
                focIdIClamp.setText(focIqIClamp.getText());
            }
        }, showAdvancedToggle.selectedProperty(),
                focIqKp.textProperty(),
                focIqKi.textProperty(),
                focIqIClamp.textProperty());

        // Control mode
        bindEnumField(controlMode, controllerInfo.controlMode, (x) -> command.controller().setControlMode(x));

    }

    <E extends Enum<E>> void bindEnumField(final HEnumInputField<E> input,
                                           final ReadOnlyObjectProperty<E> feedback,
                                           final Consumer<E> commandUpdater) {
        // The Unknown sentinel is picked from the runtime type of the current feedback value. That
        // value must therefore be non-null and of a type listed in getDefaultEnumValue, or binding
        // throws.
        final var defaultValue = getDefaultEnumValue(feedback.get());
        input.initValues(feedback, defaultValue);
        // The false argument registers the validator as not required in ControlsFX, so an empty
        // choice is not an error in itself.
        validation.registerValidator(input.getChoiceBox(), false, ValidationHelper.bindComboBoxValidator(input.getChoiceBox(), feedback, defaultValue));
        onClear.add(input::clear);
        addInputList.add(() -> {
            E inputValue = input.getValue();
            // Only a real choice is sent: null and the Unknown sentinel are both skipped. A
            // HallOrder field left on HallOrder.Unknown adds no hall order to the command.
            if (inputValue != null && inputValue != defaultValue) {
                commandUpdater.accept(inputValue);
            }
        });

    }

    /**
     * Maps a value to the Unknown constant of its own enum type. Each unchecked cast returns a
     * constant of the type just tested, so it matches E.
     */
    private static <E extends Enum<E>> E getDefaultEnumValue(E value) {
        E defaultValue;
        if (value instanceof MotorEncoderType) {
            defaultValue = (E) MotorEncoderType.Unknown;
        } else if (value instanceof EncoderPort) {
            defaultValue = (E) EncoderPort.Unknown;
        } else if (value instanceof TorqueSource) {
            defaultValue = (E) TorqueSource.Unknown;
        } else if (value instanceof TemperatureSource) {
            defaultValue = (E) TemperatureSource.Unknown;
        } else if (value instanceof WindingOrder) {
            defaultValue = (E) WindingOrder.Unknown;
        } else if (value instanceof HallOrder) {
            defaultValue = (E) HallOrder.Unknown;
        } else if (value instanceof HallOffset) {
            defaultValue = (E) HallOffset.Unknown;
        } else if (value instanceof Direction) {
            defaultValue = (E) Direction.Unknown;
        } else if (value instanceof InitializationType) {
            defaultValue = (E) InitializationType.Unknown;
        } else if (value instanceof CalibrationType) {
            defaultValue = (E) CalibrationType.Unknown;
        } else if (value instanceof ControlModeProto) {
            defaultValue = (E) ControlModeProto.Unknown;
        } else {
            // Reached for a null value, because instanceof is false for null, and for any enum
            // type not listed above.
            throw new IllegalArgumentException("Unknown default type for: " + value);
        }
        return defaultValue;
    }

    void bindField(final HDoubleInputField input,
                   final ReadOnlyDoubleProperty feedback,
                   final DoubleSetter commandUpdater) {

        // The field's feedback display tracks the module's reported value for as long as the view
        // lives.
        input.feedbackValueProperty().bind(feedback);
        CustomTextField textInput = input.getTextInput();
        var validator = ValidationHelper.numericToleranceValidator(
                textInput, ParseUtils.FINITE_DOUBLE_VALIDATOR, feedback, 0.001);
        // The validator is built by ValidationHelper from the finite-double check, the feedback
        // property and a 0.001 tolerance, and is registered as not required.
        validation.registerValidator(
                textInput, false,
                validator);

        addInputList.add(() -> {
            // Blank text is skipped, and text that tryParseFiniteDouble cannot turn into a finite
            // number yields null and is skipped too.
            if (!textInput.getText().isBlank()) {
                final var inputValue = ParseUtils.tryParseFiniteDouble(textInput);
                // Narrowed to float before reaching the setter, so precision beyond float is lost:
                // 0.1 is sent as the float nearest to it.
                if (inputValue != null)
                    commandUpdater.accept(inputValue.floatValue());
            }
        });
        onClear.add(textInput::clear);
    }

    /**
     * Same as bindField, but checks and parses whole numbers and passes an int to the setter
     * without any float narrowing. It is used only for the gear ratio pair.
     */
    void bindIntField(final HDoubleInputField input,
                      final ReadOnlyDoubleProperty feedback,
                      final IntConsumer commandUpdater) {
        input.feedbackValueProperty().bind(feedback);
        CustomTextField textInput = input.getTextInput();
        var validator = ValidationHelper.numericToleranceValidator(
                textInput, ParseUtils.INTEGER_VALIDATOR, feedback, 0.001);
        validation.registerValidator(
                textInput, false,
                validator);
        addInputList.add(() -> {
            if (!textInput.getText().isBlank()) {
                // Text that is not an integer parses to null and is left out of the command.
                // Validation normally blocks sending before that can happen.
                final var inputValue = ParseUtils.tryParseInteger(textInput.getText());
                if (inputValue != null)
                    commandUpdater.accept(inputValue);
            }
        });
        onClear.add(textInput::clear);
    }

}
