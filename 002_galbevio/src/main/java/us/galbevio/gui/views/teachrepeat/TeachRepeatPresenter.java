/*
 * Drives a teach-and-repeat screen: a list of joint-space waypoints feeds a group trajectory,
 * which is sampled in joint space for a 2D chart and through forward kinematics for a 3D path, 3D
 * waypoint markers and the posed robot model. Each update of the waypoint list runs onUpdate,
 * which rebuilds the trajectory first and then refreshes the chart, markers, 3D line and robot
 * pose in that order. The list view, the 3D pick handler and the chart's seek indicator share the
 * selection through selectedWaypoint and selectedTime. initializeFx reads the injected model, list
 * and trajectory, so they must be set before it runs. interpolateLinear replaces the list with
 * waypoints interpolated in Cartesian space and solved by inverse kinematics.
 */
package us.galbevio.gui.views.teachrepeat;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXListView;

import de.gsi.chart.XYChart;
import de.gsi.chart.plugins.XValueIndicator;
import de.gsi.dataset.DataSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.RobotModel;
import us.galbevio.gui.lib.CubeWorldMesh;
import us.galbevio.gui.lib.ColorMeshBuilder;
import us.galbevio.gui.lib.Axes;
import us.galbevio.gui.lib.SceneView;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.ChartRenderer;
import us.galbevio.gui.lib.PointEditPlugin;
import us.galbevio.gui.lib.ColorCycle;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.ValidationBindings;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.TeachWaypointPosition;
import us.galbevio.gui.lib.TransformUtils;
import us.galbevio.gui.lib.Transform3D;
import us.galbevio.gui.lib.RobotKinematics;
import us.galbevio.gui.lib.MathUtil;
import us.galbevio.gui.lib.Transform2;
import us.galbevio.gui.views.scope.assets.Asset;
import us.galbevio.gui.views.teachrepeat.state.ForwardKinematicsSampler;
import us.galbevio.gui.views.teachrepeat.state.PickableWaypoints3D;
import us.galbevio.gui.views.teachrepeat.state.TrajectorySampler;
import us.galbevio.gui.views.teachrepeat.state.UpdatableGroupTrajectory;
import us.galbevio.gui.views.teachrepeat.state.Waypoint;
import us.galbevio.gui.views.teachrepeat.state.WaypointDataSet;
import us.galbevio.gui.views.teachrepeat.state.WaypointDataSetRenderer;
import us.galbevio.gui.views.teachrepeat.state.WaypointList;

public class TeachRepeatPresenter extends FxController {

    /**
     * Builds the 3D scene and the 2D chart, binds visibility and selection, adds four demo
     * waypoints and installs the chart's seek indicator.
     */
    @Override
    public void initializeFx() {

        // Create scene graph
        worldScene.attachTo(pane3d);
        worldScene.cameras.getCamera().setTranslateZ(-800);
        worldScene.content.getChildren().add(1, robotModel.sceneRoot);
        // setAll fixes the final child order (robot, waypoint markers, trajectory line, axes, cube
        // world) and replaces whatever content held before.
        worldScene.content.getChildren().setAll(
                robotModel.sceneRoot,
                xyzWaypoints,
                xyzLine.view,
                worldFrame,
                cubeWorld
        );

        // 3D view visibility
        pane3d.visibleProperty().bind(robotModel.kinematicsSet);
        // Binding managed to visible lets the layout reclaim the 3D pane's space while no
        // kinematics are set.
        pane3d.managedProperty().bind(pane3d.visibleProperty());
        // The IK pane only shows when kinematics are set and a waypoint is selected.
        ikPane.visibleProperty().bind(robotModel.kinematicsSet.and(selectedWaypoint.isNotNull()));
        ikPane.managedProperty().bind(ikPane.visibleProperty());

        // 3D pick handler
        xyzWaypoints.pickedIndexProperty().bind(waypointListView.getSelectionModel().selectedIndexProperty());
        // A click in the 3D content is resolved by the pick handler to a waypoint index and pushed
        // into the list selection; the binding above feeds the selected index back, so the
        // highlighted marker follows the list.
        worldScene.content.setOnMouseClicked(xyzWaypoints.getPickHandler(i -> waypointListView.getSelectionModel().select(i)));

        // Wire up 3d viewport
        cartesianSamplesCont.forwardKinematicsProperty().bind(robotModel.forwardKinematics);
        // Both samplers follow the model's forward kinematics, so loading another robot changes
        // how joint positions map to Cartesian points.
        cartesianSamplesKey.forwardKinematicsProperty().bind(robotModel.forwardKinematics);
        // Every waypoint-list update runs onUpdate with the current list.
        waypoints.addOnUpdate(this::onUpdate);
        // Any change of seek time, from the indicator or from a new selection, re-poses the robot.
        selectedTime.addListener((observable) -> updateRobotPosition());
        // A new kinematics model marks the list dirty so the Cartesian views are recomputed with
        // it.
        robotModel.forwardKinematics.addListener((observable, oldValue, newValue) -> waypoints.setDirty());
        waypoints.numWaypointsProperty().addListener((observable) -> updateTimeIndicators());

        // Initialize 2d view
        jointPosChart = ChartFactory.createChartWithRange(-1, 1, "rad/s");
        pane2d.getChildren().setAll(jointPosChart);
        FxUtils.anchorFill(jointPosChart);

        { // 6-DOF demo waypoints
            // Four six-joint demo waypoints at times 0 to 3 seconds, one second apart; the third
            // is a stop, the others moves.
            waypoints.add(Waypoint.newMove(6).setTime(0.0).setPositions(1.39582300186157, 1.08106410503387, 1.65824282169342, 7.68387192884554, 2.54659485816956, 9.45026928583254));
            waypoints.add(Waypoint.newMove(6).setTime(1.00).setPositions(0.316830635070801, 1.1332973241806, 1.34299612045288, 8.07372874418368, 0.685708403587341, 9.29459578195681));
            waypoints.add(Waypoint.newStop(6).setTime(2.00).setPositions(1.07498550415039, 1.01677846908569, 1.89047479629517, 6.96188486019243, 2.57030248641968, 9.301078144704));
            waypoints.add(Waypoint.newMove(6).setTime(3.00).setPositions(1.02414417266846, 1.59279942512512, 1.49439251422882, 5.47959715524782, 3.01673936843872, 9.03658038774599));
        }

        // Wire up interaction
        waypointListView.setItems(waypoints.getList());
        // Registered before the bind below, so the value change caused by binding also reaches
        // this listener; a cleared selection resets the time to 0.
        selectedWaypoint.addListener((observable, oldValue, newWaypoint) -> selectedTime.set(newWaypoint != null ? newWaypoint.time : 0));
        selectedWaypoint.bind(waypointListView.getSelectionModel().selectedItemProperty());

        // Renderers for waypoint markers and trajectory lines
        jointPosChart.getRenderers().setAll(new WaypointDataSetRenderer(), new ChartRenderer());

        // Chart plugins and time seek indicator
        jointPosChart.getPlugins().add(new PointEditPlugin());
        final XValueIndicator seekIndicator = new XValueIndicator(jointPosChart.getXAxis(), 1);
        jointPosChart.getPlugins().add(seekIndicator);
        // Bidirectional, so dragging the indicator moves selectedTime and with it the robot, and
        // selecting a waypoint moves the indicator to that waypoint's time.
        seekIndicator.valueProperty().bindBidirectional(selectedTime);
    }

    @FXML
    public void selectHrdf(ActionEvent actionEvent) {

        // Load common assets if 3D is supported
        if (FxUtils.isScene3DSupported())
            Asset.loadCommonAssets();

        // Choose file
        Window window = FxUtils.getEventWindow(actionEvent);
        File file = fileChooser.openHrdfFile(window);
        if (file == null) return; // no file chosen

        // Load model
        robotModel.file.set(file);

    }

    /**
     * Shaped like a change listener: copies a non-null new time onto the given waypoint and
     * ignores a null one.
     */
    private static void onTimeChanged(Waypoint waypoint,
                                      ObservableValue<? extends Number> observable,
                                      Number oldValue,
                                      Number newValue) {
        if (newValue != null)
            waypoint.setTime(newValue.doubleValue());
    }

    /**
     * Linearly interpolates in Cartesian space between consecutive waypoints
     * and inserts the intermediate waypoints that could be solved via IK.
     */
    public void interpolateLinear() {
        // Orientation and position are both targeted below, so only six-joint robots are accepted;
        // any other count throws before the list changes.
        Preconditions.checkArgument(robotModel.numJoints.get() == 6, "Not valid 6 DoF");

        final RobotKinematics robot = robotModel.forwardKinematics.get();
        final ValidationBindings ik = robotModel.kinematicsProperty.get();

        // Temporary objects
        final Transform2 startQ = new Transform2();
        final Transform2 endQ = new Transform2();
        final Transform2 intpQ = new Transform2();

        // Do interpolation in xyz
        double[] start = null;
        double[] end = null;
        double[] ikSeed = null;
        double[] ikOut = null;
        Transform3D startTransform = Transform3D.create();
        Transform3D midTransform = Transform3D.create();
        Transform3D endTransform = Transform3D.create();
        Transform3D intpTransform = Transform3D.create();
        Transform3D newTransform = Transform3D.create();

        final List<Waypoint> interpolated = new ArrayList<>();
        // Each segment from waypoint i-1 to waypoint i is split into pieces; interior points come
        // from IK, while both endpoints are kept unchanged.
        for (int i = 1; i < waypoints.getNumWaypoints(); i++) {
            Waypoint start_old = waypoints.getList().get(i - 1);
            Waypoint so3_end = waypoints.getList().get(i);

            // Get start & end pose data
            start = start_old.getPositions(start);
            end = so3_end.getPositions(end);
            // The seed and output buffers are allocated once, sized from the first segment's start
            // positions.
            if (ikSeed == null) ikSeed = start.clone();
            if (ikOut == null) ikOut = start.clone();
            // Forward kinematics give each endpoint's pose, and its rotation is taken as a
            // quaternion for interpolation.
            robot.computePose(start, startTransform).getQuaternion(startQ);
            robot.computePose(end, endTransform).getQuaternion(endQ);

            // Interpolate at a max distance of 25 mm
            double diffX = endTransform.tx - startTransform.tx;
            double diffY = endTransform.ty - startTransform.ty;
            double diffZ = endTransform.tz - startTransform.tz;
            double diffT = so3_end.getTime() - start_old.getTime();
            double euclidianDistance = Math.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ);
            // Example: endpoints 0.1 m apart give floor(0.1 / 0.025) = 4 steps, so three interior
            // points at 25, 50 and 75 mm; anything shorter than 25 mm gives one step and no
            // interior points, so every piece is at least 25 mm long.
            int steps = Math.max(1, (int) Math.floor(euclidianDistance / LINEAR_INTERP_DISTANCE));
            double diffXIntp = diffX / steps;
            double diffYIntp = diffY / steps;
            double diffZIntp = diffZ / steps;
            double diffTIntp = diffT / steps;
            // A NaN or infinite x difference throws before this segment adds any point.
            Preconditions.checkArgument(Double.isFinite(diffXIntp), "can't work with non finite waypoints");

            // Add start point
            if (!interpolated.contains(start_old)) {
                interpolated.add(start_old);
            }

            // Interpolate points in between
            for (int j = 1; j < steps; j++) {

                // Set SO3 to nearest interpolated mid point
                midTransform.setQuaternion(TransformUtils.interpolate(startQ, endQ, intpQ, j / (double) steps));
                midTransform.setTranslation(
                        startTransform.tx + j * diffXIntp,
                        startTransform.ty + j * diffYIntp,
                        startTransform.tz + j * diffZIntp
                );

                // Seed IK with linear interpolation between joints
                for (int k = 0; k < start.length; k++) {
                    // The seed is the joint-space blend at the same fraction; with j = 1 and steps
                    // = 4 it is start + 0.25 * (end - start).
                    ikSeed[k] = start[k] + j * (end[k] - start[k]) / steps;
                }

                // Set all targets. We don't use a reference position anywhere,
                // so it is fine to directly write into it.
                ik.clearObjectives();
                // Each solve is capped at 25 iterations, and the seed doubles as a joint-position
                // objective next to the orientation and position targets.
                ik.auxModel.setMaxIterations(25);
                ik.setSO3Target(midTransform);
                ik.setXyzTarget(midTransform.tx, midTransform.ty, midTransform.tz);
                ik.setPositionTarget(ikSeed);

                // Solve
                if (ik.auxModel.solve(ik.self, ikSeed, ikOut)
                        && MathUtil.allFinite(ikOut, ikOut.length)) {

                    // Add waypoint
                    final Waypoint finalPosition = Waypoint.newMove(start_old.getNumJoints());
                    finalPosition.setTime(start_old.getTime() + j * diffTIntp);
                    finalPosition.setPositions(ikOut);
                    interpolated.add(finalPosition);
                } else {
                    // A failed point is skipped, so that segment has a wider gap between its kept
                    // points.
                    System.err.println("Found no solution. Ignoring intermediate point");
                }
            }

            // Add end point
            if (!interpolated.contains(so3_end)) {
                interpolated.add(so3_end);
            }
        }

        // Update result
        waypoints.getList().setAll(interpolated);
        waypoints.setDirty();
        onUpdate(waypoints.getList());
    }

    /**
     * The trajectory is rebuilt first because every view below reads from it; when it is invalid
     * both samplers are cleared, while the 3D line and the robot pose keep their last state
     * because those methods return early.
     */
    protected void onUpdate(List<Waypoint> waypoints) {

        // Update model
        groupTrajectory.setWaypoints(waypoints);
        if (groupTrajectory.isValid()) {
            cartesianSamplesKey.setTrajectory(groupTrajectory);
            cartesianSamplesCont.setTrajectory(groupTrajectory);
        } else {
            cartesianSamplesKey.clear();
            cartesianSamplesCont.clear();
        }

        // Update visualization
        updateCharts2d();
        xyzWaypoints.update(cartesianSamplesKey);
        updateLine3d();
        updateRobotPosition();
    }

    /**
     * Keeps one marker data set and one line data set per joint, rebuilding both only when the
     * joint count changes.
     */
    public void updateCharts2d() {

        // Check if the number of data sets matches number of joints
        final int numJoints = waypoints.getNumJoints();
        final WaypointDataSetRenderer positionPointRenderer = (WaypointDataSetRenderer) jointPosChart.getRenderers().get(0);
        positionPointRenderer.setMarkerSize(4);
        final ChartRenderer jointPositionLineRenderer = (ChartRenderer) jointPosChart.getRenderers().get(1);
        jointPositionLineRenderer.setShowInLegend(false);
        // With an unchanged joint count the existing data sets, and their visibility bindings, are
        // kept.
        if (numJoints != positionPointRenderer.getDatasets().size()) {

            // Rebuild data sets
            positionPointRenderer.getDatasets().clear();
            jointPositionLineRenderer.getDatasets().clear();
            // Restarting the color cycle gives joint i the same color in both renderers and on
            // every rebuild.
            colorIndex.x = 0;
            for (int i = 0; i < numJoints; i++) {
                final Color color = colorIndex.nextColor();

                // Add data set for position points
                TeachWaypointPosition positionDataSet = new TeachWaypointPosition(TeachRepeatPresenter.this, i);
                positionDataSet.setColor(color);
                positionPointRenderer.getDatasets().add(positionDataSet);

                // Add corresponding data set for position lines
                FunctionDataSet positionLine = new FunctionDataSet(positionDataSet.getName());
                // Hiding a joint's markers hides its line as well, and the line itself is kept out
                // of the legend.
                positionLine.visibleProperty().bind(positionDataSet.visibleProperty());
                positionLine.setColor(color);
                jointPositionLineRenderer.getDatasets().add(positionLine);

            }
        }

        // Update data sets
        for (DataSet dataSet : positionPointRenderer.getDatasets()) {
            ((WaypointDataSet) dataSet).setWaypoints(waypoints.getList(), groupTrajectory);
        }

        // update position trajectory
        if (!groupTrajectory.isValid()) return;
        // The lines come from the continuous sampler, so between waypoints they follow the sampled
        // trajectory rather than joining markers directly.
        final TrajectorySampler sampler = cartesianSamplesCont.getJointSampler();
        for (int i = 0; i < numJoints; i++) {
            final FunctionDataSet positionLine = (FunctionDataSet) jointPositionLineRenderer.getDatasets().get(i);
            // Line i belongs to joint i because both data set lists were built in the same joint
            // order.
            positionLine.setData(sampler.getTime(), sampler.getJointPosition(i), sampler.getNumSamples());
        }

    }

    /**
     * Draws the Cartesian path as a single polyline from the continuous sampler's scaled samples;
     * sample 0 sets the origin and starts the line, and each later sample extends it.
     */
    public void updateLine3d() {
        if (!groupTrajectory.isValid()) return;
        // Restarting the color cycle gives the path the same first color that joint 0 gets in the
        // chart.
        colorIndex.x = 0;
        final Color color = colorIndex.nextColor();
        xyzLine.setColor(color);
        xyzLine.clear();

        cartesianSamplesCont.forEachCartesianSampleScaled(maxSamples2d, (i, t, x, y, z) -> {
            if (i == 0) {
                xyzLine.setOrigin(x, y, z);
                xyzLine.startLine();
            } else {
                xyzLine.lineTo(x, y, z);
            }
        });

        xyzLine.endLine();
    }

    /**
     * Poses the robot at the trajectory state for selectedTime; with an invalid trajectory the
     * robot keeps its current pose.
     */
    public void updateRobotPosition() {
        if (groupTrajectory.isValid()) {
            final double t = selectedTime.get();
            robotModel.setPosition(groupTrajectory.getState(t).getPosition());
        }
    }

    public void updateTimeIndicators() {
    }

    @FXML
    Pane root;
    @FXML
    Pane menuPane;
    @FXML
    ScrollPane waypointPane;
    @FXML
    JFXListView<Waypoint> waypointListView;
    @FXML
    Pane pane3d;
    @FXML
    Pane pane2d;
    @FXML
    Pane ikPane;
    @FXML
    private JFXButton ikIncreaseX;
    @FXML
    private JFXButton ikDecreaseX;
    @FXML
    private JFXButton ikIncreaseY;
    @FXML
    private JFXButton ikDecreaseY;
    @FXML
    private JFXButton ikIncreaseZ;
    @FXML
    private JFXButton ikDecreaseZ;

    /**
     * Mesh builder that updateLine3d clears and refills with the Cartesian path.
     */
    final ColorMeshBuilder xyzLine = new ColorMeshBuilder()
            .enableSelfIllumination();
    final PickableWaypoints3D xyzWaypoints = new PickableWaypoints3D();
    XYChart jointPosChart;
    /**
     * 25 mm in meters; interpolateLinear splits each segment into floor(distance / this) pieces.
     */
    private static final double LINEAR_INTERP_DISTANCE = LengthUnit.MILLIMETERS.toMeters(25);

    /*
     * Indicators in chart view showing corresponding waypoints
     */
    List<XValueIndicator> timeIndicators = new ArrayList<>();

    /*
     * Currently selected waypoint, bound to the list view selection.
     */
    ObjectProperty<Waypoint> selectedWaypoint = new SimpleObjectProperty<>(Waypoint.newMove(0));
    /**
     * Seek time shared by the chart indicator, the selected waypoint and the robot pose.
     */
    public DoubleProperty selectedTime = new SimpleDoubleProperty(0);


    @Inject
    RobotModel robotModel;

    @Inject
    FileDialogs fileChooser;


    @Inject
    WaypointList waypoints;

    @Inject
    UpdatableGroupTrajectory groupTrajectory;
    
    /**
     * Sample count passed to the continuous sampler and to the 3D line drawing.
     */
    static final int maxSamples2d = 1000;
    final ForwardKinematicsSampler cartesianSamplesCont = ForwardKinematicsSampler.createContinuous(maxSamples2d);
    /**
     * The key-frame sampler feeds the 3D waypoint markers, and the continuous one feeds the chart
     * lines and the 3D path.
     */
    final ForwardKinematicsSampler cartesianSamplesKey = ForwardKinematicsSampler.createKeyFrame();
    final ColorCycle colorIndex = new ColorCycle();

    /**
     * Axis length for the world frame drawn at the origin.
     */
    final double len = 100;
    final Node worldFrame = Axes.createAxes(len, 3, 10);
    final Node cubeWorld = new CubeWorldMesh(2000).buildGroup();
    final SceneView worldScene = new SceneView();

    @Override
    public String toString() {
        // Joins each field's own toString in declaration order.
        return "TeachRepeatPresenter(" +
                "root=" + this.root +
                ", menuPane=" + this.menuPane +
                ", waypointPane=" + this.waypointPane +
                ", waypointListView=" + this.waypointListView +
                ", pane3d=" + this.pane3d +
                ", pane2d=" + this.pane2d +
                ", ikPane=" + this.ikPane +
                ", ikIncreaseX=" + this.ikIncreaseX +
                ", ikDecreaseX=" + this.ikDecreaseX +
                ", ikIncreaseY=" + this.ikIncreaseY +
                ", ikDecreaseY=" + this.ikDecreaseY +
                ", ikIncreaseZ=" + this.ikIncreaseZ +
                ", ikDecreaseZ=" + this.ikDecreaseZ +
                ", xyzLine=" + this.xyzLine +
                ", xyzWaypoints=" + this.xyzWaypoints +
                ", jointPosChart=" + this.jointPosChart +
                ", timeIndicators=" + this.timeIndicators +
                ", selectedWaypoint=" + this.selectedWaypoint +
                ", selectedTime=" + this.selectedTime +
                ", robotModel=" + this.robotModel +
                ", fileChooser=" + this.fileChooser +
                ", waypoints=" + this.waypoints +
                ", groupTrajectory=" + this.groupTrajectory +
                ", cartesianSamplesCont=" + this.cartesianSamplesCont +
                ", cartesianSamplesKey=" + this.cartesianSamplesKey +
                ", colorIndex=" + this.colorIndex +
                ", len=" + this.len +
                ", worldFrame=" + this.worldFrame +
                ", cubeWorld=" + this.cubeWorld +
                ", worldScene=" + this.worldScene +
                ")";
    }
}
