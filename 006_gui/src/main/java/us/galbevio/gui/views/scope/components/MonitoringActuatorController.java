/*
 * Binds the actuator panel to the currently focused module, so its plot buttons and command
 * sliders follow that module's feedback flags, gains, limits and encoder setup. All wiring happens
 * once in initialize, which needs the FXML control fields and the three injected services already
 * set. Plot buttons are enabled from feedback availability and open plots through the plotting
 * service. Each command slider is gated by its checkbox and the module's command support, has its
 * range bound to limits and gain targets, and is then handed to the slider command service.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXSlider;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.controls.SliderUtil;
import us.galbevio.gui.lib.ControlStrategy;
import us.galbevio.gui.lib.EncoderPort;
import us.galbevio.gui.lib.Feedback2;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.Gains2;
import us.galbevio.gui.lib.ModuleInfo;
import us.galbevio.gui.lib.ModuleLimits;
import us.galbevio.gui.lib.PlotType;
import us.galbevio.gui.lib.PlottingService;
import us.galbevio.gui.lib.SimpleEncoderInfoProperty;
import us.galbevio.gui.lib.SliderCommandService;
import us.galbevio.gui.lib.SliderType;

public class MonitoringActuatorController {

    @FXML private Button plotPositionButton;

    @FXML private Button plotVelocityButton;

    @FXML private Button plotEffortButton;

    @FXML private Button plotAccelsButton;

    @FXML private Button plotGyrosButton;

    @FXML private Button plotLatencyButton;

    @FXML private Button plotVoltageButton;

    @FXML private Button plotCurrentButton;

    @FXML private Button plotTemperatureButton;

    @FXML private Button plotPressureButton;

    @FXML private Button plotPwmButton;

    @FXML private Button plotPacketLossButton;

    @FXML private CheckBox positionEnabledCheckbox;

    @FXML private Text positionUnitLabel;

    @FXML private Button positionTarget;

    @FXML private JFXSlider positionSlider;

    @FXML private CheckBox velocityEnabledCheckbox;

    @FXML private Text velocityUnitLabel;

    @FXML private Button velocityTarget;

    @FXML private JFXSlider velocitySlider;

    @FXML private CheckBox effortEnabledCheckbox;

    @FXML private Text effortUnitLabel;

    @FXML private Button effortTarget;

    @FXML private JFXSlider effortSlider;

    @FXML private Pane cmdSliderPane;

    @FXML private Button undockButton;

    @FXML private Pane sliderPane;

    @FXML private Pane rootPane;

    // Injects
    @Inject
    PlottingService plottingService;
    @Inject
    FocusedModule selectedModule;
    @Inject
    SliderCommandService sliderCommandService;

    @FXML
    void initialize() {

        // The bindings below hang off the properties of the info object captured here, so they
        // track changes to those properties, not to whatever getInfo returns later.
        final ModuleInfo info = selectedModule.getInfo();
        final Feedback2 fbk = info.feedback;
        final Gains2 gains = info.gains;
        final ModuleLimits limits = info.limits;
        // True when at least one of the four temperature sensor flags is true, so a module
        // reporting only sensor C still gets an enabled temperature plot button.
        final BooleanBinding hasTemperatureSensors = fbk.temperatureSensorA
                .or(fbk.temperatureSensorB)
                .or(fbk.temperatureSensorC)
                .or(fbk.temperatureSensorD);
        final BooleanBinding noTempSensors = hasTemperatureSensors.not();

        //Plotting buttons
        plotPositionButton.disableProperty().bind(fbk.positionAvailable.not());
        plotVelocityButton.disableProperty().bind(fbk.velocityAvailable.not());
        plotEffortButton.disableProperty().bind(fbk.effortAvailable.not());
        plotAccelsButton.disableProperty().bind(fbk.accelerometersAvailable.not());
        plotGyrosButton.disableProperty().bind(fbk.gyrosAvailable.not());
        plotTemperatureButton.disableProperty().bind(noTempSensors);
        plotPressureButton.disableProperty().bind(fbk.pressureAvailable.not());
        plotVoltageButton.disableProperty().bind(fbk.voltageAvailable.not());
        plotCurrentButton.disableProperty().bind(fbk.currentAvailable.not());
        plotPwmButton.disableProperty().bind(fbk.pwmAvailable.not());
        // Latency and packet loss depend on packets having arrived rather than on a feedback flag,
        // so both buttons stay disabled while packetCount is 0 and unlock with the first counted
        // packet.
        plotLatencyButton.disableProperty().bind(info.packetCount.isEqualTo(0));
        plotPacketLossButton.disableProperty().bind(info.packetCount.isEqualTo(0));

        // Each handler is created once with a fixed PlotType, and this pairing is the only link
        // between a button and the plot it opens.
        plotPositionButton.setOnAction(plottingService.createPlotHandler(PlotType.Position));
        plotVelocityButton.setOnAction(plottingService.createPlotHandler(PlotType.Velocity));
        plotEffortButton.setOnAction(plottingService.createPlotHandler(PlotType.Effort));
        plotAccelsButton.setOnAction(plottingService.createPlotHandler(PlotType.Accelerometers));
        plotGyrosButton.setOnAction(plottingService.createPlotHandler(PlotType.Gyros));
        plotTemperatureButton.setOnAction(plottingService.createPlotHandler(PlotType.Temperature));
        plotPressureButton.setOnAction(plottingService.createPlotHandler(PlotType.Pressure));
        plotVoltageButton.setOnAction(plottingService.createPlotHandler(PlotType.Voltage));
        plotCurrentButton.setOnAction(plottingService.createPlotHandler(PlotType.Current));
        plotPwmButton.setOnAction(plottingService.createPlotHandler(PlotType.Pwm));
        plotLatencyButton.setOnAction(plottingService.createPlotHandler(PlotType.Latency));
        plotPacketLossButton.setOnAction(plottingService.createPlotHandler(PlotType.PacketLoss));

        // Commanded values
        BooleanBinding disablePosition = fbk.positionCommandSupported.not();
        positionEnabledCheckbox.disableProperty().bind(disablePosition);
        positionSlider.disableProperty().bind(positionEnabledCheckbox.selectedProperty().not().or(disablePosition));
        // The unit label tracks the live slider value, so 1.5708 reads as "1.57 rad"; velocity
        // shows one decimal and effort two.
        positionUnitLabel.textProperty().bind(positionSlider.valueProperty().asString("%.2f rad"));
        BooleanBinding disableVelocity = fbk.velocityCommandSupported.not();
        velocityEnabledCheckbox.disableProperty().bind(disableVelocity);
        velocitySlider.disableProperty().bind(velocityEnabledCheckbox.selectedProperty().not().or(disableVelocity));
        velocityUnitLabel.textProperty().bind(velocitySlider.valueProperty().asString("%.1f rad/s"));
        BooleanBinding disableEffort = fbk.effortCommandSupported.not();
        effortEnabledCheckbox.disableProperty().bind(disableEffort);
        effortSlider.disableProperty().bind(effortEnabledCheckbox.selectedProperty().not().or(disableEffort));
        effortUnitLabel.textProperty().bind(effortSlider.valueProperty().asString("%.2f Nm"));

        SimpleEncoderInfoProperty encoderInfo = info.motorDriverInfo.encoderInfo;
        // True when any of the output, deflection or motor encoder ports is set to
        // PositionCommand.
        BooleanBinding symmetricPosition = encoderInfo.outputEncoderPort.isEqualTo(EncoderPort.PositionCommand)
                .or(encoderInfo.deflectionEncoderPort.isEqualTo(EncoderPort.PositionCommand))
                .or(encoderInfo.motorEncoderPort.isEqualTo(EncoderPort.PositionCommand));
        ReadOnlyObjectProperty<ControlStrategy> controlStrategy = gains.controlStrategy;
        // The fluent calls group left to right, giving ((OFF or DIRECT_PWM or DIRECT_FOC) and not
        // symmetricPosition): the whole command pane is disabled under those three strategies
        // unless an encoder port is set to PositionCommand, in which case it stays enabled
        // whatever the strategy.
        cmdSliderPane.disableProperty().bind(controlStrategy.isEqualTo(ControlStrategy.OFF)
                .or(controlStrategy.isEqualTo(ControlStrategy.DIRECT_PWM))
                .or(controlStrategy.isEqualTo(ControlStrategy.DIRECT_FOC))
                .and(symmetricPosition.not())
        );

        // Each slider's range is bound to the module's limits and to the gain target bounds. The
        // last argument is 2π for position and 1.0 for velocity and effort.
        SliderUtil.bindSliderRange(positionSlider,
                limits.positionMin, limits.positionMax,
                gains.positionTargetMin, gains.positionTargetMax, 2 * Math.PI);
        SliderUtil.bindSliderRange(velocitySlider,
                limits.velocityMin, limits.velocityMax,
                gains.velocityTargetMin, gains.velocityTargetMax, 1.0);
        SliderUtil.bindSliderRange(effortSlider,
                limits.effortMin, limits.effortMax,
                gains.effortTargetMin, gains.effortTargetMax, 1.0);

        // Command sending is delegated per axis. The service gets that axis's checkbox, target
        // button and slider only after the slider ranges have been bound above.
        sliderCommandService.bindSlider(SliderType.Position, positionEnabledCheckbox, positionTarget, positionSlider);
        sliderCommandService.bindSlider(SliderType.Velocity, velocityEnabledCheckbox, velocityTarget, velocitySlider);
        sliderCommandService.bindSlider(SliderType.Effort, effortEnabledCheckbox, effortTarget, effortSlider);

        // Only the slider pane is passed to undock, so the plot buttons stay in place.
        FxUtil.undock(undockButton, sliderPane, "Actuator commands");
    }

}
