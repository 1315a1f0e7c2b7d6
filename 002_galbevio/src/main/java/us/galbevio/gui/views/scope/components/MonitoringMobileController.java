/*
 * Drives a panel of plot buttons from live device feedback. During `initialize`, each button's
 * disabled state is bound to whether its feedback value is present, and each click opens a plot
 * through the injected chart window manager. The injected fields must already be set when the FXML
 * loader calls `initialize`, because it reads all four. A gravity toggle is kept in step with the
 * device's reported setting, and a user click on it sends a settings command built in the shared
 * `cmd` field.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXToggleButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import javax.inject.Inject;

import us.galbevio.gui.lib.ArQuality;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.SimpleActuatorFeedbackProperty;
import us.galbevio.gui.lib.ImuInfoProperty;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.SimpleMobileFeedbackProperty;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.ChartWindowManager;
import us.galbevio.gui.lib.FeedbackPlot;
import us.galbevio.gui.lib.FxUtils;

public class MonitoringMobileController implements Initializable {

    @FXML
    private Button plotAccelsButton;

    @FXML
    private Button plotGyrosButton;

    @FXML
    private Button plotMagnetometerButton;

    @FXML
    private Button plotAltitudeButton;

    @FXML
    private Button plotOrientationButton;

    @FXML
    private Button plotArOrientationButton;

    @FXML
    private Button plotArPositionButton;

    @FXML
    private Button plotArQualityButton;

    @FXML
    private Button plotBatteryButton;

    @FXML
    private Button plotLatencyButton;

    @FXML
    private Button plotPacketLossButton;

    @FXML
    private Button plotAr3dButton;

    @FXML
    private Button plotOrientation3dButton;

    @FXML
    private Button plotJoystickStateButton;

    @FXML
    private JFXToggleButton accelIncludesGravityToggle;

    @Inject
    ChartWindowManager plottingService;

    @Inject
    ModuleState module;

    @Inject
    ModuleSelection moduleSelector;

    @Inject
    CommandService commandService;

    @Override
    public void initialize(final URL url, final ResourceBundle rb) {
        // ------------- Reference Things For Easy Bindings ---------------- //

        final SimpleDeviceState info = module.getInfo();
        final SimpleDeviceState state = info;
        final SimpleActuatorFeedbackProperty actuatorFeedback = info.actuator;
        final SimpleMobileFeedbackProperty mobileFeedback = info.mobile;

        final ImuInfoProperty imuFeedback = info.imuInfo;
        // ------------------------------------------------------------------ //

        // disabled if we don't get any of these properties
        plotAccelsButton.disableProperty().bind(actuatorFeedback.accelerometerXNotNaN.not());
        plotGyrosButton.disableProperty().bind(actuatorFeedback.gyroXNotNaN.not());
        plotMagnetometerButton.disableProperty().bind(actuatorFeedback.magnetometerXNotNaN.not());
        plotAltitudeButton.disableProperty().bind(mobileFeedback.altitudeNotNaN.not());
        plotOrientationButton.disableProperty().bind(actuatorFeedback.orientationWNotNaN.not());
        plotArOrientationButton.disableProperty().bind(mobileFeedback.arOrientationWNotNaN.not());
        plotArPositionButton.disableProperty().bind(mobileFeedback.arPositionXNotNaN.not());
        // Negating "not equal to ArQualityNotAvailable" gives "equal to it", so the button is
        // disabled only while the device reports that quality is not available.
        plotArQualityButton.disableProperty().bind(mobileFeedback.arQuality.isNotEqualTo(ArQuality.ArQualityNotAvailable).not());
        plotBatteryButton.disableProperty().bind(mobileFeedback.batteryLevelNotNaN.not());
        // No receive time above zero means no packet has been timestamped yet, so neither latency
        // nor packet loss has data; both buttons share this condition.
        plotLatencyButton.disableProperty().bind(state.receiveTime.greaterThan(0).not());
        plotPacketLossButton.disableProperty().bind(state.receiveTime.greaterThan(0).not());
        plotJoystickStateButton.disableProperty().bind(state.ioBoard.bankA.joystickState.not());

        // Set button action callbacks so that they get linked to
        // plot stages when buttons are clicked
        plotAccelsButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Accelerometers));
        plotGyrosButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Gyros));
        plotMagnetometerButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Magnetometer));
        plotAltitudeButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Altitude));
        plotOrientationButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Orientation));
        plotArOrientationButton.setOnAction(plottingService.handlerFor(FeedbackPlot.ArOrientation));
        plotArPositionButton.setOnAction(plottingService.handlerFor(FeedbackPlot.ArPosition));
        plotArQualityButton.setOnAction(plottingService.handlerFor(FeedbackPlot.ArQuality));
        plotBatteryButton.setOnAction(plottingService.handlerFor(FeedbackPlot.BatteryLevel));
        plotLatencyButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Latency));
        plotPacketLossButton.setOnAction(plottingService.handlerFor(FeedbackPlot.PacketLoss));
        // The joystick plot has its own action instead of a `FeedbackPlot` entry passed to
        // `handlerFor`.
        plotJoystickStateButton.setOnAction(plottingService.joystickPlotAction());

        // Only offer 3D plots if supported by our scene viewer
        if (FxUtils.isScene3DSupported()) {
            // Each 3D button mirrors the disabled property of its 2D counterpart, so it follows
            // the same feedback availability without repeating the condition.
            plotAr3dButton.disableProperty().bind(plotArPositionButton.disableProperty());
            plotAr3dButton.setOnAction(plottingService.ar3dPlotAction());
            plotOrientation3dButton.disableProperty().bind(plotOrientationButton.disableProperty());
            plotOrientation3dButton.setOnAction(plottingService.orientation3dPlotAction());
        } else {
            // Without 3D support these buttons are disabled once, unbound, and get no action
            // handler.
            plotAr3dButton.setDisable(true);
            plotOrientation3dButton.setDisable(true);
        }

        // Accel gravity
        accelIncludesGravityToggle.visibleProperty().bind(imuFeedback.accelIncludesGravityAvailable);
        // This runs on every invalidation and copies the device-reported value into the toggle.
        // `setSelected` does not fire the action handler below, so a device update is not sent
        // back as a command.
        imuFeedback.accelIncludesGravity.addListener(o -> accelIncludesGravityToggle.setSelected(imuFeedback.accelIncludesGravity.get()));
        accelIncludesGravityToggle.setOnAction(event -> {
            boolean value = accelIncludesGravityToggle.isSelected();
            // `cmd` is shared across clicks, so it is cleared first; otherwise settings left from
            // an earlier send would go out again.
            cmd.clear();
            cmd.getTarget().getSettings().mutableImu().setAccelIncludesGravity(value);
            // The address is read at click time, so the command goes to whichever device the
            // module currently holds.
            commandService.send(module.getDeviceAddress().get(), cmd);
        });
    }

    /**
     * This field is initialized when the object is constructed, before the FXML loader calls
     * `initialize`, so the toggle handler can rely on it. One builder serves every send.
     */
    final CommandBuilder cmd = new CommandBuilder();
}
