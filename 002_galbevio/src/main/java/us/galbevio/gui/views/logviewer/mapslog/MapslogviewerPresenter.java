/*
 * Runs a log viewer screen that loads log content in the background, fills a tree of named charts
 * and shows the selected chart in the chart pane. The shared state is selectedTime, which is bound
 * both ways to the chart list's indicator time. A frame timer and the step keys move it, and
 * selectedIndex turns it into a sample index. The optional 3D window listens to that index to move
 * traces, markers, the surface contact circle and the robot pose. An HRDF file is stored only when
 * its joint count matches the log, and a 3D window includes the robot only if one was stored
 * before it opened.
 */
package us.galbevio.gui.views.logviewer.mapslog;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTreeView;

import de.gsi.chart.XYChart;

import java.io.File;
import java.util.Optional;
import java.util.function.IntConsumer;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.InvalidationListener;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.fxml.FXML;
import javafx.geometry.Point3D;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.TreeItem;
import javafx.scene.image.Image;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.TriangleMesh;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.ScopeIcon;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.ChartProperties;
import us.galbevio.gui.lib.ColorCycle;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.FrameTimer;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.HeightField;
import us.galbevio.gui.lib.HrdfModel;
import us.galbevio.gui.lib.HrdfReader;
import us.galbevio.gui.lib.JointPoseController;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.lib.KinematicTree;
import us.galbevio.gui.lib.LoadingOverlay;
import us.galbevio.gui.lib.MeshNode;
import us.galbevio.gui.lib.MeshUtils;
import us.galbevio.gui.lib.PixelImage;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.Robot;
import us.galbevio.gui.lib.RobotFrames;
import us.galbevio.gui.lib.SettingsPanel;
import us.galbevio.gui.lib.Shapes;
import us.galbevio.gui.lib.SurfaceMap;
import us.galbevio.gui.lib.SurfaceView;
import us.galbevio.gui.lib.TracePlot;
import us.galbevio.gui.lib.TransformGroup;
import us.galbevio.gui.lib.ValueScale;
import us.galbevio.gui.lib.ArmFactory;
import us.galbevio.gui.lib.WaypointSet;
import us.galbevio.gui.lib.WorldView;
import us.galbevio.gui.views.logviewer.LogviewerPresenter;
import us.galbevio.gui.views.logviewer.mapslog.data.MapsLogContent2;
import us.galbevio.gui.views.logviewer.state.NamedChart;
import us.galbevio.gui.views.maps.MapsCss;

public class MapslogviewerPresenter extends FxController {

    @Override
    public void initializeFx() {
        FxUtils.styleTooltips(root);

        // Load content in background
        indicator.attachTo(root).loading.bind(logContent.loadingProperty());
        // Loading may finish off the FX thread, so the menu rebuild is passed to
        // Platform::runLater to touch the tree on the application thread.
        logContent.loadAsync().thenRunAsync(this::updateChartMenu, Platform::runLater);

        // Prepare chart pane
        final XYChart chart = ChartFactory.createChartWithRange(-10,10, "");
        chartPane.getChildren().setAll(FxUtils.anchorFill(chart));
        KeyShortcuts.installDefaultCopy(chartPane);

        // Chart Menu
        plotTree.setCellFactory(tv -> LogviewerPresenter.createStyledCell(tv));
        plotTree.setRoot(rootNode);
        plotTree.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            TreeItem<NamedChart> selected = newValue;
            // A null selection (for example from clearSelection in updateChartMenu), a valueless
            // node such as the root, or a category node leaves the current chart in place.
            if (selected == null || selected.getValue() == null || selected.getValue().isCategory()) return;
            chartPane.getChildren().setAll(FxUtils.anchorFill(selected.getValue().getChart()));
        });

        // Load HRDF
        loadHrdfBtn.setOnAction(event -> {
            final Window window = FxUtils.getEventWindow(event);
            final File hrdfFile = fileChooser.openHrdfFile(window);
            // A cancelled dialog returns null and nothing changes.
            if (hrdfFile == null) return;
            try {
                final Robot robot = HrdfReader.read(hrdfFile);
                final int numJoints = ArmFactory.fromDescription(robot).buildModel().getNumJoints();
                // For example, a log with 6 joints and an HRDF that builds a 7-joint model throws
                // here, so the catch shows the error and the HRDF is not stored. Read failures
                // reach the same catch.
                if (logContent.getNumJoints() != numJoints) {
                    throw new IllegalArgumentException("The log file contains " + logContent.getNumJoints() + " joints," +
                            " but the selected HRDF lists " + numJoints + " joints.");
                }
                logContent.setHrdf(robot);
            } catch (Exception e) {
                RingCounter.showError(e, window);
            }
        });

        // 3D view
        if (!FxUtils.isScene3DSupported()) {
            view3dBtn.setDisable(true);
        } else {
            // Each press builds a new view and a new stage, so several 3D windows can be open at
            // once.
            view3dBtn.setOnAction(event -> launchStage(FxUtils.getEventWindow(event), createRobotView3d()));
        }

        // Binding between indicator time and the rest
        selectedTime.bindBidirectional(logContent.getChartList().getIndicatorTime());

        // Keyboard shortcuts (play / pause on space, stepping)
        FxUtils.whenSceneReady(root, this::registerKeyHandler);
    }

    /**
     * Opens a separate window titled with the log path, centred over the calling window. The
     * fourth Scene argument turns on depth buffering for the 3D content. The close shortcut is
     * wired to this stage.
     */
    private void launchStage(Window rootWindow, Pane rootPane) {
        final Stage poseViewStage = new Stage();
        poseViewStage.getIcons().add(ScopeIcon.icon);
        poseViewStage.setTitle(logContent.getLogPath());
        final Scene scene = new Scene(rootPane, 700, 450, true);
        poseViewStage.setScene(scene);
        FxUtils.showCentered(poseViewStage, rootWindow);
        KeyShortcuts.runOnShortcutAndClose(poseViewStage, poseViewStage::close);
    }

    private void registerKeyHandler(Scene scene) {
        // Space toggles playback and the find shortcut flips showModelCmd. Back and forward step
        // selectedTime by 1 in time units, not by one sample. Matched events are consumed so other
        // handlers on the scene do not act on them as well.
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
     * Builds a 3D window whose content depends on what the log provides. The surface appears only
     * with both a surface map and a mesh, the robot only with a stored HRDF, and the waypoints
     * only when they are non-null. A missing part gets an empty group or a no-op updater, so one
     * update routine can drive every part from selectedIndex.
     */
    @SuppressWarnings({"Convert2Lambda","Anonymous2MethodRef"})
    private AnchorPane createRobotView3d() {
        final WorldView worldView = new WorldView();
        final SettingsPanel menu = worldView.menu;

        // Draw pose axes
        final TransformGroup endEffectorAxes = MapsCss.createEndEffectorAxes3d();
        endEffectorAxes.visibleProperty().bind(menu.addToggleProperty("Pose Axes", true));

        // Draw 3d trace
        final TracePlot poseTrace = new TracePlot(logContent.fbk.poseTranslation, ColorCycle.colorAt(0));
        final TracePlot mappedTrace = new TracePlot(logContent.fbk.mapXyz, ColorCycle.colorAt(1));
        final TransformGroup poseMarker = new TransformGroup(Shapes.createSphere(ColorCycle.colorAt(0)));
        final TransformGroup mappedMarker = new TransformGroup(Shapes.createSphere(ColorCycle.colorAt(1)));
        // Each marker sphere follows its own trace's visibility toggle, and one "Full Line" toggle
        // drives both traces.
        poseMarker.visibleProperty().bind(poseTrace.visibleProperty());
        mappedMarker.visibleProperty().bind(mappedTrace.visibleProperty());
        final BooleanProperty fullPath = menu.addToggleProperty("Full Line", false);
        poseTrace.visibleProperty().bind(menu.addToggleProperty("Path 3D", false));
        mappedTrace.visibleProperty().bind(menu.addToggleProperty("Mapped 3D", false));
        poseTrace.showAll.bind(fullPath);
        mappedTrace.showAll.bind(fullPath);

        // Draw surface map
        final IntConsumer updateSurface;
        final Group surfaceGroup = new Group();
        // With no surface, updateSurface is a no-op, so update can call it unconditionally.
        if (logContent.objects.surfaceMap().isPresent() && logContent.objects.meshSource.mesh().isPresent()) {
            final SurfaceMap map = logContent.objects.surfaceMap().get();
            final TriangleMesh mesh = logContent.objects.meshSource.mesh().get();
            final HeightField heightField = logContent.objects.heightField;
            final SurfaceView surfaceView = SurfaceView.fit(map, 500, 500);

            updateSurface = index -> {
                // A sample counts as contact when the mapped distance is below 0.01. For example,
                // 0.005 draws a green circle and 0.02 draws a red one.
                final boolean inContact = logContent.fbk.mapDistance.valueAt(index) < 0.01;
                final double x = logContent.fbk.mapX.valueAt(index);
                final double y = logContent.fbk.mapY.valueAt(index);

                final GraphicsContext gc = surfaceView.contactCanvas.getGraphicsContext2D();
                // The whole canvas is cleared first, so only the current sample's circle is shown.
                gc.clearRect(0, 0, surfaceView.width, surfaceView.height);
                gc.setStroke(inContact ? Color.GREEN : Color.RED);
                gc.setLineWidth(2);
                final double px = surfaceView.toPixelX(x);
                final double py = surfaceView.toPixelY(y);
                final double contactRadius = SurfaceView.contactDiameter;
                // strokeOval treats px and py as the top-left corner of the oval's bounding box.
                gc.strokeOval(px, py, contactRadius, contactRadius);
                // The redrawn front is snapshotted, and the mesh's front material is bound to
                // surfaceView.frontImage.
                surfaceView.snapshotFront();
            };

            // Draw 3d surface
            final MeshNode surfaceNode = new MeshNode();
            surfaceNode.setMesh(mesh);
            // Binding the diffuse maps makes each 2D redraw of the surface view appear on the 3D
            // mesh.
            surfaceNode.frontMaterial.diffuseMapProperty().bind(surfaceView.frontImage);
            surfaceNode.backMaterial.diffuseMapProperty().bind(surfaceView.backImage);
            surfaceNode.root.visibleProperty().bind(menu.addToggleProperty("Surface", true));

            // Surface offset
            final Point3D surfaceOffset = MeshUtils.centroid(mesh);
            final BooleanProperty centerOnSurface = menu.addToggleProperty("Offset Origin", false);
            // When on, the local frame is shifted by the negative mesh centroid with an identity
            // rotation (1,0,0,0), so the surface sits around the origin. When off, the offset is
            // zero again.
            centerOnSurface.addListener((observable, oldValue, newValue) -> {
                final Point3D offset = newValue ? surfaceOffset : Point3D.ZERO;
                worldView.localFrame.setQuaternionPose(1,0,0,0, -offset.getX(), -offset.getY(), -offset.getZ());
            });

            // Heightfield
            surfaceView.drawGrid(heightField.gridSpacing);
            // A height image is drawn only when there is a positive maximum, and values are scaled
            // over 0 to that maximum.
            if(heightField.maxValue() > 0) {
                final ValueScale scale = new ValueScale();
                scale.setMinimum(0);
                scale.setMaximum(heightField.maxValue());
                // The image size rounds the fractional column and row counts up, and setPixel
                // takes column as x and row as y.
                final PixelImage dt = new PixelImage(Math.ceil(heightField.columns()), Math.ceil(heightField.rows()));
                heightField.forEachSample((row, col, val) -> {
                    dt.setPixel(col, row, scale.scale(val));
                });
                // The image is placed at the height field origin, with extents of the rounded row
                // and column counts times the grid spacing, passed in that order.
                surfaceView.drawImage2(dt.image, heightField.originX, heightField.originY,
                        Math.ceil(heightField.rows()) * heightField.gridSpacing,
                        Math.ceil(heightField.columns()) * heightField.gridSpacing);
            }

            surfaceGroup.getChildren().add(surfaceNode.root);
        } else {
            updateSurface = index -> {};
        }

        // Create HRDF model
        final IntConsumer updateRobot;
        final TransformGroup robotGroup = new TransformGroup();
        // The HRDF is checked only once, when the window is built, so an HRDF loaded later does
        // not reach windows that are already open.
        if (logContent.getHrdf().isPresent()) {
            final HrdfModel model = new HrdfModel(logContent.getHrdf().get());
            robotGroup.getChildren().add(model.rootGroup);

            // Toggle visibility
            robotGroup.visibleProperty().bind(menu.addToggleProperty("Robot", true));
            // Joint spheres follow the visibility of the local axes.
            model.showSpheres.bind(worldView.localAxes.visibleProperty());
            model.showLinks.bind(menu.addToggleProperty("CoM Axes", false));
            model.showMeshes.bind(menu.addToggleProperty("Models", true));

            // Set-up Manual Kinematic Controls
            final KinematicTree tree = ArmFactory.fromDescription(logContent.getHrdf().get()).buildModel();
            final JointPoseController controller = new JointPoseController(new RobotFrames(tree));
            controller.transformListener = robotGroup;
            controller.forwardEnabled.bind(menu.addToggleProperty("Orient Arm", true));

            // Apply config to renderer
            updateRobot = index -> {
                // Joint i reads fbk.position[i]. The joint-count check in the HRDF loader keeps
                // this array in line with the model's joint count.
                for(int i = 0; i < model.getNumJoints(); i++){
                    final double position = logContent.fbk.position[i].valueAt(index);
                    model.setJoint(i, position);
                    controller.setJointPosition(i, position);
                }
                // Four firstOrientation series are read at the same index and passed as the
                // controller's target before it updates.
                final double o1 = logContent.fbk.firstOrientation[0].valueAt(index);
                final double o2 = logContent.fbk.firstOrientation[1].valueAt(index);
                final double o3 = logContent.fbk.firstOrientation[2].valueAt(index);
                final double o4 = logContent.fbk.firstOrientation[3].valueAt(index);
                controller.setTargetRange(o1, o2, o3, o4);
                controller.update();
            };

        } else {
            updateRobot = index -> {};
        }

        // Add Waypoints
        final Group waypointGroup;
        // When the waypoints are null an empty group is used, so the scene list below never holds
        // null.
        final Optional<WaypointSet> waypoints = Optional.ofNullable(logContent.objects.waypoints);
        if (waypoints.isPresent()) {
            final WaypointSet wps = waypoints.get();
            wps.setDefaultStyle(MapsCss.WAYPOINT_COLOR, 5);
            waypointGroup = wps.createRenderNode();
            waypointGroup.visibleProperty().bind(menu.addToggleProperty("Registration", false));
        } else {
            waypointGroup = new Group();
        }

        // Toggle Play
        FxUtils.bindBidirectional(menu.addToggle("Play", timer.running.get(), "ctrl + space"), timer.running);

        // Add all to scene
        worldView.localFrame.getChildren().setAll(
                endEffectorAxes, robotGroup,
                poseMarker, poseTrace,
                mappedMarker, mappedTrace,
                surfaceGroup,
                waypointGroup);
        // Every series is sampled at the same index. For example, index 42 places the pose marker
        // at poseTranslation[0..2] at 42, and the end-effector axes at that translation with
        // poseOrientation[0..3] at 42.
        final Runnable update = () -> {
            final int index = selectedIndex.get();
            // The value -1 (no feedback yet, non-finite time or no log content) skips the update
            // and leaves the last pose on screen.
            if (index < 0) return;
            poseTrace.setSelectedIndex(index);
            mappedTrace.setSelectedIndex(index);
            updateSurface.accept(index);
            updateRobot.accept(index);
            poseMarker.setQuaternionPose(1, 0, 0, 0,
                    logContent.fbk.poseTranslation[0].valueAt(index),
                    logContent.fbk.poseTranslation[1].valueAt(index),
                    logContent.fbk.poseTranslation[2].valueAt(index)
            );
            mappedMarker.setQuaternionPose(1, 0, 0, 0,
                    logContent.fbk.mapXyz[0].valueAt(index),
                    logContent.fbk.mapXyz[1].valueAt(index),
                    logContent.fbk.mapXyz[2].valueAt(index)
            );
            endEffectorAxes.setQuaternionPose(
                    logContent.fbk.poseOrientation[0].valueAt(index),
                    logContent.fbk.poseOrientation[1].valueAt(index),
                    logContent.fbk.poseOrientation[2].valueAt(index),
                    logContent.fbk.poseOrientation[3].valueAt(index),
                    logContent.fbk.poseTranslation[0].valueAt(index),
                    logContent.fbk.poseTranslation[1].valueAt(index),
                    logContent.fbk.poseTranslation[2].valueAt(index)
            );
        };
        // The listener is removed when the window is hidden so closed windows stop updating. The
        // direct run draws the current sample at once.
        final InvalidationListener indexListener = observable -> update.run();
        selectedIndex.addListener(indexListener);
        FxUtils.whenWindowHidden(worldView, () -> selectedIndex.removeListener(indexListener));
        update.run();

        // Provide image shortcuts
        KeyShortcuts.installImageShortcuts(worldView, () -> {
            // The settings menu is hidden only for the snapshot, so exported images show the 3D
            // scene without it.
            menu.setVisible(false);
            final Image img = FxUtils.snapshotOf(worldView);
            menu.setVisible(true);
            return img;
        });

        // 3D Shortcuts
        FxUtils.whenSceneReady(worldView, this::registerKeyHandler);
        FxUtils.styleSplitPanes(worldView);
        FxUtils.applyScrollSpeed(worldView);
        FxUtils.styleTooltips(worldView);
        FxUtils.addDefaultStylesheet(worldView);
        return worldView;
    }

    LoadingOverlay indicator = new LoadingOverlay();
    DoubleProperty selectedTime = new SimpleDoubleProperty(0);
    /**
     * Each frame adds the elapsed dt to selectedTime, which advances playback and, through the
     * binding, the chart indicator.
     */
    FrameTimer timer = FrameTimer.create(dt -> selectedTime.set(selectedTime.get() + dt));
    /**
     * This is computed lazily from selectedTime. It returns -1 when the time is not finite, when
     * logContent is still null (it is injected after field setup) or when the feedback is invalid.
     */
    IntegerBinding selectedIndex = Bindings.createIntegerBinding(() -> {
        final double time = selectedTime.get();
        if (Double.isFinite(time) && this.logContent != null && this.logContent.hasValidFeedback()) {
            return this.logContent.getIndexAt(time);
        } else {
            return -1;
        }
    }, selectedTime);
    BooleanProperty showModelCmd = new SimpleBooleanProperty(false);

    /**
     * The root has no value, so the selection listener ignores it.
     */
    final TreeItem<NamedChart> rootNode = new TreeItem<>();

    public void updateChartMenu() {
        // The selection is cleared before the children are replaced so the old selection does not
        // point at removed items. select(1) then picks row index 1 of the tree view.
        plotTree.getSelectionModel().clearSelection();
        rootNode.getChildren().setAll(logContent.createChartHierarchy());
        if(rootNode.getChildren().size() > 0) plotTree.getSelectionModel().select(1);
    }

    /**
     * The log content is received from the view's injector, which supplies it under the name
     * "logContent".
     */
    @Inject MapsLogContent2 logContent;
    @Inject FileDialogs fileChooser;
    @Inject ChartProperties properties;

    @FXML
    private JFXButton loadHrdfBtn;

    @FXML
    private AnchorPane chartPane;

    @FXML
    private JFXButton view3dBtn;

    @FXML
    private JFXTreeView<NamedChart> plotTree;

    @FXML
    private Pane root;

}
