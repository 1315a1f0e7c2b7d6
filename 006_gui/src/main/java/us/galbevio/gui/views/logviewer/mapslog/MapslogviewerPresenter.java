/*
 * Presents one maps log: it loads the log asynchronously, lists its charts in a tree, and shows
 * the picked chart in the chart pane. It can also open 3D windows that replay the log. The
 * selectedTime property is the shared clock. It is bound both ways to the chart list's indicator
 * time, advanced by the playback timer and the step keys, and turned into a sample index by
 * selectedIndex. Each 3D window listens to that index and redraws paths, map marker, robot joints
 * and pose axes for that sample. An HRDF is accepted only when its joint count equals the log's.
 */
package us.galbevio.gui.views.logviewer.mapslog;

import io.fair_acc.chartfx.XYChart;

import java.io.File;
import java.util.Optional;
import java.util.function.IntConsumer;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.fxml.FXML;
import javafx.geometry.Point3D;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Button;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.TriangleMesh;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import javax.inject.Inject;

import us.galbevio.gui.ScopeIcons;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.HrdfModel;
import us.galbevio.gui.lib.ControlMenu;
import us.galbevio.gui.lib.WaypointMesh;
import us.galbevio.gui.lib.GridMap;
import us.galbevio.gui.lib.MapCanvas;
import us.galbevio.gui.lib.MapTexture;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.OrientationController;
import us.galbevio.gui.lib.RobotModel;
import us.galbevio.gui.lib.MeshModel;
import us.galbevio.gui.lib.PointLine;
import us.galbevio.gui.lib.HeightGrid;
import us.galbevio.gui.lib.ModelScene;
import us.galbevio.gui.lib.ModelNode;
import us.galbevio.gui.lib.AxisShapes;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.FileChooserHelper;
import us.galbevio.gui.lib.LineColors;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.ColorScale;
import us.galbevio.gui.lib.PlaybackTimer;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.EventUtil;
import us.galbevio.gui.lib.LoadIndicator;
import us.galbevio.gui.lib.PaneSetup;
import us.galbevio.gui.lib.PaneLayout;
import us.galbevio.gui.lib.PaneFocus;
import us.galbevio.gui.lib.RobotKinematics;
import us.galbevio.gui.lib.RobotModelData;
import us.galbevio.gui.lib.RobotFactory;
import us.galbevio.gui.lib.HrdfLoader;
import us.galbevio.gui.views.logviewer.LogviewerPresenter;
import us.galbevio.gui.views.logviewer.mapslog.data.MapsLogContent2;
import us.galbevio.gui.views.logviewer.state.NamedChart;
import us.galbevio.gui.views.maps.MapsCss;

public class MapslogviewerPresenter extends BaseFxmlController {

    @FXML
    private Pane root;
    @FXML
    private TreeView<NamedChart> plotTree;
    @FXML
    private AnchorPane chartPane;
    @FXML
    private Button loadHrdfBtn;
    @FXML
    private Button view3dBtn;

    /**
     * Root of the plot tree; updateChartMenu replaces its children once the log has loaded.
     */
    final TreeItem<NamedChart> rootNode = new TreeItem<>();
    @Inject MapsLogContent2 logContent;
    @Inject FileChooserHelper fileChooser;
    @Inject AppProperties properties;
    LoadIndicator indicator = new LoadIndicator();
    /**
     * Shared replay clock in log time units; every view of the current sample derives from it
     * through selectedIndex.
     */
    DoubleProperty selectedTime = new SimpleDoubleProperty(0);
    /**
     * Each timer tick adds its elapsed dt to the clock, e.g. 2.0 plus a dt of 0.016 gives 2.016,
     * which triggers selectedIndex to recompute.
     */
    PlaybackTimer timer = PlaybackTimer.create(dt -> selectedTime.set(selectedTime.get() + dt));

    /**
     * The indicator is bound to the loading flag before loading starts, so it covers the whole
     * load. The chart tree is filled with Platform::runLater as executor because it touches scene
     * nodes. selectedTime is then bound both ways to the chart indicator, so moving either one
     * moves the other.
     */
    @Override
    public void initializeFx() {
        // Save defaults
        properties.getSettings().applyDefaults();

        PaneFocus.install(root);

        // Show loading indicator
        indicator.attach(root).loading.bind(logContent.loadingProperty());

        // Load log file
        logContent.loadAsync().thenRunAsync(this::updateChartMenu, Platform::runLater);

        // Init chart
        XYChart chart = ChartFactory.create(-10, 10, "");
        // Empty placeholder chart spanning -10 to 10, shown until a tree item is selected.
        chartPane.getChildren().setAll(FxUtil.wrap(chart));
        EventUtil.install(chartPane);

        // Setup plot tree
        plotTree.setCellFactory(LogviewerPresenter::createStyledCell);
        plotTree.setRoot(rootNode);
        plotTree.getSelectionModel().selectedItemProperty().addListener((obs, prevSelection, selected) -> {
            // A cleared selection, an empty item or a category node leaves the current chart in
            // place.
            if (selected == null || selected.getValue() == null || selected.getValue().isCategory()) return;
            NamedChart namedChart = selected.getValue();

            // Update active chart
            chartPane.getChildren().setAll(FxUtil.wrap(namedChart.getChart()));
        });

        // Setup HRDF loader
        loadHrdfBtn.setOnAction(event -> {
            // The same owner window parents both the file chooser and any error alert.
            Window owner = FxUtil.windowOf(event);
            // Null when the dialog is cancelled, in which case nothing changes.
            File hrdfFile = fileChooser.chooseFile(owner);
            if (hrdfFile != null) {
                try {
                    HrdfModel hrdfModel = HrdfLoader.load(hrdfFile);
                    // The degrees of freedom come from building a robot from the HRDF and counting
                    // its joints.
                    int hrdfDof = RobotFactory.create(hrdfModel).getKinematics().getNumJoints();
                    // For example, a log with 6 joints and an HRDF with 7 throws here; the catch
                    // below reports it and the HRDF is not stored.
                    if (logContent.getNumJoints() != hrdfDof) {
                        throw new IllegalArgumentException("The log file contains " + logContent.getNumJoints()
                                + " joints, but the selected HRDF lists " + hrdfDof + " joints.");
                    } else {
                        logContent.setHrdf(hrdfModel);
                    }
                } catch (Exception e) {
                    // Any failure, whether from parsing, building or the count check, is shown as
                    // an alert and leaves the log content untouched.
                    AlertUtil.show(e, owner);
                }
            }
        });

        // Setup 3d Model view
        if (!FxUtil.canView3d()) {
            // Without 3D support the button stays disabled and no handler is attached.
            view3dBtn.setDisable(true);
        } else {
            view3dBtn.setOnAction(event -> {
                // Each click builds a fresh view and stage, so several 3D windows can be open at
                // once, all following the same clock.
                AnchorPane modelView = createRobotView3d();
                launchStage(FxUtil.windowOf(event), modelView);
            });
        }

        // Bind to chart menu
        selectedTime.bindBidirectional((Property) logContent.getChartList().getIndicatorTime());

        // Register keyboard shortcut handling
        FxUtil.onScene(root, this::registerKeyHandler);
    }

    /**
     * Creates the stage, wires its close request to close(), and shows it.
     */
    private void launchStage(Window owner, Pane content) {
        Stage stage = new Stage();
        stage.getIcons().add(ScopeIcons.scopeIcon);
        stage.setTitle(logContent.getFileName());
        // The fourth Scene argument turns on the depth buffer that 3D rendering needs; the initial
        // size is 700 by 450.
        stage.setScene(new Scene(content, 700, 450, true));
        FxUtil.setOwner(stage, owner);
        // Closing only closes this stage; the index listener is detached separately when the
        // window is hidden.
        EventUtil.onCloseRequest(stage, stage::close);
        stage.show();
    }

    /**
     * Shared by the main pane and every 3D window. Matched keys are consumed so they are not
     * handled again further up. A step moves the clock by one whole time unit, e.g. 12.5 to 13.5,
     * and selectedIndex then picks the sample for 13.5.
     */
    private void registerKeyHandler(Scene scene) {
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> {
            if (EventUtil.playPause.match(event)) {
                timer.togglePlay();
                event.consume();
            } else if (EventUtil.showModel.match(event)) {
                showModelCmd.set(!showModelCmd.get());
                event.consume();
            } else if (EventUtil.stepBack.match(event)) {
                selectedTime.set(selectedTime.get() - 1);
                event.consume();
            } else if (EventUtil.stepForward.match(event)) {
                selectedTime.set(selectedTime.get() + 1);
                event.consume();
            }
        });
    }

    /**
     * Returns a ModelScene. The map and robot updates are picked once as IntConsumers, real or
     * no-op depending on the data present, so updateScene can call them without checks. Data is
     * read once at build time, so an HRDF loaded later only shows in windows opened afterwards.
     */
    private AnchorPane createRobotView3d() {
        // Init scene graph
        final ModelScene scene = new ModelScene().build();
        final ControlMenu controls = scene.controls;

        // Axes for origin and end-effector
        final ModelNode axes = MapsCss.createEndEffectorAxes3d();
        axes.visibleProperty().bind(controls.toggle("Pose Axes", true));

        // Plot proper path lengths
        final PointLine endEffectorLine = new PointLine(logContent.fbk.poseTranslation, LineColors.get(0));
        // The path from the log's pose translation and the path from its mapped coordinates use
        // colours 0 and 1, matching their origin markers.
        final PointLine internalLine = new PointLine(logContent.fbk.mapXyz, LineColors.get(1));
        final ModelNode endEffectorOrigin = new ModelNode(AxisShapes.create(LineColors.get(0)));
        final ModelNode internalOrigin = new ModelNode(AxisShapes.create(LineColors.get(1)));
        // Origin markers appear and disappear with their paths.
        endEffectorOrigin.visibleProperty().bind(endEffectorLine.visibleProperty());
        internalOrigin.visibleProperty().bind(internalLine.visibleProperty());
        // One toggle switches both paths between full and partial drawing.
        BooleanProperty fullLines = controls.toggle("Full Line", false);
        endEffectorLine.visibleProperty().bind(controls.toggle("Path 3D", false));
        internalLine.visibleProperty().bind(controls.toggle("Mapped 3D", false));
        endEffectorLine.fullLine.bind(fullLines);
        internalLine.fullLine.bind(fullLines);

        // Map plane
        Group mapOrigin = new Group();
        final IntConsumer updateMap;
        final MapTexture mapTex;
        final TriangleMesh mapMesh;
        final GridMap gridMap;
        // The map plane is built only when both texture and mesh exist; otherwise mapOrigin stays
        // empty and updateMap does nothing.
        if (logContent.objects.getTexture().isPresent() && logContent.objects.meshData.getMesh().isPresent()) {
            mapTex = logContent.objects.getTexture().get();
            mapMesh = logContent.objects.meshData.getMesh().get();
            gridMap = logContent.objects.gridMap;

            // Local pose map
            final MapCanvas mapPose = MapCanvas.create(mapTex, 500, 500);
            // Marks the sample's mapped x,y on the texture. It is green when the map distance is
            // under 0.01 and red otherwise, e.g. 0.004 is green and 0.02 is red.
            updateMap = index -> {
                boolean onPath = logContent.fbk.mapDistance.valueAt(index) < 0.01;
                double x = logContent.fbk.mapX.valueAt(index);
                double y = logContent.fbk.mapY.valueAt(index);

                GraphicsContext canvas = mapPose.canvas.getGraphicsContext2D();
                // Clearing first leaves only the current sample's marker on the canvas.
                canvas.clearRect(0, 0, mapPose.canvasWidth, mapPose.canvasHeight);
                canvas.setStroke(onPath ? Color.GREEN : Color.RED);
                canvas.setLineWidth(2);
                // The radius is the difference of two canvas-X conversions, which cancels the map
                // offset and scales CIRCLE_RADIUS into canvas pixels.
                double radius = mapPose.toCanvasX(MapCanvas.CIRCLE_RADIUS) - mapPose.toCanvasX(0);
                canvas.strokeOval(mapPose.toCanvasX(x), mapPose.toCanvasY(y), radius, radius);

                mapPose.commit();
            };

            // Map planes
            MeshModel map = new MeshModel();
            map.setMesh(mapMesh);
            // Front and back materials both take the pose canvas maps, so the marker shows from
            // either side of the plane.
            map.frontMaterial.diffuseMapProperty().bind(mapPose.frontMap);
            map.backMaterial.diffuseMapProperty().bind(mapPose.backMap);
            map.view.visibleProperty().bind(controls.toggle("Surface", true));

            // Offset origin
            Point3D origin = HandlerUtils.getOrigin(mapMesh);
            // Turning the toggle on shifts the whole content by the negated mesh origin. For
            // example, an origin of (3,4,0) translates by (-3,-4,0); turning it off restores a
            // zero shift. The leading 1,0,0,0 stays fixed, so only translation changes.
            controls.toggle("Offset Origin", false).addListener((obs, prev, offset) -> {
                Point3D shift = offset ? origin : Point3D.ZERO;
                scene.content.setTransform(1, 0, 0, 0, -shift.getX(), -shift.getY(), -shift.getZ());
            });

            // Show parsed map
            mapPose.setCellSize(gridMap.cellSize);
            // The grid is drawn only when some cell is positive, so the colour scale never spans 0
            // to 0.
            if (gridMap.getMaxValue() > 0) {
                ColorScale colorScale = new ColorScale();
                colorScale.minValue = 0;
                colorScale.maxValue = gridMap.getMaxValue();
                // Column and row counts are rounded up, so a partial cell still gets a slot.
                HeightGrid cells = new HeightGrid(
                        Math.ceil(gridMap.getColumns()), Math.ceil(gridMap.getRows())
                );
                // forEachCell gives column then row, while HeightGrid.set takes row then column.
                gridMap.forEachCell((col, row, value) -> cells.set(row, col, colorScale.map(value)));
                // The extents are cell counts times cell size, e.g. 40 rows at 0.05 gives 2.0.
                mapPose.drawGrid(
                        cells.data, gridMap.originX, gridMap.originY,
                        Math.ceil(gridMap.getRows()) * gridMap.cellSize,
                        Math.ceil(gridMap.getColumns()) * gridMap.cellSize
                );
            }

            mapOrigin.getChildren().add(map.view);
        } else {
            updateMap = index -> {
            };
        }

        // Add robot
        final ModelNode robotOrigin = new ModelNode();
        final IntConsumer updateRobot;
        // The robot appears only if an HRDF was loaded before this window was built; otherwise
        // updateRobot does nothing and robotOrigin stays empty.
        if (logContent.getHrdf().isPresent()) {
            final RobotModel robot = new RobotModel(logContent.getHrdf().get());
            robotOrigin.getChildren().add(robot.node);
            robotOrigin.visibleProperty().bind(controls.toggle("Robot", true));
            // The robot base is shown only while the scene origin is visible.
            robot.showBase.bind(scene.origin.visibleProperty());
            robot.showComAxes.bind(controls.toggle("CoM Axes", false));
            robot.showModels.bind(controls.toggle("Models", true));

            // Live pose updates
            RobotKinematics kinematics = RobotFactory.create(logContent.getHrdf().get()).getKinematics();
            // The orientation controller gets its own kinematics built from the same HRDF and
            // moves robotOrigin.
            OrientationController orientCtrl = new OrientationController(new RobotModelData(kinematics));
            orientCtrl.target = robotOrigin;
            orientCtrl.enabled.bind(controls.toggle("Orient Arm", true));

            updateRobot = index -> {
                // Reads one log position channel per robot joint; this relies on the joint counts
                // matching, which the HRDF button enforces.
                for (int jointNum = 0; jointNum < robot.getNumJoints(); jointNum++) {
                    double theta = logContent.fbk.position[jointNum].valueAt(index);
                    robot.setJointAngle(jointNum, theta);
                    orientCtrl.setAngle(jointNum, theta);
                }
                // Four channels of the log's first orientation set the orientation at slot 0,
                // after all joint angles are in place.
                orientCtrl.setOrientation(0,
                        logContent.fbk.firstOrientation[0].valueAt(index),
                        logContent.fbk.firstOrientation[1].valueAt(index),
                        logContent.fbk.firstOrientation[2].valueAt(index),
                        logContent.fbk.firstOrientation[3].valueAt(index)
                );
                // Called once, after every angle and the orientation are set, so it sees one
                // consistent sample.
                orientCtrl.update();
            };
        } else {
            updateRobot = index -> {
            };
        }

        // Draw targeted objects
        Group targetObjects = new Group();
        // Waypoints may be absent, in which case the empty targetObjects group is kept.
        Optional<WaypointMesh> optionalWaypoints = Optional.ofNullable(logContent.objects.waypoints);
        if (optionalWaypoints.isPresent()) {
            WaypointMesh waypoints = optionalWaypoints.get();
            waypoints.material = new PhongMaterial(MapsCss.WAYPOINT_COLOR);
            waypoints.radius = 5;
            Group group = new Group();
            // If the source is none of point, line or polygon, the group stays empty but still
            // replaces targetObjects and follows the toggle.
            if (waypoints.source.isPoint()) {
                waypoints.buildPoint(group);
            } else if (waypoints.source.isLine()) {
                waypoints.buildLine(group);
            } else if (waypoints.source.isPolygon()) {
                waypoints.buildPolygon(group);
            }
            targetObjects = group;
            group.visibleProperty().bind(controls.toggle("Registration", false));
        }

        // Play action
        Button playBtn = controls.addButton("Play", timer.playAction.get(), "ctrl + space");
        FxUtil.bindAction(playBtn, timer.playAction);

        // Prepare scene graph
        scene.content.getChildren().setAll(
                axes,
                robotOrigin,
                endEffectorOrigin, endEffectorLine,
                internalOrigin, internalLine,
                mapOrigin,
                targetObjects
        );

        // Register update functions
        Runnable updateScene = () -> {
            // -1 means no finite time or no valid feedback, and the whole redraw is skipped,
            // leaving the last pose on screen.
            int index = selectedIndex.get();
            if (index < 0) return;

            // Update models
            endEffectorLine.setIndex(index);
            internalLine.setIndex(index);
            updateMap.accept(index);
            updateRobot.accept(index);

            // Update real world pose from log file
            endEffectorOrigin.setTransform(1, 0, 0, 0,
                    logContent.fbk.poseTranslation[0].valueAt(index),
                    logContent.fbk.poseTranslation[1].valueAt(index),
                    logContent.fbk.poseTranslation[2].valueAt(index)
            );

            // Update mapped pose from log file
            internalOrigin.setTransform(1, 0, 0, 0,
                    logContent.fbk.mapXyz[0].valueAt(index),
                    logContent.fbk.mapXyz[1].valueAt(index),
                    logContent.fbk.mapXyz[2].valueAt(index)
            );

            // Arm orientation and translation
            axes.setTransform(
                    logContent.fbk.poseOrientation[0].valueAt(index),
                    logContent.fbk.poseOrientation[1].valueAt(index),
                    logContent.fbk.poseOrientation[2].valueAt(index),
                    logContent.fbk.poseOrientation[3].valueAt(index),
                    logContent.fbk.poseTranslation[0].valueAt(index),
                    logContent.fbk.poseTranslation[1].valueAt(index),
                    logContent.fbk.poseTranslation[2].valueAt(index)
            );
        };
        // Holding the listener in a variable lets the same instance be removed later.
        final InvalidationListener indexListener = obs -> updateScene.run();
        selectedIndex.addListener(indexListener);
        // At build time the pane has no scene or window yet, so the hide hook is attached once
        // both exist.
        scene.sceneProperty().addListener((obs, oldScene, newScene) -> {
            if (newScene == null) return;
            newScene.windowProperty().addListener((wObs, oldWindow, newWindow) -> {
                if (newWindow != null) {
                    // After the window is hidden, it no longer redraws on index changes.
                    newWindow.addEventHandler(WindowEvent.WINDOW_HIDDEN, e -> selectedIndex.removeListener(indexListener));
                }
            });
        });
        // Draws the current sample once, without waiting for the clock to move.
        updateScene.run();

        // The 3D window gets the same shortcuts, so stepping and play also work while it has
        // focus.
        FxUtil.onScene(scene, this::registerKeyHandler);
        PaneLayout.arrange(scene);
        PaneSetup.setupView(scene);
        PaneFocus.install(scene);
        FxUtil.display(scene);
        return scene;
    }

    /**
     * Flipped by the show-model shortcut.
     */
    BooleanProperty showModelCmd = new SimpleBooleanProperty(false);

    /**
     * Index of the feedback sample at the selected time, or -1 if there is no valid feedback
     */
    IntegerBinding selectedIndex = Bindings.createIntegerBinding(() -> {
        // Recomputed on every clock change. logContent can still be null here, because field
        // initializers run before injection.
        double time = selectedTime.get();
        if (!Double.isFinite(time) || logContent == null
                || !logContent.hasValidFeedback()) return -1;
        return logContent.getIndexAt(time);
    }, selectedTime);

    /**
     * Updates the chart menu on GUI if possible
     */
    public void updateChartMenu() {
        // Clearing first makes the tree listener see null, so the old chart stays shown while the
        // items are replaced.
        plotTree.getSelectionModel().clearSelection();
        rootNode.getChildren().setAll(logContent.createChartHierarchy());
        if (rootNode.getChildren().size() > 0) {
            // Row 0 is the root when it is shown, so row 1 is the first top-level entry. If that
            // entry is a category, the listener ignores it.
            plotTree.getSelectionModel().select(1);
        }
    }

}
