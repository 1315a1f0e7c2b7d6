/*
 * Replays a loaded log against its robot description: a 2D chart area switchable among four
 * Cartesian and joint charts, and a 3D world with a feedback robot model, an optional commanded
 * overlay and traces of feedback and commanded XYZ positions. selectedTime is the shared clock;
 * the chart indicator is bound to it both ways, and each change re-poses both models and moves
 * both traces to the matching sample. The Play toggle, also flipped by Shortcut+Space, runs a
 * frame timer that advances it.
 */
package us.galbevio.gui.views.xyzviewer;

import de.gsi.chart.XYChart;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import javax.inject.Inject;

import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.FrameTimer;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.HrdfModel;
import us.galbevio.gui.lib.KeyToggleHandler;
import us.galbevio.gui.lib.MeshUtils;
import us.galbevio.gui.lib.Robot;
import us.galbevio.gui.lib.SettingsPanel;
import us.galbevio.gui.lib.TracePlot;
import us.galbevio.gui.lib.WorldView;
import us.galbevio.gui.lib.ColorCycle;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogFeedback;
import us.galbevio.gui.views.logviewer.hebilog.XyzLogData;
import us.galbevio.gui.views.logviewer.state.ChartList;

public class XyzViewerPresenter extends FxController {

    // UI
    @FXML AnchorPane rootPane;
    @FXML Pane settingsPane2d;
    @FXML Pane settingsPane3d;
    @FXML AnchorPane pane3d;
    @FXML AnchorPane chartPane;

    // Data and user settings
    @Inject AppSettings properties;
    @Inject HebiLogContent logContent;
    Robot hrdf;

    // 3D Visualization
    HrdfModel robotModelFbk;
    HrdfModel robotModelCmd;
    TracePlot fbkLine;
    TracePlot cmdLine;

    // Time update
    DoubleProperty selectedTime = new SimpleDoubleProperty(0);
    /**
     * Each frame adds the timer's dt to selectedTime, which in turn triggers updateTime.
     */
    FrameTimer timer = FrameTimer.create((dt) -> {
        selectedTime.set(selectedTime.get() + dt);
    });

    final WorldView world = new WorldView();
    /**
     * The world's own settings panel, hidden at first; it holds the 3D toggles, while chartMenu
     * holds Play and the chart switches.
     */
    final SettingsPanel menu = world.menu.setMenuShown(false);
    final SettingsPanel chartMenu = new SettingsPanel().setMenuShown(false);

    @Override
    public void initializeFx() {

        // Additional setup
        FxUtils.styleSplitPanes(rootPane);
        FxUtils.applyScrollSpeed(rootPane);
        FxUtils.styleTooltips(rootPane);
        // Looked up on a later pulse through the menu's scene; closing that window ends the whole
        // JVM with status 0.
        Platform.runLater(() -> menu.getScene().getWindow().setOnCloseRequest((e) -> System.exit(0)));

        // Set up subviews
        setupCharts2d();
        setupWorld3d();

        settingsPane3d.getChildren().setAll(menu);
        FxUtils.anchorFill(menu);
        settingsPane3d.requestFocus();

        settingsPane2d.getChildren().setAll(chartMenu);
        FxUtils.anchorFill(chartMenu);

        // Main application controls
        selectedTime.addListener(observable -> updateTime());
        var playProperty = chartMenu.addToggleProperty("Play", false);
        playProperty.addListener((obs, oldV, newV) -> timer.setRunning(newV));
        Platform.runLater(() -> {
            var keyCombo = new KeyCodeCombination(KeyCode.SPACE, KeyCombination.SHORTCUT_DOWN);
            // SHORTCUT_DOWN means Ctrl on most platforms and Cmd on macOS; the handler is given
            // playProperty, whose listener above starts or stops the timer.
            rootPane.getScene().addEventHandler(KeyEvent.KEY_PRESSED, new KeyToggleHandler(keyCombo, playProperty));
        });

    }

    private void updateTime() {

        double time = selectedTime.get();
        // NaN or infinite times are ignored, as is a log without valid feedback.
        if (!Double.isFinite(time)) return;

        if (!logContent.hasValidFeedback()) return;
        HebiLogFeedback feedback = logContent.getFeedback();

        // One sample index serves both traces and every joint of both models, so they all show the
        // same instant.
        int index = feedback.getIndexAt(time);
        cmdLine.setSelectedIndex(index);
        fbkLine.setSelectedIndex(index);

        for (int i = 0; i < feedback.getNumJoints(); i++) {
            robotModelFbk.setJoint(i, feedback.position[i].valueAt(index));
            robotModelCmd.setJoint(i, feedback.positionCmd[i].valueAt(index));
        }

    }

    /**
     * Builds four charts over the feedback time base, in this order: 0 XYZ error (0 and 50 mm), 1
     * XYZ position (-50 and 50 mm), 2 joint position error (±0.1 rad) and 3 joint position (±π/2
     * rad); the selection below relies on these indices.
     */
    private void setupCharts2d() {

        // Our desired charts
        ChartList charts = new ChartList()
                .setTime(logContent.getFeedback().time)

                // XYZ
                .addXyzErrorChart(() -> "", "XYZ Error", "mm", 0, 50,
                        logContent.getXyzData().xyzPositionCmd,
                        logContent.getXyzData().xyzPosition)
                .addXyzCommandChart(() -> "", "XYZ Position", "mm", -50, 50,
                        logContent.getXyzData().xyzPositionCmd,
                        logContent.getXyzData().xyzPosition)
                // Joint Angle
                .addErrorChart(() -> "", "Position Error", "rad", -0.1, 0.1,
                        logContent.getFeedback().positionCmd,
                        logContent.getFeedback().position)
                .addCommandChart(() -> "", "Position", "rad", -Math.PI / 2, Math.PI / 2,
                        logContent.getFeedback().positionCmd,
                        logContent.getFeedback().position);

        // Label the joints with their device names
        for (int i = 0; i < logContent.getNumJoints(); i++) {
            // Labels joint i in the visibility state with its logged device name.
            charts.getVisibilityState().deviceNameProperty(i).set(logContent.getDeviceName(i));
        }

        // Modify selected chart display
        XYChart chart = (XYChart) charts.getCharts().get(0).getChart();

        // Bind selected time indicator and display
        charts.getIndicatorTime().bindBidirectional(selectedTime);
        chart.verticalGridLinesVisibleProperty().bind(properties.plotGridX);
        chart.horizontalGridLinesVisibleProperty().bind(properties.plotGridY);
        FxUtils.anchorFill(chart);

        // Allow toggling between the charts
        var xyzFbkProperty = chartMenu.addToggleProperty("Cartesian", false);
        var jointFbkProperty = chartMenu.addToggleProperty("Error", false);
        InvalidationListener updateChart = observable -> {
            // Cartesian picks the XYZ pair and Error picks the error chart within it: both on
            // gives 0, Cartesian only gives 1, Error only gives 2, neither gives 3.
            int selectedIndex = xyzFbkProperty.get() ? jointFbkProperty.get() ? 0 : 1 : jointFbkProperty.get() ? 2 : 3;
            Node selectedNode = charts.getCharts().get(selectedIndex).getChart();
            chartPane.getChildren().setAll(selectedNode);
        };
        xyzFbkProperty.addListener(updateChart);
        jointFbkProperty.addListener(updateChart);
        // Invalidation listeners fire only on change, so this one call shows the starting chart,
        // index 3 with both toggles off.
        updateChart.invalidated(null);

    }

    /**
     * Builds two models from the same robot description: the feedback model, whose spheres follow
     * the world's local axes, and a commanded overlay in grid material with spheres and links off,
     * meshes tied to the feedback model, shown only under Command Overlay.
     */
    private void setupWorld3d() {

        // Here's the world we'll draw to
        pane3d.getChildren().setAll(world);

        // Set up main robot model
        robotModelFbk = new HrdfModel(logContent.getXmlContent());
        robotModelFbk.showSpheres.bind(world.localAxes.visibleProperty());
        robotModelFbk.showLinks.bind(menu.addToggleProperty("CoM Axes", false));
        robotModelFbk.showMeshes.bind(menu.addToggleProperty("Models", true));

        // Overlay the commanded robot
        robotModelCmd = new HrdfModel(logContent.getXmlContent());
        robotModelCmd.showSpheres.set(false);
        robotModelCmd.showLinks.set(false);
        robotModelCmd.showMeshes.bind(robotModelFbk.showMeshes);
        robotModelCmd.rootGroup.visibleProperty().bind(menu.addToggleProperty("Command Overlay", false));
        MeshUtils.setMaterialRecursive(robotModelCmd.rootGroup, HrdfModel.gridMaterial);

        XyzLogData xyzData = logContent.getXyzData();
        // The feedback and command traces take the first two colors of the cycle; one Draw All
        // toggle drives showAll on both.
        fbkLine = new TracePlot(xyzData.xyzPosition, ColorCycle.getColor(0));
        cmdLine = new TracePlot(xyzData.xyzPositionCmd, ColorCycle.getColor(1));
        fbkLine.visibleProperty().bind(menu.addToggleProperty("Fbk Line", true));
        cmdLine.visibleProperty().bind(menu.addToggleProperty("Cmd Line", true));
        BooleanProperty showAll = menu.addToggleProperty("Draw All", true);
        fbkLine.showAll.bind(showAll);
        cmdLine.showAll.bind(showAll);

        // Assemble everything into the 3d world
        world.localFrame.getChildren().setAll(
                robotModelFbk.rootGroup,
                robotModelCmd.rootGroup
                , fbkLine, cmdLine
        );

    }

}
