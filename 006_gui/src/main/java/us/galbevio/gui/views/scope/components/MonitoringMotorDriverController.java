/*
 * Wires the scope view's motor-driver command panel and plot buttons to the device state held by
 * the injected ModuleState. initialize dereferences module, plottingService and
 * sliderCommandService right away, so they must be set before the FXML loader calls it. It takes
 * the feedback, gains, limits and driver properties from one info object and binds enablement,
 * visibility, unit labels and slider ranges to them, so the view follows later property changes
 * without further calls. The five command channels (PWM, Iq, Id, Vq, Vd) share one checkbox,
 * slider, target button and label pattern, and each is then registered with SliderCommandService.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXSlider;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.controls.Observables;
import us.galbevio.gui.controls.SliderUtil;
import us.galbevio.gui.controls.buttons.HTargetButton;
import us.galbevio.gui.lib.ControlStrategy;
import us.galbevio.gui.lib.Feedback2;
import us.galbevio.gui.lib.Gains2;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.SimpleMotorDriverFeedbackProperty;
import us.galbevio.gui.lib.SimpleMotorDriverInfoProperty;
import us.galbevio.gui.lib.MotorInfoProperty;
import us.galbevio.gui.lib.ModuleLimits;
import us.galbevio.gui.lib.SliderCommandService;
import us.galbevio.gui.lib.SliderType;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.PlottingService;
import us.galbevio.gui.lib.PlotType;
import us.galbevio.gui.lib.FxUtils;

public class MonitoringMotorDriverController implements Initializable {

    @FXML
    private CheckBox pwmEnabledCheckbox;

    @FXML
    private Text pwmUnitLabel;

    @FXML
    private Button pwmTarget;

    @FXML
    private JFXSlider pwmSlider;

    @FXML
    private Pane pwmSliderPane;

    @FXML
    private JFXSlider idSlider;

    @FXML
    private HTargetButton idTarget;

    @FXML
    private Text idUnitLabel;

    @FXML
    private JFXCheckBox iqEnabledCheckbox;

    @FXML
    private JFXCheckBox idEnabledCheckbox;

    @FXML
    private JFXSlider iqSlider;

    @FXML
    private HTargetButton iqTarget;

    @FXML
    private Text iqUnitLabel;

    @FXML
    private JFXSlider vdSlider;

    @FXML
    private HTargetButton vdTarget;

    @FXML
    private Text vdUnitLabel;

    @FXML
    private JFXCheckBox vdEnabledCheckbox;

    @FXML
    private JFXCheckBox vqEnabledCheckbox;

    @FXML
    private JFXSlider vqSlider;

    @FXML
    private HTargetButton vqTarget;

    @FXML
    private Text vqUnitLabel;

    @FXML
    private Button plotFocCurrentButton;

    @FXML
    private Button plotFocVoltageButton;

    @FXML
    private Button plotHallStateButton;

    @FXML
    private Button plotPhaseCurrentButton;

    @FXML
    private Button plotPhaseDutyCycleButton;

    @FXML
    private Button plotPhaseVoltageButton;

    @FXML
    private Button plotMotorPositionButton;

    @FXML
    private Button plotMotorVelocityButton;

    @FXML
    private Button plotPwmButton;

    @FXML
    private Pane focSliderPane;

    @FXML
    private Button undockButton;

    @FXML
    private Pane sliderPane;

    /**
     * Receives each channel's checkbox, target button and slider at the end of initialize.
     */
    @Inject
    SliderCommandService sliderCommandService;

    /**
     * Supplies one action handler per PlotType for the plot buttons.
     */
    @Inject
    PlottingService plottingService;

    /**
     * Source of every observable read in initialize; a null here fails on the first line of that
     * method.
     */
    @Inject
    ModuleState module;

    /**
     * Every binding is created once here, and none is released in this class, so each lasts as
     * long as its controls.
     */
    public void initialize(URL url, ResourceBundle resources) {

        // Other state
        SimpleDeviceState info = module.getInfo();
        // All references below come from the single getInfo() result, so the bindings track
        // changes to its properties, not a later replacement of the info object itself.
        SimpleMotorDriverInfoProperty driverInfo = info.motorDriverInfo;
        SimpleMotorDriverFeedbackProperty driverFeedback = info.driverFeedback;
        Feedback2 feedback = info.feedback;
        Gains2 gains = info.gains;
        ModuleLimits limits = info.limits;

        // Plot buttons
        plotFocCurrentButton.disableProperty().bind(driverFeedback.focIdNotNaN.not());
        // Each plot button stays disabled while its signal is missing; for example, the FOC
        // voltage plot stays greyed out until Vd commands become available. The cast throws
        // ClassCastException during initialize if the field holds anything other than a
        // ReadOnlyBooleanProperty.
        plotFocVoltageButton.disableProperty().bind(((ReadOnlyBooleanProperty) driverFeedback.focVdCommandAvailable).not());
        plotPwmButton.disableProperty().bind(feedback.pwmAvailable.not());
        plotHallStateButton.disableProperty().bind(driverFeedback.hallStateNotNaN.not());
        plotPhaseCurrentButton.disableProperty().bind(driverFeedback.phaseCurrentANotNaN.not());
        plotPhaseDutyCycleButton.disableProperty().bind(driverFeedback.phaseDutyCycleANotNaN.not());
        plotPhaseVoltageButton.disableProperty().bind(driverFeedback.phaseVoltageANotNaN.not());
        plotMotorPositionButton.disableProperty().bind(module.getFeedback().innerFocIqCommandAvailable.not());
        plotMotorVelocityButton.disableProperty().bind(module.getFeedback().innerFocVqCommandAvailable.not());

        // A disabled JFX button does not fire its action, so a plot can only be opened while the
        // disable binding above is false.
        plotFocCurrentButton.setOnAction(plottingService.createPlotAction(PlotType.FocCurrent));
        plotFocVoltageButton.setOnAction(plottingService.createPlotAction(PlotType.FocVoltage));
        plotPwmButton.setOnAction(plottingService.createPlotAction(PlotType.Pwm));
        plotHallStateButton.setOnAction(plottingService.createPlotAction(PlotType.HallState));
        plotPhaseCurrentButton.setOnAction(plottingService.createPlotAction(PlotType.PhaseCurrent));
        plotPhaseDutyCycleButton.setOnAction(plottingService.createPlotAction(PlotType.PhaseDutyCycle));
        plotPhaseVoltageButton.setOnAction(plottingService.createPlotAction(PlotType.PhaseVoltage));
        plotMotorPositionButton.setOnAction(plottingService.createPlotAction(PlotType.MotorPosition));
        plotMotorVelocityButton.setOnAction(plottingService.createPlotAction(PlotType.MotorVelocity));

        // General rules

        // Do not allow slider commands and disable all sliders if
        // using automatic control or if the desired command is not
        // available.

        // pwm
        final Feedback2 feedback1 = feedback;
        // The same cast rule applies as for the plot buttons: a field that is not a
        // ReadOnlyBooleanProperty stops initialize here.
        ReadOnlyBooleanProperty availablePwm = (ReadOnlyBooleanProperty) feedback1.pwmCommandAvailable;
        BooleanBinding unavailablePwm = availablePwm.not();
        pwmEnabledCheckbox.disableProperty().bind(unavailablePwm);
        // The slider is enabled only when its checkbox is ticked and the command is available. If
        // it is ticked but the command is unavailable, or available but unticked, the slider stays
        // disabled, and the tick is kept when availability drops.
        pwmSlider.disableProperty().bind(pwmEnabledCheckbox.selectedProperty().not().or(unavailablePwm));
        // The label follows the slider value, so 0.456 shows as 0.46 pwm.
        pwmUnitLabel.textProperty().bind(pwmSlider.valueProperty().asString("%.2f pwm"));

        // iq
        final SimpleMotorDriverFeedbackProperty driverFeedback1 = driverFeedback;
        ReadOnlyBooleanProperty availableIq = (ReadOnlyBooleanProperty) driverFeedback1.focIqCommandAvailable;
        BooleanBinding unavailableIq = availableIq.not();
        iqEnabledCheckbox.disableProperty().bind(unavailableIq);
        // Same rule as PWM: when Iq is unavailable, the checkbox and slider are both disabled,
        // whatever the tick state.
        iqSlider.disableProperty().bind(iqEnabledCheckbox.selectedProperty().not().or(unavailableIq));
        // Current channels are labelled in amperes, such as 1.50 A.
        iqUnitLabel.textProperty().bind(iqSlider.valueProperty().asString("%.2f A"));

        // id
        ReadOnlyBooleanProperty availableId = (ReadOnlyBooleanProperty) driverFeedback1.focIdCommandAvailable;
        BooleanBinding unavailableId = availableId.not();
        idEnabledCheckbox.disableProperty().bind(unavailableId);
        idSlider.disableProperty().bind(idEnabledCheckbox.selectedProperty().not().or(unavailableId));
        idUnitLabel.textProperty().bind(idSlider.valueProperty().asString("%.2f A"));

        // vq
        ReadOnlyBooleanProperty availableVq = (ReadOnlyBooleanProperty) driverFeedback1.focVqCommandAvailable;
        BooleanBinding unavailableVq = availableVq.not();
        vqEnabledCheckbox.disableProperty().bind(unavailableVq);
        vqSlider.disableProperty().bind(vqEnabledCheckbox.selectedProperty().not().or(unavailableVq));
        // Voltage channels are labelled in volts, such as -12.00 V.
        vqUnitLabel.textProperty().bind(vqSlider.valueProperty().asString("%.2f V"));

        // vd
        ReadOnlyBooleanProperty availableVd = (ReadOnlyBooleanProperty) driverFeedback1.focVdCommandAvailable;
        BooleanBinding unavailableVd = availableVd.not();
        vdEnabledCheckbox.disableProperty().bind(unavailableVd);
        vdSlider.disableProperty().bind(vdEnabledCheckbox.selectedProperty().not().or(unavailableVd));
        vdUnitLabel.textProperty().bind(vdSlider.valueProperty().asString("%.2f V"));

        // Command visibility is based on active control algorithm
        final Gains2 gains1 = gains;
        ReadOnlyObjectProperty<ControlStrategy> strategy = gains1.controlStrategy;
        // Only one pane is enabled at a time: PWM under DIRECT_PWM, FOC under DIRECT_FOC. Any
        // other strategy disables both.
        pwmSliderPane.disableProperty().bind(strategy.isNotEqualTo(ControlStrategy.DIRECT_PWM));
        focSliderPane.disableProperty().bind(strategy.isNotEqualTo(ControlStrategy.DIRECT_FOC));
        final BooleanBinding isDirectPwm = strategy.isEqualTo(ControlStrategy.DIRECT_PWM);
        pwmSliderPane.visibleProperty().bind(isDirectPwm);
        // Visibility only checks for DIRECT_PWM, so under any strategy other than these two the
        // FOC pane is shown but disabled.
        focSliderPane.visibleProperty().bind(isDirectPwm.not());
        FxUtils.bindManagedToVisible(pwmSliderPane, focSliderPane);

        // Current sliders
        final MotorInfoProperty motorInfo = driverInfo.motorInfo;
        // 1.0 is passed as the fallback for a NaN maximum current. The negated binding follows the
        // upper bound, so an upper bound of 5 gives Iq and Id the same range of -5 to 5.
        DoubleBinding maxWindingCurrent = Observables.withFallbackOnNan(motorInfo.maxWindingCurrent, 1.0);
        DoubleBinding negMaxWindingCurrent = maxWindingCurrent.multiply(-1);
        SliderUtil.bindSliderRange(iqSlider, negMaxWindingCurrent, maxWindingCurrent);
        SliderUtil.bindSliderRange(idSlider, negMaxWindingCurrent, maxWindingCurrent);

        // Voltage sliders
        DoubleBinding busVoltage = Observables.withFallbackOnNan(info.feedback.busVoltage, 24.0, Math::floor);
        DoubleBinding negBusVoltage = busVoltage.multiply(-1);
        SliderUtil.bindSliderRange(vqSlider, negBusVoltage, busVoltage);
        SliderUtil.bindSliderRange(vdSlider, negBusVoltage, busVoltage);

        // Register slider commands
        sliderCommandService.registerSlider(SliderType.Pwm, pwmEnabledCheckbox, pwmTarget, pwmSlider);
        sliderCommandService.registerSlider(SliderType.Iq, iqEnabledCheckbox, iqTarget, iqSlider);
        sliderCommandService.registerSlider(SliderType.Id, idEnabledCheckbox, idTarget, idSlider);
        sliderCommandService.registerSlider(SliderType.Vq, vqEnabledCheckbox, vqTarget, vqSlider);
        sliderCommandService.registerSlider(SliderType.Vd, vdEnabledCheckbox, vdTarget, vdSlider);

        // Dock / Undock behavior
        FxUtil.setupUndock(undockButton, sliderPane, "Motor driver commands");

    }

}
