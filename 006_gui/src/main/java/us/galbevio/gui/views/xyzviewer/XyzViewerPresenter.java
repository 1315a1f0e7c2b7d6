/*
 * Plays back a recorded robot log as linked 2d charts and a 3d scene. One selectedTime property
 * drives both. The chart's time indicator is bound to it in both directions, and the playback
 * timer adds each delta to it. Every change calls updateTime, which moves both robot models and
 * both point lines to the matching sample. Two control menus hold the toggles: the 3d menu sets
 * what is visible in the scene, and the chart menu holds Play and the chart choice. updateTime
 * uses the models and lines built by setupWorld3d, so the time listener is attached only after
 * both setups have run.
 */
package us.galbevio.gui.views.xyzviewer;

import io.fair_acc.chartfx.XYChart;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.fxml.FXML;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import javax.inject.Inject;

import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.HrdfModel;
import us.galbevio.gui.lib.ControlMenu;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.RobotModel;
import us.galbevio.gui.lib.PointLine;
import us.galbevio.gui.lib.ModelScene;
import us.galbevio.gui.lib.LineColors;
import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.PlaybackTimer;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.PaneSetup;
import us.galbevio.gui.lib.PaneLayout;
import us.galbevio.gui.lib.PaneFocus;
import us.galbevio.gui.lib.ToggleKeyHandler;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogFeedback;
import us.galbevio.gui.views.logviewer.hebilog.XyzLogData;
import us.galbevio.gui.views.logviewer.state.ChartList;

public class XyzViewerPresenter extends BaseFxmlController {

    @FXML
    AnchorPane rootPane;
    @FXML
    Pane settingsPane2d, settingsPane3d;
    @FXML
    AnchorPane pane3d, chartPane;

    @Inject
    AppProperties properties;
    @Inject
    HebiLogContent logContent;

    HrdfModel hrdf;
    RobotModel robotModelFbk, robotModelCmd;
    PointLine fbkLine, cmdLine;

    DoubleProperty selectedTime = new SimpleDoubleProperty(0);
    /**
     * Each tick advances the time by the reported delta: at 2.0 with a delta of 0.5, selectedTime
     * becomes 2.5, which fires updateTime.
     */
    PlaybackTimer timer = PlaybackTimer.create((delta) -> selectedTime.set(selectedTime.get() + delta));

    final ModelScene world = new ModelScene();
    /**
     * This is the 3d scene's own menu, so the toggles that setupWorld3d adds to it control that
     * scene's contents.
     */
    final ControlMenu menu = world.menu.withHeader(false);

    final ControlMenu chartMenu = new ControlMenu().withHeader(false);

    @Override
    public void initializeFx() {

        PaneLayout.apply(rootPane);
        PaneSetup.setup(rootPane);
        PaneFocus.install(rootPane);
        // Deferred with runLater because the menu, its scene and the scene's window must all exist
        // when this handler is attached.
        Platform.runLater(() -> {
            // Exit the application when the window gets closed
            menu.getScene().getWindow().setOnCloseRequest((e) -> {
                // Closing the window ends the whole JVM, not just this view.
                System.exit(0);
            });
        });

        // 2d charts
        setupCharts2d();

        // 3d model
        setupWorld3d();

        // Static ControlMenu for 3d model
        settingsPane3d.getChildren().setAll(menu);
        FxUtil.configure(menu);
        settingsPane3d.requestFocus();

        // Static ControlMenu for 2d charts
        settingsPane2d.getChildren().setAll(chartMenu);
        FxUtil.configure(chartMenu);

        // Update models and lines when the selected time changes
        selectedTime.addListener((o) -> updateTime());

        // Add play / pause button
        final BooleanProperty isPlaying = chartMenu.addToggle("Play", false);
        // The timer only advances time while the Play toggle is on.
        isPlaying.addListener((o, ov, nv) -> timer.setPlaying(nv));

        // Add shortcut key
        Platform.runLater(() -> {
            // Space pressed with the platform shortcut modifier (Ctrl or Cmd) flips the same Play
            // toggle, which starts or pauses the timer through the listener above.
            final KeyCombination.Modifier optionModifier = KeyCombination.SHORTCUT_DOWN;
            final KeyCodeCombination playPauseAccelerator = new KeyCodeCombination(KeyCode.SPACE, optionModifier);
            rootPane.getScene().addEventHandler(KeyEvent.KEY_PRESSED, new ToggleKeyHandler(playPauseAccelerator, isPlaying));
        });

    }

    /**
     * Non-finite times such as NaN and logs without valid feedback are ignored, and the models
     * keep their last pose. One index from getIndexAt serves both lines and every joint of both
     * models, so measured and commanded data always show the same sample. The loop runs over the
     * feedback's joint count and reads position and positionCmd for each joint.
     */
    private void updateTime() {
        // Some light validation
        final double time = selectedTime.get();
        if (!(Double.isFinite(time)))
            return;
        if (!logContent.hasValidFeedback())
            return;

        final HebiLogFeedback feedback = logContent.getFeedback();
        final int index = feedback.getIndexAt(time);
        cmdLine.setIndex(index);
        fbkLine.setIndex(index);
        for (int i = 0; i < feedback.getNumJoints(); i++) {
            robotModelFbk.setJoint(i, feedback.position[i].valueAt(index));
            robotModelCmd.setJoint(i, feedback.positionCmd[i].valueAt(index));
        }

    }


    /**
     * Charts are added in a fixed order that chartChoice relies on: 0 is XYZ error (0 to 50 mm), 1
     * is XYZ position (±50 mm), 2 is joint position error (±0.1 rad) and 3 is joint position (±π/2
     * rad).
     */
    private void setupCharts2d() {

        final ChartList chartList = new ChartList()
                .setTime(logContent.getFeedback().time)
                .addXyzErrorChart(() -> "", "XYZ Error", "mm", 0, 50,
                        logContent.getXyzData().xyzPositionCmd,
                        logContent.getXyzData().xyzPosition
                )
                .addXyzCommandChart(() -> "", "XYZ Position", "mm", -50, 50,
                        logContent.getXyzData().xyzPositionCmd,
                        logContent.getXyzData().xyzPosition
                )
                .addErrorChart(() -> "", "Position Error", "rad", -0.1, 0.1,
                        logContent.getFeedback().positionCmd,
                        logContent.getFeedback().position)
                .addCommandChart(() -> "", "Position", "rad", -1.5707963267948966, 1.5707963267948966,
                        logContent.getFeedback().positionCmd,
                        logContent.getFeedback().position
                );

        // Each joint index gets the device name stored for it in the log.
        for (int i = 0; i < logContent.getNumJoints(); i++)
            chartList.getVisibilityState().deviceNameProperty(i).set(logContent.getDeviceName(i));

        // Only the first chart, XYZ error, has its major grid lines tied to the showGrid setting
        // and is passed to FxUtil.configure.
        final XYChart fbkChart = (XYChart) chartList.getCharts().get(0).getChart();
        // Because the binding works both ways, moving the chart indicator sets selectedTime, and
        // playback moves the indicator.
        chartList.getIndicatorTime().bindBidirectional(selectedTime);
        fbkChart.getGridRenderer().getVerticalMajorGrid().visibleProperty().bind(properties.showGrid);
        fbkChart.getGridRenderer().getHorizontalMajorGrid().visibleProperty().bind(properties.showGrid);
        FxUtil.configure(fbkChart);


        // Select chart menu
        final BooleanProperty showCartesian = chartMenu.addToggle("Cartesian", false);
        final BooleanProperty showError = chartMenu.addToggle("Error", false);

        final InvalidationListener chartChoice = o -> {
            // Cartesian off picks 3 (joint position) and on picks 1 (XYZ position); Error then
            // steps down to the matching error chart. For example, Cartesian on with Error on
            // gives 1 − 1 = 0.
            int index = showCartesian.get() ? 1 : 3;
            if (showError.get())
                index--;
            chartPane.getChildren().setAll(chartList.getCharts().get(index).getChart());
        };
        showCartesian.addListener(chartChoice);
        showError.addListener(chartChoice);
        // Called once by hand so a chart is shown before any toggle changes: with both toggles
        // off, that is chart 3, joint position.
        chartChoice.invalidated(null);

    }

    private void setupWorld3d() {

        // Add 3d scene
        pane3d.getChildren().setAll(world);

        // add model for feedback data
        robotModelFbk = new RobotModel(logContent.getXmlContent());
        // The feedback model's grid appears and disappears with the scene's grid.
        robotModelFbk.gridVisible.bind(world.grid.visibleProperty());
        robotModelFbk.comAxesVisible.bind(menu.addToggle("CoM Axes", false));
        robotModelFbk.modelsVisible.bind(menu.addToggle("Models", true));

        // add model for command overlay
        robotModelCmd = new RobotModel(logContent.getXmlContent());
        // The command overlay never shows its own grid or CoM axes, and its meshes follow the same
        // Models toggle as the feedback model. Its whole root stays hidden until Command Overlay
        // is switched on.
        robotModelCmd.gridVisible.set(false);
        robotModelCmd.comAxesVisible.set(false);
        robotModelCmd.modelsVisible.bind(robotModelFbk.modelsVisible);
        robotModelCmd.root.visibleProperty().bind(menu.addToggle("Command Overlay", false));
        HandlerUtils.apply(robotModelCmd.root, RobotModel.COMMAND_STYLE);

        // lines for feedback and command
        XyzLogData xyzData = logContent.getXyzData();
        fbkLine = new PointLine(xyzData.xyzPosition, LineColors.FEEDBACK);
        cmdLine = new PointLine(xyzData.xyzPositionCmd, LineColors.COMMAND);
        fbkLine.visibleProperty().bind(menu.addToggle("Fbk Line", true));
        cmdLine.visibleProperty().bind(menu.addToggle("Cmd Line", true));
        // A single Draw All toggle controls both lines.
        final BooleanProperty drawAll = menu.addToggle("Draw All", true);
        fbkLine.drawAll.bind(drawAll);
        cmdLine.drawAll.bind(drawAll);

        // Add to group
        world.content.getChildren().setAll(
                robotModelFbk.root,
                robotModelCmd.root,
                fbkLine,
                cmdLine
        );

    }

}
