/*
 * Shows a recorded log as a tree of charts and as optional 3D windows that replay robot or phone
 * motion. initializeFx starts loading the log in the background, fills the chart tree when loading
 * finishes, and wires the buttons for exporting gains, attaching an HRDF, opening the custom
 * viewer and opening 3D windows. One selectedTime value drives playback. The frame timer, the key
 * shortcuts and the chart indicator all change it, and its derived selectedIndex is shared by
 * every open 3D window to pose models and traces. initializeFx reads the injected fields, so they
 * must be set before it runs.
 */
package us.galbevio.gui.views.logviewer;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTreeView;

import de.gsi.chart.XYChart;

import java.io.File;
import java.io.FileOutputStream;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.css.PseudoClass;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.image.Image;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.ScopeTheme;
import us.galbevio.gui.ScopeIcon;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.SettingsPanel;
import us.galbevio.gui.lib.ChartProperties;
import us.galbevio.gui.lib.JointPoseController;
import us.galbevio.gui.lib.HrdfModel;
import us.galbevio.gui.lib.TracePlot;
import us.galbevio.gui.lib.MeshUtils;
import us.galbevio.gui.lib.WorldView;
import us.galbevio.gui.lib.TransformGroup;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.ColorCycle;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.FrameTimer;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.lib.LoadingOverlay;
import us.galbevio.gui.lib.CategoryCell;
import us.galbevio.gui.lib.KinematicTree;
import us.galbevio.gui.lib.RobotFrames;
import us.galbevio.gui.lib.ArmFactory;
import us.galbevio.gui.lib.GroupGainsWriter;
import us.galbevio.gui.views.logviewer.custom.CustomLogviewerView;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogFeedback;
import us.galbevio.gui.views.logviewer.hebilog.MobileIoFeedback;
import us.galbevio.gui.views.logviewer.hebilog.XyzLogData;
import us.galbevio.gui.views.logviewer.state.NamedChart;
import us.galbevio.gui.views.scope.assets.Asset;

public class LogviewerPresenter extends FxController {

    // Layout controls
    @FXML private Pane root;
    /**
     * Items carry NamedChart values. Selecting a non-category item swaps its chart into chartPane.
     */
    @FXML private JFXTreeView<NamedChart> plotTree;
    @FXML private AnchorPane chartPane;
    @FXML private JFXButton saveGainsBtn;
    @FXML private JFXButton loadHrdfBtn;
    @FXML private JFXButton loadCustomBtn;
    @FXML private JFXButton view3dBtn;

    // Chart menu
    final TreeItem<NamedChart> rootNode = new TreeItem<>();
    public final static PseudoClass CELL_CATEGORY = PseudoClass.getPseudoClass("category");

    // Logic
    @Inject HebiLogContent logContent;
    @Inject FileDialogs fileChooser;
    @Inject ChartProperties properties;
    /**
     * Overlay on root that shows while the log is loading; its flag is bound in initializeFx.
     */
    LoadingOverlay indicator = new LoadingOverlay();

    // Logic for playing and rendering selected time
    DoubleProperty selectedTime = new SimpleDoubleProperty(0);
    /**
     * Each tick adds its dt to selectedTime, so playback only moves time forward while the timer
     * runs.
     */
    FrameTimer timer = FrameTimer.create(dt -> selectedTime.set(selectedTime.get() + dt));
    /**
     * Recomputed lazily from selectedTime. It gives -1 when the time is not finite, logContent is
     * null or the feedback is invalid, and otherwise the sample index that getIndexAt maps the
     * time to. For example, a NaN time yields -1, and every 3D update callback then skips its
     * work.
     */
    IntegerBinding selectedIndex = Bindings.createIntegerBinding(() -> {
        double time = selectedTime.get();
        if (Double.isFinite(time) && logContent != null && logContent.hasValidFeedback()) {
            return logContent.getFeedback().getIndexAt(time);
        } else {
            return -1;
        }
    }, selectedTime);

    // Command overlay toggle
    BooleanProperty showModelCmd = new SimpleBooleanProperty(false);

    @Override
    public void initializeFx() {
        // Style tooltips and add loading indicator
        FxUtils.styleTooltips(root);
        // loadAsync runs away from the FX thread. The follow-up updateChartMenu touches tree
        // nodes, so it is dispatched through Platform::runLater.
        indicator.attachTo(root).loading.bind(logContent.loadingProperty());

        // Load log and add chart names to list asynchronously
        logContent.loadAsync()
                .thenRunAsync(this::updateChartMenu, Platform::runLater);

        // Set up empty plot for now
        XYChart chart = ChartFactory.createChartWithRange(-10, 10, "");
        // Placeholder chart spanning -10 to 10, shown until a real chart is selected.
        chartPane.getChildren().setAll(FxUtils.anchorFill(chart));
        KeyShortcuts.installDefaultCopy(chartPane);

        // Set up plot tree
        plotTree.setCellFactory(LogviewerPresenter::createStyledCell);
        plotTree.setRoot(rootNode);
        // Null values (from clearSelection in updateChartMenu) and category nodes are ignored, so
        // the previously shown chart stays in place.
        plotTree.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newItem) -> {
            if (newItem == null || newItem.getValue() == null || newItem.getValue().isCategory())
                return;
            chartPane.getChildren().setAll(FxUtils.anchorFill(newItem.getValue().getChart()));
        });

        // Enable save gains button
        saveGainsBtn.disableProperty().bind(logContent.hasInfoProperty().not());
        saveGainsBtn.setOnAction(event -> {
            Window owner = FxUtils.getEventWindow(event);
            File outputFile = fileChooser.saveGainsFile(owner);
            // A null file means the dialog was cancelled, so nothing is written and no alert
            // appears.
            if (outputFile == null) return;
            try {
                GroupGainsWriter writer = GroupGainsWriter.of(logContent.getInfo());
                // try-with-resources closes the file even if write throws. The finished alert
                // appears only after a successful close, and any failure goes to the error alert
                // instead.
                try (FileOutputStream stream = new FileOutputStream(outputFile)) {
                    writer.write(stream);
                }
                Alerts.showFinishedFile(outputFile, owner);
            } catch (Exception e) {
                Alerts.showError(e, owner);
            }
        });

        // Hrdf input selection
        loadHrdfBtn.setOnAction(event -> {
            Window owner = FxUtils.getEventWindow(event);
            File file = fileChooser.openHrdfFile(owner);
            if (file == null) return;
            try {
                KinematicTree model = ArmFactory.fromFile(file).buildModel();
                int hrdfJoints = model.getNumJoints();
                int csvJoints = logContent.getNumJoints();
                // Example: a log with 6 joints and an HRDF listing 5 throws here. The HRDF is then
                // not stored, the menu is not rebuilt, and the message reaches the user through
                // the catch.
                if (csvJoints != hrdfJoints)
                    throw new IllegalArgumentException("The log file contains " + csvJoints + " joints, " +
                            "but the selected HRDF lists " + hrdfJoints + " joints.");
                // Rebuild the tree after storing the file so that createChartHierarchy runs with
                // the new HRDF in place.
                logContent.setHrdfFile(file);
                updateChartMenu();

            } catch (Exception e) {
                Alerts.showError(e, owner);
            }
        });

        // Set manual viewer option
        loadCustomBtn.setOnAction(event -> {
            // The custom view is built asynchronously, and its window is titled with the log path
            // and centered over the window that fired the click.
            CustomLogviewerView.create(logContent.getLogPath()).getViewAsync((parent) -> {
                Stage stage = new Stage();
                stage.getIcons().add(ScopeIcon.icon);
                stage.setTitle(logContent.getLogPath());
                stage.setScene(new Scene(parent));
                FxUtils.showCentered(stage, FxUtils.getEventWindow(event));
            });
        });

        // 3d view option
        if (!FxUtils.isScene3DSupported()) {
            // Without 3D scene support the button stays disabled permanently and gets no action.
            view3dBtn.setDisable(true);
        } else {
            BooleanBinding hasNoXyzData = Bindings.size(logContent.getMobileIoList()).isEqualTo(0);
            // Enabled when there is at least one mobile IO feed or a valid HRDF. For example, zero
            // feeds and no HRDF disables it, while zero feeds with a valid HRDF enables it.
            BooleanBinding canNotDisplayXyzData = hasNoXyzData.and(logContent.hasValidHrdf().not());
            view3dBtn.disableProperty().bind(canNotDisplayXyzData);
            view3dBtn.setOnAction(event -> {
                Window window = FxUtils.getEventWindow(event);

                // One click can open several windows: one robot window when the HRDF is valid,
                // plus one window per mobile IO feed.
                if (logContent.hasValidHrdf().get()) {
                    launchStage(window, createRobotView3d());
                }

                for (MobileIoFeedback feedback : logContent.getMobileIoList()) {
                    launchStage(window, createMobileIo3d(feedback));
                }

            });
        }

        // Bind the selected value to the chart indicator
        selectedTime.bindBidirectional(logContent.getChartList().getIndicatorTime());

        // Register key strokes when scene is available
        FxUtils.whenSceneReady(root, this::registerKeyHandler);
    }

    /**
     * Invalidation listeners fire again only after the binding has been read, so each callback
     * must call selectedIndex.get(), as the update runnables do. Removing the listener when the
     * window hides stops closed windows from being updated and keeps them out of the shared
     * binding's listener list.
     */
    private void listenWhileOpen(Node view, InvalidationListener indexListener) {
        selectedIndex.addListener(indexListener);
        FxUtils.whenWindowHidden(view, () -> selectedIndex.removeListener(indexListener));
    }

    private void launchStage(Window owner, Pane root) {
        Stage stage = new Stage();
        stage.getIcons().add(ScopeIcon.icon);
        stage.setTitle(logContent.getLogPath());
        // The final true requests a depth buffer, which the 3D scene needs so that nearer meshes
        // hide farther ones.
        stage.setScene(new Scene(root, 700, 450, true));
        FxUtils.showCentered(stage, owner);
        KeyShortcuts.runOnShortcutAndClose(stage, stage::close);
    }

    /**
     * Registered on the main scene and on every 3D window's scene, so the same keys work in
     * whichever window has focus. Space toggles playback, find toggles the command overlay, and
     * back or forward move selectedTime by 1. Matched events are consumed, so other handlers do
     * not also act on them.
     */
    private void registerKeyHandler(Scene scene) {
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> {
            if (KeyShortcuts.spaceShortcut.match(event)) {
                timer.toggle();
                event.consume();
            } else if (KeyShortcuts.findShortcut.match(event)) {
                showModelCmd.set(!showModelCmd.get());
                event.consume();
            } else if (KeyShortcuts.backShortcut.match(event)) {
                selectedTime.set(selectedTime.get() - 1);
                event.consume();
            } else if (KeyShortcuts.forwardShortcut.match(event)) {
                selectedTime.set(selectedTime.get() + 1);
                event.consume();
            }
        });
    }

    /**
     * Builds the robot window: one HRDF model posed from measured positions, a second from
     * commanded positions, traces of both paths, and a locator moved by a kinematic controller.
     * All of them are refreshed from selectedIndex.
     */
    private AnchorPane createRobotView3d() {
        // Create robot model
        WorldView worldView = new WorldView();
        SettingsPanel menu = worldView.menu;
        HrdfModel fbkModel = new HrdfModel(logContent.getXmlContent());
        fbkModel.showSpheres.bind(worldView.localAxes.visibleProperty());
        fbkModel.showLinks.bind(menu.addToggleProperty("CoM Axes", false));
        fbkModel.showMeshes.bind(menu.addToggleProperty("Models", true));
        // Linked both ways with showModelCmd, so the menu toggle, the find shortcut and every
        // robot window show the same overlay state.
        BooleanProperty showCmd = menu.addToggle("Command Overlay", showModelCmd.get(), "ctrl + f");
        FxUtils.bindBidirectional(showCmd, showModelCmd);

        // Create a model that follows the cmd position
        HrdfModel cmdModel = new HrdfModel(logContent.getXmlContent());
        // The command model shows only meshes, drawn in grid material so it stands apart from the
        // measured model.
        cmdModel.showSpheres.set(false);
        cmdModel.showLinks.set(false);
        cmdModel.showMeshes.bind(fbkModel.showMeshes);
        cmdModel.rootGroup.visibleProperty().bind(showCmd);
        MeshUtils.setMaterialRecursive(cmdModel.rootGroup, HrdfModel.gridMaterial);

        // Create line plotter
        XyzLogData xyz = logContent.getXyzData();
        // Measured and commanded paths get separate colors. Full Line switches both between the
        // whole path and their default extent.
        TracePlot fbkPlot = new TracePlot(xyz.xyzPosition, ScopeTheme.borderColor);
        TracePlot cmdPlot = new TracePlot(xyz.xyzPositionCmd, ScopeTheme.accentColor);
        fbkPlot.visibleProperty().bind(menu.addToggleProperty("Fbk Line", true));
        cmdPlot.visibleProperty().bind(menu.addToggleProperty("Cmd Line", true));
        BooleanProperty showFullPath = menu.addToggleProperty("Full Line", false);
        fbkPlot.showAll.bind(showFullPath);
        cmdPlot.showAll.bind(showFullPath);

        // Add in a locator
        Node locator = HrdfModel.createJointSphere();
        // The locator shares its visibility with the CoM Axes toggle.
        locator.visibleProperty().bind(fbkModel.showLinks);

        // Drive the locator and the base frame from the kinematic model
        KinematicTree robot = ArmFactory.fromDescription(logContent.getXmlContent()).buildModel();
        // A separate kinematic model of the same description supplies frames. Transforms are
        // forwarded to localFrame, so the Orient Base and Offset Base toggles move the whole
        // scene.
        JointPoseController jointController = new JointPoseController(new RobotFrames(robot));
        jointController.rootNode = locator;
        jointController.transformListener = worldView.localFrame;
        jointController.forwardEnabled.bind(menu.addToggleProperty("Orient Base", false));
        jointController.clampEnabled.bind(menu.addToggleProperty("Offset Base", false));
        // The initial update places the locator and frame before any sample has been applied.
        jointController.update();

        // Add playback button
        BooleanProperty play = menu.addToggle("Play", timer.running.get(), "ctrl + space");
        // Linked both ways with timer.running, so every window's Play toggle and the space
        // shortcut control one shared timer.
        FxUtils.bindBidirectional(play, timer.running);

        // Add elements to scene
        worldView.localFrame.getChildren().setAll(
                fbkModel.rootGroup,
                cmdModel.rootGroup,
                fbkPlot, cmdPlot, locator
        );

        // Update based on data
        Runnable updateCallback = () -> {

            // A negative index leaves the models and traces at their last pose instead of reading
            // samples with an invalid index.
            int index = selectedIndex.get();
            if (index < 0)
                return;

            // Update plot indicators
            cmdPlot.setSelectedIndex(index);
            fbkPlot.setSelectedIndex(index);

            // Update robot model
            HebiLogFeedback fbk = logContent.getFeedback();
            // Each joint index reads its feedback arrays at the same sample. The measured model
            // and the controller take position, and the command model takes positionCmd.
            for (int i = 0; i < fbk.getNumJoints(); i++) {
                fbkModel.setJoint(i, fbk.position[i].get(index));
                cmdModel.setJoint(i, fbk.positionCmd[i].get(index));
                jointController.setJointPosition(i, fbk.position[i].get(index));
            }

            // Update locator
            jointController.setTargetRange(
                    fbk.firstOrientation[0].get(index), fbk.firstOrientation[1].get(index),
                    fbk.firstOrientation[2].get(index), fbk.firstOrientation[3].get(index)
            );
            // Runs after the joints and the target orientation are set, so the locator and frame
            // reflect this sample.
            jointController.update();
        };
        // Each window adds its own listener to the shared index binding and removes it when the
        // window closes.
        listenWhileOpen(worldView, o -> updateCallback.run());
        // Applies the current sample right away, so the window does not open in a default pose
        // while waiting for time to change.
        updateCallback.run();

        // Add common behaviour
        KeyShortcuts.installImageShortcuts(worldView, () -> {
            // The settings menu is hidden during the snapshot so it does not appear in the saved
            // image, then shown again.
            menu.setVisible(false);
            Image image = FxUtils.snapshotOf(worldView);
            menu.setVisible(true);
            return image;
        });
        FxUtils.whenSceneReady(worldView, this::registerKeyHandler);
        FxUtils.styleSplitPanes(worldView);
        FxUtils.applyScrollSpeed(worldView);
        FxUtils.styleTooltips(worldView);
        FxUtils.addDefaultStylesheet(worldView);
        return worldView;
    }

    private AnchorPane createMobileIo3d(MobileIoFeedback feedback) {
        // Create world
        WorldView worldView = new WorldView();
        SettingsPanel menu = worldView.menu;

        // Create model
        BooleanProperty showIPhone = menu.addToggleProperty("Model", true);
        TransformGroup transformGroup = new TransformGroup();
        // The phone model loads in the background and is added to transformGroup when ready. Poses
        // set earlier still apply to it, because the pose lives on the group.
        FxUtils.supplyAsyncThen(Asset.Iphone::getModel, group -> {
            group.visibleProperty().bind(showIPhone);
            transformGroup.getChildren().add(group);
        });

        // Create line plotter
        TracePlot trace = new TracePlot(feedback.arPosition, ColorCycle.getColor(0));
        BooleanProperty showFullPath = menu.addToggleProperty("Full Path", false);
        trace.visibleProperty().bind(menu.addToggleProperty("Path", true));
        trace.showAll.bind(showFullPath);

        // Add playback button
        BooleanProperty play = menu.addToggle("Play", timer.running.get(), "ctrl + space");
        FxUtils.bindBidirectional(play, timer.running);

        // Add everything to scene
        worldView.localFrame.getChildren().setAll(trace, transformGroup);

        // Update based on data
        Runnable updateCallback = () -> {

            int index = selectedIndex.get();
            if (index < 0)
                return;

            trace.setSelectedIndex(index);

            // The first four arguments are the orientation quaternion from arOrientation[0..3].
            // The last three are the position from arPosition[0..2], all read at the same sample
            // index.
            transformGroup.setQuaternionPose(
                    feedback.arOrientation[0].get(index), feedback.arOrientation[1].get(index),
                    feedback.arOrientation[2].get(index), feedback.arOrientation[3].get(index),
                    feedback.arPosition[0].get(index), feedback.arPosition[1].get(index),
                    feedback.arPosition[2].get(index));

        };
        listenWhileOpen(worldView, o -> updateCallback.run());
        updateCallback.run();

        // Add common behaviour
        KeyShortcuts.installImageShortcuts(worldView, () -> {
            menu.setVisible(false);
            Image image = FxUtils.snapshotOf(worldView);
            menu.setVisible(true);
            return image;
        });
        FxUtils.whenSceneReady(worldView, this::registerKeyHandler);
        FxUtils.styleSplitPanes(worldView);
        FxUtils.applyScrollSpeed(worldView);
        FxUtils.styleTooltips(worldView);
        FxUtils.addDefaultStylesheet(worldView);
        return worldView;
    }

    /**
     * Selection is cleared first so the listener sees null during the swap. Row 1 is then selected
     * by row index. If that row holds a category, the listener ignores it and the placeholder
     * chart stays.
     */
    public void updateChartMenu() {
        plotTree.getSelectionModel().clearSelection();
        rootNode.getChildren().setAll(logContent.createChartHierarchy());
        if (rootNode.getChildren().size() > 0)
            plotTree.getSelectionModel().select(1);
    }

    /**
     * The TreeView argument is unused, and every cell is a new CategoryCell.
     */
    public static <T> TreeCell<NamedChart> createStyledCell(TreeView<NamedChart> p) {
        return new CategoryCell();
    }

}
