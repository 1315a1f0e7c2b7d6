package us.galbevio.gui.views.scope.components;

import atlantafx.base.controls.CustomTextField;

import io.fair_acc.chartfx.utils.PropUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import javax.inject.Inject;
import javax.xml.transform.sax.SAXSource;

import lombok.Generated;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;

import us.galbevio.gui.controls.HDoubleInputField;
import us.galbevio.gui.controls.HEnumInputField;
import us.galbevio.gui.controls.TextUtil;
import us.galbevio.gui.lib.ValueConsumers;
import us.galbevio.gui.lib.ahh;
import us.galbevio.gui.lib.MotorDriver;
import us.galbevio.gui.lib.aid;
import us.galbevio.gui.lib.aif;
import us.galbevio.gui.lib.aja;
import us.galbevio.gui.lib.CalibrationType;
import us.galbevio.gui.lib.Direction;
import us.galbevio.gui.lib.InitializationType;
import us.galbevio.gui.lib.EncoderPort;
import us.galbevio.gui.lib.MotorEncoderType;
import us.galbevio.gui.lib.HallOffset;
import us.galbevio.gui.lib.HallOrder;
import us.galbevio.gui.lib.ControlModeProto;
import us.galbevio.gui.lib.TemperatureSource;
import us.galbevio.gui.lib.TorqueSource;
import us.galbevio.gui.lib.WindingOrder;
import us.galbevio.gui.lib.atn;
import us.galbevio.gui.lib.auj;
import us.galbevio.gui.lib.avv;
import us.galbevio.gui.lib.axf;
import us.galbevio.gui.lib.axg;
import us.galbevio.gui.lib.axh;
import us.galbevio.gui.lib.axk;
import us.galbevio.gui.lib.axo;
import us.galbevio.gui.lib.axs;
import us.galbevio.gui.lib.axy;
import us.galbevio.gui.lib.axz;
import us.galbevio.gui.lib.ayd;
import us.galbevio.gui.lib.ayh;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.azz;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.bbv;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.bgh;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.scope.dialogs.calibrate.AdcCalibrationDialog;
import us.galbevio.gui.views.scope.dialogs.calibrate.MotorEncoderCalibrationDialog;
import us.galbevio.gui.views.scope.dialogs.motordriver.SaveMotorDriverXmlDialog;

public class MotorDriverController extends BaseFxmlController {

    @FXML
    private Button calibrateAdcBtn;

    @FXML
    private Button clearBtn;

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
    private HDoubleInputField motorElectricalPowerLimit;

    @FXML
    private HDoubleInputField motorMechanicalPowerLimit;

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

    List<Runnable> addInputList = new ArrayList<>();
    List<Runnable> onClear = new ArrayList<>();
    ValidationSupport validation;

    @Inject
    ayh properties;

    @Inject
    CommandService commandService;

    @Inject
    ModuleState device;

    @Inject
    ModuleSelection selector;

    @Inject
    FileDialogs fileChooser;

    @Inject
    azz notificationService;

    @Inject
    SaveMotorDriverXmlDialog saveMotorDriverXmlDialog;

    @Inject
    MotorEncoderCalibrationDialog motorEncoderCalibrationDialog;

    @Inject
    AdcCalibrationDialog adcCalibrationDialog;

    @Inject
    DialogHelper dialogService;

    @Override
    public void initializeFx() {
        validation = bgh.a();

        MotorDriverCommand command = new MotorDriverCommand();
        setupInputFields(command);
        BooleanBinding isNothingSelected = selector.selectionSingle().not();

        clearBtn.setOnAction(event -> onClear.forEach(Runnable::run));

        avv.a(sendBtn, bgh.b(validation));
        sendBtn.disableProperty().bind(isNothingSelected.or(validation.invalidProperty()));
        sendBtn.setOnAction(e -> {
            command.clear();
            addInputList.forEach(Runnable::run);
            if (persistToggle.isSelected()) {
                command.setPersistAllFlag();
            }
            commandService.a(selector.getSelectedAddresses(), command);
        });

        resetBtn.disableProperty().bind(selector.selectionEmpty());
        resetBtn.setOnAction(e -> {
            command.clear();
            commandService.a(selector.getSelectedAddresses(), command.setResetFlag());
        });
        avv.a(resetBtn, device.needsResetProperty());

        // Bind options
        persistToggle.selectedProperty().bindBidirectional(properties.g);
        showAdvancedToggle.selectedProperty().bindBidirectional(properties.h);

        // Setup save / load
        saveFileBtn.disableProperty().bind(isNothingSelected);
        loadFileBtn.disableProperty().bind(isNothingSelected);
        saveFileBtn.setOnAction(this::saveToFile);
        loadFileBtn.setOnAction(this::loadFromFile);
    }

    void saveToFile(ActionEvent event) {
        // Refresh content and show dialog
        saveMotorDriverXmlDialog.setContent(MotorDriver.fromInfo(device.getInfo()));
        dialogService.a(saveMotorDriverXmlDialog);
    }

    void loadFromFile(ActionEvent event) {
        Window window = FxUtils.a(event);
        fileChooser.a(fileChooser.c, "lastDriverConfigChoiceDirectory");
        File file;
        if ((file = fileChooser.b(fileChooser.c.showOpenDialog(window), "lastDriverConfigChoiceDirectory")) == null) {
            return;
        }

        try {
            SAXSource source = aja.getSourceWithIncludes(file);
            MotorDriver config = new ValueConsumers().readXml(source);
            setFieldsFromXml(config);
        } catch (Exception e) {
            notificationService.f(e);
        }
    }

    private void setFieldsFromXml(MotorDriver config) {
        { // --- Motor Parameters ---
            aid motor;
            if ((motor = config.getMotor()) != null) {
                polePairs.setTextNullable(motor.getPolePairs());
                speedConstant.setTextNullable(motor.getSpeedConstant());
                torqueConstant.setTextNullable(motor.getTorqueConstant());
                maxMotorSpeed.setTextNullable(motor.getMaxMotorSpeed());
                windingResistance.setTextNullable(motor.getWindingResistance());
                windingInductance.setTextNullable(motor.getWindingInductance());
                windingMaxCurrent.setTextNullable(motor.getMaxWindingCurrent());
                windingMaxTemp.setTextNullable(motor.getMaxWindingTemperature());
                motorTorqueTempConstant.setTextNullable(motor.getTorqueTempConstant());
                motorVelocityTempConstant.setTextNullable(motor.getVelocityTempConstant());
                motorRotorInertia.setTextNullable(motor.getRotorInertia());
            }
        }

        // --- Thermal Model Configuration ---
        {
            aif thermalModel;
            if ((thermalModel = config.getThermalModel()) != null) {
                windingThermalResistance.setTextNullable(thermalModel.getWindingThermalResistance());
                windingThermalTimeConstant.setTextNullable(thermalModel.getWindingThermalTimeConst());
                housingThermalResistance.setTextNullable(thermalModel.getHousingThermalResistance());
                housingThermalTimeConstant.setTextNullable(thermalModel.getHousingThermalTimeConst());
                Optional.ofNullable(thermalModel.getTemperatureSource()).map(TemperatureSource::a).ifPresent(temperatureSource::setValue);
                temperatureSourceUserValue.setTextNullable(thermalModel.getUserValue());
                thermalModelStartPercentage.setTextNullable(thermalModel.getModelStartPercentage());
            }
        }

        // --- Controller Parameters ---
        {
            ahh controller;
            if ((controller = config.getController()) != null) {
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
                motorElectricalPowerLimit.setTextNullable(controller.getMotorElectricalPowerLimit());
                motorMechanicalPowerLimit.setTextNullable(controller.getMotorMechanicalPowerLimit());
            }
        }

        // --- Encoders ---
        {
            Optional.ofNullable(config.getEncoders()).ifPresent(encoders -> {
                Optional.ofNullable(encoders.getMotorEncoderPort()).map(EncoderPort::a).ifPresent(motorEncoder::setValue);
                Optional.ofNullable(encoders.getOutputEncoderPort()).map(EncoderPort::a).ifPresent(outputEncoder::setValue);
                Optional.ofNullable(encoders.getDeflectionEncoderPort()).map(EncoderPort::a).ifPresent(deflectionEncoder::setValue);
                Optional.ofNullable(encoders.getTorqueSource()).map(TorqueSource::a).ifPresent(torqueSource::setValue);

                Optional.ofNullable(encoders.getHallSwitches()).ifPresent(encoderHallsController::setFromXml);
                Optional.ofNullable(encoders.getEncoderA1()).ifPresent(encoderA1Controller::setFromXml);
                Optional.ofNullable(encoders.getEncoderA2()).ifPresent(encoderA2Controller::setFromXml);
                Optional.ofNullable(encoders.getEncoderB1()).ifPresent(encoderB1Controller::setFromXml);
                Optional.ofNullable(encoders.getEncoderB2()).ifPresent(encoderB2Controller::setFromXml);
            });
        }

        // --- Board Configuration ---
        {
            Optional.ofNullable(config.getBoard()).ifPresent(board -> {
                minDutyCycle.setTextNullable(board.getMinDutyCycle());
                maxDutyCycle.setTextNullable(board.getMaxDutyCycle());
                maxBoardCurrent.setTextNullable(board.getMaxBoardCurrent());
                switchingFreq.setTextNullable(board.getSwitchingFrequency());
                currentSenseThresholdVds.setTextNullable(board.getCurrentSenseThresholdVds());
                currentSenseThresholdWinding.setTextNullable(board.getCurrentSenseThresholdWinding());
                currentSenseGain.setTextNullable(board.getCurrentSenseGain());
                currentFilterSize.setTextNullable(board.getCurrentFilterSize());
                controlDivider.setTextNullable(board.getControlDivider());

                Optional.ofNullable(board.getWindingOrder()).map(WindingOrder::a).ifPresent(windingOrder::setValue);
                Optional.ofNullable(board.getHallOrder()).map(HallOrder::a).ifPresent(hallOrder::setValue);
                Optional.ofNullable(board.getHallOffset()).map(HallOffset::a).ifPresent(hallOffset::setValue);
            });
        }

        // --- Board Calibration ---
        {
            Optional.ofNullable(config.getBoardCalibration()).ifPresent(calibration -> {
                calibOffsetIa.setTextNullable(calibration.getOffsetIa());
                calibOffsetIb.setTextNullable(calibration.getOffsetIb());
                calibOffsetIc.setTextNullable(calibration.getOffsetIc());
                calibOffsetIBus.setTextNullable(calibration.getOffsetIBus());
                calibOffsetVa.setTextNullable(calibration.getOffsetVa());
                calibOffsetVb.setTextNullable(calibration.getOffsetVb());
                calibOffsetVc.setTextNullable(calibration.getOffsetVc());
            });
        }

        // --- Gear Train ---
        {
            Optional.ofNullable(config.getGearTrain()).ifPresent(gearTrain -> {
                gearRatioNumerator.setTextNullable(config.getGearTrain().getGearRatioNumerator());
                gearRatioDenominator.setTextNullable(config.getGearTrain().getGearRatioDenominator());
                gearEfficiency.setTextNullable(config.getGearTrain().getEfficiency());
                maxOutputTorque.setTextNullable(gearTrain.getMaxOutputTorque());
            });
        }
    }

    private void setupInputFields(MotorDriverCommand command) {
        axs info = device.getInfo();
        axy driverInfo = info.a_14;
        axo gearTrainInfo = driverInfo.a_5;
        axk encoderInfo = driverInfo.a_4;
        axy motorDriverInfo = driverInfo;
        axg boardInfo = motorDriverInfo.a_2;
        axh controllerInfo = motorDriverInfo.a_3;
        axz motorInfo = motorDriverInfo.a_6;
        ayd thermalModelInfo = motorDriverInfo.a_7;
        axf boardCalibrationInfo = driverInfo.a;

        // Gear train
        bindIntField(gearRatioNumerator, gearTrainInfo.bx_2, f -> command.gearTrain().a(f));
        bindIntField(gearRatioDenominator, gearTrainInfo.bw_2, f -> command.gearTrain().b(f));
        bindField(gearEfficiency, gearTrainInfo.bv, f -> command.gearTrain().a(f));
        bindField(maxOutputTorque, gearTrainInfo.by_2, f -> command.gearTrain().b(f));

        CustomTextField focRatioNumerator = gearRatioNumerator.getTextInput();
        CustomTextField focRatioDenominator = gearRatioDenominator.getTextInput();
        List.of(focRatioNumerator, focRatioDenominator).forEach(field -> {
            validation.registerValidator(field, (control, value) -> {
                boolean hasValue = !gearRatioNumerator.getText().isBlank() ||
                        !gearRatioDenominator.getText().isBlank();
                return ValidationResult.fromErrorIf(field,
                        "Numerator and denominator must be set together.",
                        hasValue && !ParseUtils.isInteger(field.getText()));
            });
            PropUtil.runOnChange(validation::revalidate, field.textProperty());
        });

        // Encoders
        bindEnumField(outputEncoder, encoderInfo.s, e -> command.encoders().b(e.a_2));
        bindEnumField(deflectionEncoder, encoderInfo.q, e -> command.encoders().c(e.a_2));
        bindEnumField(motorEncoder, encoderInfo.r, e -> command.encoders().a(e.a_2));
        bindEnumField(torqueSource, encoderInfo.t, t -> command.encoders().a(t.a_2));
        encoderA1Controller.bindFields(this, EncoderPort.A1, command);
        encoderA2Controller.bindFields(this, EncoderPort.A2, command);
        encoderB1Controller.bindFields(this, EncoderPort.B1, command);
        encoderB2Controller.bindFields(this, EncoderPort.B2, command);
        encoderHallsController.bindFields(this, EncoderPort.Halls, command);

        // Board
        bindField(minDutyCycle, boardInfo.aj_2, f -> command.board().a(f));
        bindField(maxDutyCycle, boardInfo.ai_2, f -> command.board().b(f));
        bindField(maxBoardCurrent, boardInfo.ah_3, f -> command.board().c(f));
        bindField(switchingFreq, boardInfo.ac_2, f -> command.board().d(f));
        bindField(controlDivider, boardInfo.ab, f -> command.board().e((int) f));
        bindField(currentSenseThresholdVds, boardInfo.af_2, f -> command.board().a((int) f));
        bindField(currentSenseThresholdWinding, boardInfo.ag_2, f -> command.board().b((int) f));
        bindField(currentFilterSize, boardInfo.ad_2, f -> command.board().d((int) f));
        bindField(currentSenseGain, boardInfo.ae_2, f -> command.board().c((int) f));

        bindEnumField(windingOrder, boardInfo.k, e -> command.board().a(e.a_2));
        bindEnumField(hallOrder, boardInfo.j, e -> command.board().a(e.a_2));
        bindEnumField(hallOffset, boardInfo.i, e -> command.board().a(e.a_2));

        // Board calibration
        bindField(calibOffsetIa, boardCalibrationInfo.V_2, f -> command.boardCalibration().a(f));
        bindField(calibOffsetIb, boardCalibrationInfo.W_2, f -> command.boardCalibration().b(f));
        bindField(calibOffsetIc, boardCalibrationInfo.X_2, f -> command.boardCalibration().c(f));
        bindField(calibOffsetIBus, boardCalibrationInfo.U, f -> command.boardCalibration().d(f));
        bindField(calibOffsetVa, boardCalibrationInfo.Y_2, f -> command.boardCalibration().e(f));
        bindField(calibOffsetVb, boardCalibrationInfo.Z_2, f -> command.boardCalibration().f(f));
        bindField(calibOffsetVc, boardCalibrationInfo.aa_2, f -> command.boardCalibration().g(f));

        // Thermal model
        bindField(windingThermalResistance, thermalModelInfo.cN_2, f -> command.thermalModel().a(f));
        bindField(windingThermalTimeConstant, thermalModelInfo.cO_2, f -> command.thermalModel().c(f));
        bindField(housingThermalResistance, thermalModelInfo.cK, f -> command.thermalModel().b(f));
        bindField(housingThermalTimeConstant, thermalModelInfo.cL_2, f -> command.thermalModel().d(f));
        bindField(thermalModelStartPercentage, thermalModelInfo.cM_2, f -> command.thermalModel().f(f));
        bindField(temperatureSourceUserValue, thermalModelInfo.cJ, f -> command.thermalModel().e(f));
        bindEnumField(temperatureSource, thermalModelInfo.H, e -> command.thermalModel().a(e.a_2));

        // Limits
        bindField(slewRateVoltage, controllerInfo.ao_2, f -> command.controller().b(f));
        bindField(slewRateCurrent, controllerInfo.an_2, f -> command.controller().c(f));
        bindField(motorElectricalPowerLimit, controllerInfo.ak, f -> command.controller().d(f));
        bindField(motorMechanicalPowerLimit, controllerInfo.al_2, f -> command.controller().e(f));

        // Motor
        bindField(polePairs, motorInfo.cv_2, f -> command.motor().a((int) f));
        bindField(speedConstant, motorInfo.cx_2, f -> command.motor().f(f));
        bindField(torqueConstant, motorInfo.cy_2, f -> command.motor().g(f));
        bindField(maxMotorSpeed, motorInfo.cs, f -> command.motor().c(f));
        bindField(windingResistance, motorInfo.cC_2, f -> command.motor().e(f));
        bindField(windingInductance, motorInfo.cB_2, f -> command.motor().d((float) (f * 1e-3)));
        bindField(windingMaxCurrent, motorInfo.ct, f -> command.motor().a(f));
        bindField(windingMaxTemp, motorInfo.cu_2, f -> command.motor().b(f));
        bindField(motorVelocityTempConstant, motorInfo.cA_2, f -> command.motor().i(f));
        bindField(motorTorqueTempConstant, motorInfo.cz_2, f -> command.motor().h(f));
        bindField(motorRotorInertia, motorInfo.cw_2, f -> command.motor().j(f));

        // FOC
        bindField(focIqKp, controllerInfo.b.aE_2, f -> command.controller().b().a(f));
        bindField(focIqKi, controllerInfo.b.aD_2, f -> command.controller().b().b(f));
        bindField(focIqIClamp, controllerInfo.b.aC, f -> command.controller().b().f(f));
        bindField(focIdKp, controllerInfo.a.aE_2, f -> command.controller().a_3().a(f));
        bindField(focIdKi, controllerInfo.a.aD_2, f -> command.controller().a_3().b(f));
        bindField(focIdIClamp, controllerInfo.a.aC, f -> command.controller().a_3().f(f));

        suggestFocGainsButton.disableProperty().bind(focIdKp.getTextInput().disableProperty());
        suggestFocGainsButton.setOnAction(e -> {
            // Prompt for bandwidth
            double samplingFreqHz = boardInfo.ac_2.get();
            double controlDividerVal = Math.max(boardInfo.ab.get(), 1.0);
            double controllerFreqHz = samplingFreqHz / controlDividerVal;
            long defaultBandwidth = Math.round(controllerFreqHz * 0.05);
            TextInputDialog focDialog = new TextInputDialog(String.valueOf(defaultBandwidth));
            focDialog.setHeaderText("The controller bandwidth defaults to 5% of the sampling frequency ("
                    + atn.a(controllerFreqHz / 1000.0) + " KHz).");
            focDialog.setContentText("Controller bandwidth [Hz]");
            Optional<String> result = focDialog.showAndWait();
            if (result.isPresent()) {

                // Get parameter from string
                double bandwidthHz = TextUtil.parseDouble(result.get());
                if (!Double.isFinite(bandwidthHz)) {
                    Alerts.a(result.get() + " is not a valid value.", FxUtils.a(e));
                    return;
                }

                // Calculate d-q gains
                double resistance = motorInfo.cC_2.get();
                double inductance = (float) (motorInfo.cB_2.get() * 1e-3);
                double samplePeriod = 1.0 / controllerFreqHz;
                double decay = 1.0 - Math.exp(-resistance * samplePeriod / inductance);
                bbv gains = new bbv(resistance * (bandwidthHz * (2 * Math.PI) * samplePeriod / decay), decay);
                double iclamp = motorInfo.ct.get() * 0.1;

                // Set values to UI
                focIqKp.setTextNullable(gains.dv);
                focIqKi.setTextNullable(gains.dw);
                focIqIClamp.setTextNullable(iclamp);

                if (showAdvancedToggle.isSelected()) {
                    focIdKp.setTextNullable(gains.dv);
                    focIdKi.setTextNullable(gains.dw);
                    focIdIClamp.setTextNullable(iclamp);
                }

            }
        });

        // Motor encoder calibration dialog
        calibrateMotorEncoderBtn.disableProperty().bind(motorEncoder.disabledProperty());
        calibrateMotorEncoderBtn.setOnAction(e -> {
            dialogService.a(motorEncoderCalibrationDialog)
                    .setOnResult(result -> {});
        });

        // ADC calibration dialog
        calibrateAdcBtn.disableProperty().bind(calibOffsetIa.getTextInput().disabledProperty());
        calibrateAdcBtn.setOnAction(e -> {
            dialogService.a(adcCalibrationDialog)
                    .setOnResult(calibration -> {
                        // Update fields
                        calibOffsetIa.setTextNullable(calibration.Q);
                        calibOffsetIb.setTextNullable(calibration.R);
                        calibOffsetIc.setTextNullable(calibration.S);
                        calibOffsetIBus.setTextNullable(calibration.T);
                    });
        });

        // Mirror the q-axis gains to the d-axis unless advanced settings are shown
        FxUtils.b(() -> {
            if (!showAdvancedToggle.isSelected()) {
                focIdKp.setText(focIqKp.getText());
                focIdKi.setText(focIqKi.getText());
                focIdIClamp.setText(focIqIClamp.getText());
            }
        }, showAdvancedToggle.selectedProperty(), focIqKp.textProperty(), focIqKi.textProperty(),
                focIqIClamp.textProperty());

        // Control Mode
        controlMode.getChoiceBox().setDisable(true);
        bindEnumField(controlMode, controllerInfo.l, e -> {});

    }

    <E extends Enum<E>> void bindEnumField(HEnumInputField<E> field,
                                           ReadOnlyObjectProperty<E> property,
                                           Consumer<E> consumer) {

        E defaultValue = getDefaultEnumValue(property.get());
        field.initValues(property, defaultValue);
        validation.registerValidator(field.getChoiceBox(), false, bgh.a(field));
        onClear.add(field::clear);

        addInputList.add(() -> {
            E val;
            if ((val = field.getValue()) != null && val != defaultValue) {
                consumer.accept(val);
            }
        });
    }

    private static <E extends Enum<E>> E getDefaultEnumValue(E e) {
        if (e instanceof MotorEncoderType) {
            return (E) MotorEncoderType.Unknown;
        } else if (e instanceof EncoderPort) {
            return (E) EncoderPort.Unknown;
        } else if (e instanceof TorqueSource) {
            return (E) TorqueSource.Unknown;
        } else if (e instanceof TemperatureSource) {
            return (E) TemperatureSource.Unknown;
        } else if (e instanceof WindingOrder) {
            return (E) WindingOrder.Unknown;
        } else if (e instanceof HallOrder) {
            return (E) HallOrder.Unknown;
        } else if (e instanceof HallOffset) {
            return (E) HallOffset.Unknown;
        } else if (e instanceof Direction) {
            return (E) Direction.Unknown;
        } else if (e instanceof InitializationType) {
            return (E) InitializationType.Unknown;
        } else if (e instanceof CalibrationType) {
            return (E) CalibrationType.Unknown;
        } else if (e instanceof ControlModeProto) {
            return (E) ControlModeProto.Unknown;
        } else throw new IllegalArgumentException("Unknown default type for: " + e);
    }

    void bindField(HDoubleInputField field, ReadOnlyDoubleProperty property, auj consumer) {
        field.feedbackValueProperty().bind(property);
        CustomTextField textInput;
        Validator<String> validator =
                bgh.a(textInput = field.getTextInput(),
                        ParseUtils.FINITE_DOUBLE_VALIDATOR,
                        property,
                        1e-3);
        validation.registerValidator(textInput, false, validator);
        addInputList.add(() -> {
            if (!textInput.getText().isBlank()) {
                Double value;
                if ((value = ParseUtils.tryParseFiniteDouble(textInput)) != null) {
                    consumer.accept(value.floatValue());
                }
            }
        });

        onClear.add(textInput::clear);
    }

    void bindIntField(HDoubleInputField field, ReadOnlyDoubleProperty property, IntConsumer consumer) {
        field.feedbackValueProperty().bind(property);
        CustomTextField textInput;
        Validator<String> validator =
                bgh.a(textInput = field.getTextInput(),
                        ParseUtils.INTEGER_VALIDATOR,
                        property,
                        1e-3);

        validation.registerValidator(textInput, false, validator);
        addInputList.add(() -> {
            if (!textInput.getText().isBlank()) {
                Integer value;
                if ((value = ParseUtils.tryParseInteger(textInput.getText())) != null) {
                    consumer.accept(value);
                }
            }
        });

        onClear.add(textInput::clear);
    }

    @Generated
    public ToggleButton getPersistToggle() {
        return persistToggle;
    }
}
