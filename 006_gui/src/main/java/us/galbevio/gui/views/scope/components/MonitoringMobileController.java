/*
 * Wires the mobile monitoring panel to the focused module's feedback during initialize. Each plot
 * button's disable state is bound to a capability flag, so it stays greyed out until the module
 * reports that data, and each gets a handler from the plotting service. The two 3D buttons are
 * enabled only when JavaFX 3D is supported, and then they follow their 2D counterparts. The
 * gravity toggle mirrors the module's IMU setting and, when clicked, sends that setting back to
 * the focused module alone through a reused command queue.
 */
package us.galbevio.gui.views.scope.components;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ToggleButton;

import javax.inject.Inject;

import us.galbevio.gui.lib.ArQuality;
import us.galbevio.gui.lib.CommandQueue;
import us.galbevio.gui.lib.Feedback2;
import us.galbevio.gui.lib.ImuInfoProperty;
import us.galbevio.gui.lib.ModuleInfo;
import us.galbevio.gui.lib.IoBoardFeedbackProperty;
import us.galbevio.gui.lib.SimpleMobileFeedbackProperty;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.PlottingService;
import us.galbevio.gui.lib.PlotType;
import us.galbevio.gui.lib.FxUtil;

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
    private ToggleButton accelIncludesGravityToggle;


    // ------------------------------------------------------------
    // Injected
    // ------------------------------------------------------------

    @Inject PlottingService plottingService;

    @Inject FocusedModule module;

    @Inject DeviceSelection moduleSelector;

    @Inject CommandService commandService;

    /**
     * Reused for every gravity command and cleared before each use, so only that one setting is
     * sent.
     */
    final CommandQueue cmd = new CommandQueue();

    // ------------------------------------------------------------
    // Implementation
    // ------------------------------------------------------------

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        ModuleInfo deviceFeedback = module.getInfo();
        Feedback2 basicFeedback = deviceFeedback.basic;
        SimpleMobileFeedbackProperty mobileFeedback = deviceFeedback.mobile;
        ImuInfoProperty imuInfo  = deviceFeedback.imu;

        // Basic feedback
        plotAccelsButton.disableProperty().bind(basicFeedback.hasAccelerometer.not());
        plotGyrosButton.disableProperty().bind(basicFeedback.hasGyro.not());
        plotMagnetometerButton.disableProperty().bind(basicFeedback.hasMagnetometer.not());
        plotAltitudeButton.disableProperty().bind(mobileFeedback.hasAltitude.not());
        plotOrientationButton.disableProperty().bind(basicFeedback.hasOrientation.not());

        // AR feedback
        plotArOrientationButton.disableProperty().bind(mobileFeedback.hasArOrientation.not());
        plotArPositionButton.disableProperty().bind(mobileFeedback.hasArPosition.not());
        // The double negation reduces to this: the button is disabled exactly while arQuality
        // equals NotAvailable, and any other quality value enables it.
        plotArQualityButton.disableProperty().bind(mobileFeedback.arQuality.isNotEqualTo(ArQuality.NotAvailable).not());

        // System info
        plotBatteryButton.disableProperty().bind(mobileFeedback.hasBatteryLevel.not());
        // Latency and packet loss have no capability flag; both become available once
        // feedbackCount exceeds 0, that is after the first feedback arrives.
        plotLatencyButton.disableProperty().bind(deviceFeedback.feedbackCount.greaterThan(0).not());
        plotPacketLossButton.disableProperty().bind(deviceFeedback.feedbackCount.greaterThan(0).not());

        // IO board
        IoBoardFeedbackProperty ioBank = deviceFeedback.ioBoard;
        // The joystick plot is gated on bank a of the IO board reporting joystick state, and it
        // uses its own handler rather than a PlotType.
        plotJoystickStateButton.disableProperty().bind(ioBank.a.hasJoystickState.not());

        // Button behaviour
        plotAccelsButton.setOnAction(plottingService.createPlotHandler(PlotType.Accelerometers));
        plotGyrosButton.setOnAction(plottingService.createPlotHandler(PlotType.Gyros));
        plotMagnetometerButton.setOnAction(plottingService.createPlotHandler(PlotType.Magnetometer));
        plotAltitudeButton.setOnAction(plottingService.createPlotHandler(PlotType.Altitude));
        plotOrientationButton.setOnAction(plottingService.createPlotHandler(PlotType.Orientation));
        plotArOrientationButton.setOnAction(plottingService.createPlotHandler(PlotType.ArOrientation));
        plotArPositionButton.setOnAction(plottingService.createPlotHandler(PlotType.ArPosition));
        plotArQualityButton.setOnAction(plottingService.createPlotHandler(PlotType.ArQuality));
        plotBatteryButton.setOnAction(plottingService.createPlotHandler(PlotType.BatteryLevel));
        plotLatencyButton.setOnAction(plottingService.createPlotHandler(PlotType.Latency));
        plotPacketLossButton.setOnAction(plottingService.createPlotHandler(PlotType.PacketLoss));
        plotJoystickStateButton.setOnAction(plottingService.createJoystickPlotHandler());

        // 3D visualisation (if supported)
        if (FxUtil.is3dSupported()) {
            // Binding to the 2D buttons' disable properties reuses their capability checks: the AR
            // 3D view follows AR position, and the orientation 3D view follows orientation.
            plotAr3dButton.disableProperty().bind(plotArPositionButton.disableProperty());
            plotAr3dButton.setOnAction(plottingService.createAr3dHandler());
            plotOrientation3dButton.disableProperty().bind(plotOrientationButton.disableProperty());
            plotOrientation3dButton.setOnAction(plottingService.createOrientation3dHandler());
        } else {
            // Without 3D support both buttons stay disabled and get no handler.
            plotAr3dButton.setDisable(true);
            plotOrientation3dButton.setDisable(true);
        }

        // Command: include gravity
        accelIncludesGravityToggle.visibleProperty().bind(imuInfo.hasAccelIncludesGravity);
        // Keeps the toggle in step with the device's reported setting; reading the value with
        // get() revalidates the property, which JavaFX needs before this invalidation listener is
        // told of the next change.
        imuInfo.accelIncludesGravity.addListener(observable -> {
            // setSelected does not fire the toggle's action handler, so mirroring feedback here
            // never sends a command back.
            accelIncludesGravityToggle.setSelected(imuInfo.accelIncludesGravity.get());
        });
        // Only a user click reaches this handler, and it sends the toggle's new state.
        accelIncludesGravityToggle.setOnAction(e -> {
            boolean includesGravity = accelIncludesGravityToggle.isSelected();
            cmd.clear();
            cmd.getRootMessage().getSettings().getImu().setAccelIncludesGravity(includesGravity);
            // Unlike the IO panel, which sends to every selected module, this goes only to the
            // focused module's device address.
            commandService.send(module.getDeviceAddress().get(), cmd);
        });

    }

}
