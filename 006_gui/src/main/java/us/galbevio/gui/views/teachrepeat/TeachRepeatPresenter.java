/*
 * Keeps a robot trajectory in sync with an editable waypoint list and shows it as joint charts, a
 * 3D path and a posed robot model. When the injected WaypointList reports an update, onUpdate
 * rebuilds groupTrajectory, refreshes or clears both forward-kinematics samplers, then redraws the
 * 2D chart, the 3D markers and line, and the robot pose, in that order. Two properties carry
 * shared state: the list selection feeds selectedWaypoint, which sets selectedTime, and
 * selectedTime is tied two ways to the chart's time indicator and moves the robot.
 * interpolateLinear subdivides each waypoint pair along a straight Cartesian chord using inverse
 * kinematics and writes the result back into the list.
 */
package us.galbevio.gui.views.teachrepeat;

import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.plugins.XValueIndicator;
import io.fair_acc.chartfx.renderer.Renderer;
import io.fair_acc.chartfx.ui.css.DataSetNode;
import io.fair_acc.dataset.DataSet;
import io.fair_acc.dataset.utils.DataSetStyleBuilder;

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
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.stage.Window;

import javax.inject.Inject;

import lombok.ToString;

import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.IkSolver;
import us.galbevio.gui.lib.Units;
import us.galbevio.gui.lib.RobotModel;
import us.galbevio.gui.lib.RobotViewModel;
import us.galbevio.gui.lib.CubeWorld;
import us.galbevio.gui.lib.WorldFrame;
import us.galbevio.gui.lib.WorldScene;
import us.galbevio.gui.lib.FileChooserHelper;
import us.galbevio.gui.lib.LineColors;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.CrosshairPlugin;
import us.galbevio.gui.lib.ChartDataSet;
import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.WaypointTimeSelector;
import us.galbevio.gui.lib.Transform;
import us.galbevio.gui.lib.Interpolation;
import us.galbevio.gui.lib.KinematicState;
import us.galbevio.gui.lib.KinematicsSolver;
import us.galbevio.gui.lib.SolverMode;
import us.galbevio.gui.lib.JointLimits;
import us.galbevio.gui.lib.MathUtils;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.Line3D;
import us.galbevio.gui.views.scope.assets.Asset;
import us.galbevio.gui.views.teachrepeat.state.ForwardKinematicsSampler;
import us.galbevio.gui.views.teachrepeat.state.PickableWaypoints3D;
import us.galbevio.gui.views.teachrepeat.state.TrajectorySampler;
import us.galbevio.gui.views.teachrepeat.state.UpdatableGroupTrajectory;
import us.galbevio.gui.views.teachrepeat.state.Waypoint;
import us.galbevio.gui.views.teachrepeat.state.WaypointDataSet;
import us.galbevio.gui.views.teachrepeat.state.WaypointDataSetRenderer;
import us.galbevio.gui.views.teachrepeat.state.WaypointList;

/**
 * Teach repeat view that edits waypoints and shows the resulting trajectory in 2D charts and a 3D scene
 */
@ToString
public class TeachRepeatPresenter extends BaseFxmlController {

    // UI containers
    @FXML Pane root;

    // Menu bar container
    @FXML Pane menuPane;

    // List of waypoints
    @FXML ScrollPane waypointPane;
    /**
     * Its items are the waypoint list itself, and its selected index drives both the picked 3D
     * marker and selectedWaypoint.
     */
    @FXML ListView<Waypoint> waypointListView;

    // 3D waypoints, line, and world
    @FXML Pane pane3d;

    @FXML Pane pane2d;

    // Inverse Kinematics Controls
    @FXML Pane ikPane;
    @FXML private Button ikIncreaseX;
    @FXML private Button ikDecreaseX;
    @FXML private Button ikIncreaseY;
    @FXML private Button ikDecreaseY;
    @FXML private Button ikIncreaseZ;
    @FXML private Button ikDecreaseZ;

    // XYZ debugging (from generated trajectory) and recorded xyz waypoints
    final Line3D xyzLine = new Line3D().setBatched(true);
    /**
     * Markers built from the key-frame sampler; clicking one selects the matching row in
     * waypointListView.
     */
    final PickableWaypoints3D xyzWaypoints = new PickableWaypoints3D();

    // Joint positions
    XYChart jointPosChart;

    /**
     * Target spacing between points inserted by interpolateLinear: a chord 4.1 spacings long gives
     * floor(4.1) = 4 substeps, so 3 new points.
     */
    private final static double LINEAR_INTERP_DISTANCE = Units.MILLIMETERS.toBase(25);
    List<XValueIndicator> timeIndicators = new ArrayList<>();

    // Currently selected waypoint for editing
    ObjectProperty<Waypoint> selectedWaypoint = new SimpleObjectProperty<>(Waypoint.newMove(0));

    // Time from selected waypoint
    public DoubleProperty selectedTime = new SimpleDoubleProperty(0.0);

    // Actual programmed robot trajectory modelled by waypoints
    @Inject RobotViewModel robotModel;
    @Inject FileChooserHelper fileChooser;
    @Inject WaypointList waypoints;
    /**
     * Rebuilt from the waypoint list in onUpdate; every drawing method returns early while isValid
     * is false.
     */
    @Inject UpdatableGroupTrajectory groupTrajectory;

    // Generated samples
    final static int maxSamples2d = 1000;
    /**
     * The continuous sampler, capped at maxSamples2d points, feeds the per-joint fill curves and
     * the 3D line, while the key-frame sampler feeds the 3D waypoint markers.
     */
    final ForwardKinematicsSampler cartesianSamplesCont = ForwardKinematicsSampler.createContinuous(maxSamples2d);
    final ForwardKinematicsSampler cartesianSamplesKey = ForwardKinematicsSampler.createKeyFrame();
    /**
     * Reset to zero in each updateLine3d call, so the path always takes the first color.
     */
    final LineColors colorIndex = new LineColors();

    // 3D simulation world
    final double len = 100;
    /**
     * len also sets the camera distance: -len * 8 puts the camera at z = -800.
     */
    final Node worldFrame = WorldFrame.create(len, 3, 10);
    final Node cubeWorld = new CubeWorld(2e3).createNode();
    final WorldScene worldScene = new WorldScene();

    @FXML
    public void selectHrdf(final ActionEvent event) {
        // In test mode, common assets are loaded before the file dialog opens.
        if (FxUtil.isTestMode()) {
            Asset.loadCommonAssets();
        }

        final Window window = FxUtil.getWindow(event);
        final File file;
        // A null result means the chooser was cancelled, and the model is left unchanged.
        if ((file = fileChooser.chooseFile(window)) == null) {
            return;
        }

        robotModel.fileProperty.set(file);
    }

    /**
     * Fetches renderer 0 as the waypoint renderer and renderer 1 as the fill renderer, which
     * relies on the order set in initializeFx.
     */
    public void updateCharts2d() {
        // make sure charts are defined
        int numJoints = waypoints.getNumJoints();
        Renderer renderer2d = jointPosChart.getRenderers().get(0);

        String style = DataSetStyleBuilder.instance()
                .setMarkerSize(4)
                .build();

        Renderer renderer2dFill = jointPosChart.getRenderers().get(1);
        renderer2dFill.setShowInLegend(false);

        // Datasets are rebuilt only when the joint count changes; index i in both renderers is the
        // same joint, and later loops depend on that pairing.
        if (numJoints != renderer2d.getDatasets().size()) {
            renderer2d.getDatasets().clear();
            renderer2dFill.getDatasets().clear();
            for (int i = 0; i < numJoints; i++) {
                WaypointTimeSelector waypointDataSet = new WaypointTimeSelector(this, i);
                DataSetNode dataSet = renderer2d.addDataSet(waypointDataSet.setStyle(style));
                DataSetNode fillDataSet = renderer2dFill.addDataSet(new ChartDataSet(waypointDataSet.getName()));
                // Each fill curve's visibility follows its waypoint dataset, so hiding one joint
                // hides both.
                fillDataSet.visibleProperty().bind(dataSet.visibleProperty());
            }
        }

        // update waypoints
        for (DataSet waypointDataSet : renderer2d.getDatasets()) {
            ((WaypointDataSet) waypointDataSet).setWaypoints(waypoints.getList(),groupTrajectory);
        }

        // don't do anything else if we don't have a valid trajectory
        if (!groupTrajectory.isValid()) return;

        // draw sampled positions
        TrajectorySampler sampler = cartesianSamplesCont.getJointSampler();
        // Writes each joint's sampled position curve into the fill dataset at the same index.
        for (int i = 0; i < numJoints; i++) {
            ChartDataSet fillDataSet = (ChartDataSet) renderer2dFill.getDatasets().get(i);
            fillDataSet.setSamples(sampler.getTime(), sampler.getJointPosition(i), sampler.getNumSamples());
        }
    }

    public void updateLine3d() {
        if (!groupTrajectory.isValid()) return;

        // track cartesian path
        colorIndex.index = 0;
        final Color c2 = LineColors.colorFor(colorIndex.index++).get();
        xyzLine.setColor(c2);
        xyzLine.beginUpdate();
        // Samples are scaled by 1e3 before drawing; the first sample starts a new polyline and
        // every later one extends it, all inside one begin/endUpdate batch.
        cartesianSamplesCont.forEachCartesianSampleScaled(1e3, (i, time, px, py, pz) -> {
            if (i == 0) {
                xyzLine.moveTo(px,py,pz);
                xyzLine.startLine();
            } else {
                xyzLine.lineTo(px,py,pz);
            }
        });
        xyzLine.endUpdate();
    }

    /**
     * Puts the robot in the trajectory state at selectedTime.
     */
    public void updateRobotPosition() {
        if (!groupTrajectory.isValid())
            return;

        double time = selectedTime.get();
        double[] pos = groupTrajectory.getState(time).getPosition();
        RobotModel robot = robotModel.robotProperty.get();
        // Loops over the smaller of trajectory and robot joint counts, so a mismatch after loading
        // a different robot does not index past either array.
        for (int i = 0; i < Math.min(pos.length, robot.joints.size()); i++) {
            robot.setJointPosition(i, pos[i]);
        }
    }

    public void updateTimeIndicators() {
    }

    // Update charts when new waypoints are set
    protected void onUpdate(final List<Waypoint> waypoints) {
        // update trajectory
        groupTrajectory.setWaypoints(waypoints);

        // update samples only if the trajectory is valid
        if (groupTrajectory.isValid()) {
            // update cartesian samples
            cartesianSamplesKey.setTrajectory(groupTrajectory);
            // The key-frame sampler is set before the continuous one; both read the same
            // trajectory.
            cartesianSamplesCont.setTrajectory(groupTrajectory);
        } else {
            // clear samples
            cartesianSamplesKey.clear();
            // Clearing stops stale samples of an invalid trajectory from reaching the 3D markers,
            // which are updated from the key sampler whatever the validity.
            cartesianSamplesCont.clear();
        }

        // update charts
        updateCharts2d();

        // update 3d waypoints and robot position
        xyzWaypoints.update(cartesianSamplesKey);
        // updateLine3d returns early on an invalid trajectory, so the line keeps its last drawn
        // geometry.
        updateLine3d();

        // update robot position
        updateRobotPosition();

    }

    /**
     * Sets up the 3D scene, bindings and listeners, the chart, sample waypoints, selection wiring,
     * renderers and time indicator, in that order.
     */
    @Override
    public void initializeFx() {

        // 3D simulation world
        worldScene.attach(pane3d);
        worldScene.camera.getCamera().setTranslateZ(-len * 8);
        worldScene.sceneRoot.getChildren().add(1, robotModel.node);
        // setAll replaces the whole child list, so this order is the final order of scene
        // children.
        worldScene.sceneRoot.getChildren().setAll(
                robotModel.node,
                xyzWaypoints,
                xyzLine.node,
                worldFrame,
                cubeWorld);
        pane3d.visibleProperty().bind(robotModel.visibleProperty);
        // Binding managed to visible removes the hidden 3D pane from layout.
        pane3d.managedProperty().bind(pane3d.visibleProperty());

        // show ik control panel
        ikPane.visibleProperty().bind(robotModel.visibleProperty.and(selectedWaypoint.isNotNull()));
        // The IK panel shows only with a visible robot and a selected waypoint, and takes no
        // layout space otherwise.
        ikPane.managedProperty().bind(ikPane.visibleProperty());

        // pickable waypoints
        xyzWaypoints.pickedIndexProperty().bind(waypointListView.getSelectionModel().selectedIndexProperty());
        // A picked index selects the list row, and the binding above then feeds that index back to
        // the markers.
        worldScene.sceneRoot.setOnMouseClicked(xyzWaypoints.getPickHandler(index -> {
            waypointListView.getSelectionModel().select(index);
        }));

        // update sampler with new forward kinematics solver
        cartesianSamplesCont.forwardKinematicsProperty().bind(robotModel.kinematicsProperty);
        // Both samplers follow the robot's current kinematics solver.
        cartesianSamplesKey.forwardKinematicsProperty().bind(robotModel.kinematicsProperty);

        // update trajectory when waypoints are updated
        waypoints.addOnUpdate(this::onUpdate);
        selectedTime.addListener(observable -> updateRobotPosition());
        // Any kinematics change marks the waypoint list dirty.
        robotModel.kinematicsProperty.addListener((observable, oldValue, newValue) -> waypoints.setDirty());
        waypoints.numWaypointsProperty().addListener(observable -> updateTimeIndicators());

        // chart, draw joint positions
        jointPosChart = ChartFactory.create(-1, 1, "rad/s");
        pane2d.getChildren().setAll(jointPosChart);
        FxUtil.applyStyle(jointPosChart);

        // add some sample waypoints
        waypoints.add(Waypoint.newMove(6)
                .setTime(0.0)
                .setPositions(
                        1.39582300186157, 1.08106410503387, 1.65824282169342, 7.68387192884554, 2.54659485816956, 9.45026928583254));
        waypoints.add(Waypoint.newMove(6)
                .setTime(1.0)
                .setPositions(
                        0.316830635070801, 1.1332973241806, 1.34299612045288, 8.07372874418368, 0.685708403587341, 9.29459578195681));
        // The third sample is a stop waypoint; the others are move waypoints, one second apart
        // from time 0 to 3.
        waypoints.add(Waypoint.newStop(6)
                .setTime(2.0)
                .setPositions(
                        1.07498550415039, 1.01677846908569, 1.89047479629517, 6.96188486019243, 2.57030248641968, 9.301078144704));
        waypoints.add(Waypoint.newMove(6)
                .setTime(3.0)
                .setPositions(
                        1.02414417266846, 1.59279942512512, 1.49439251422882, 5.47959715524782, 3.01673936843872, 9.03658038774599));

        // update view with sample waypoints
        waypointListView.setItems(waypoints.getList());

        // update time property when selected waypoint changes
        selectedWaypoint.addListener((observable, oldValue, newValue) -> selectedTime.set(newValue == null ? 0.0 : newValue.time));
        // The listener is added before the binding, so the bound value's first change already sets
        // selectedTime; a null selection gives 0.0.
        selectedWaypoint.bind(waypointListView.getSelectionModel().selectedItemProperty());


        // Order matters: updateCharts2d reads index 0 as the waypoint renderer and index 1 as the
        // fill renderer.
        jointPosChart.getRenderers().setAll(
                new WaypointDataSetRenderer(),
                ChartFactory.createSecondaryRenderer()
        );
        jointPosChart.getPlugins().add(new CrosshairPlugin());

        // add time indicator
        XValueIndicator xValueIndicator = new XValueIndicator(jointPosChart.getXAxis(), 1.0);
        jointPosChart.getPlugins().add(xValueIndicator);
        // Two-way binding: dragging the indicator updates selectedTime, and changing selectedTime
        // moves the indicator.
        xValueIndicator.valueProperty().bindBidirectional(selectedTime);

    }

    /**
     * Needs a 6-DoF model. For each consecutive pair it inserts IK solutions at even spacing along
     * the straight Cartesian chord, then replaces the list and redraws.
     */
    public void interpolateLinear() {

        // check inputs
        HandlerUtils.check(robotModel.dofProperty.get() == 6, "Not valid 6 DoF");

        // collect configuration for inverse kinematic solution
        KinematicsSolver solver = robotModel.kinematicsProperty.get();
        IkSolver ik = robotModel.ikSolverProperty.get();

        // Reused across all pairs; seed and solution are cloned once from the first start so their
        // length equals the joint count.
        double[] start = null;
        double[] end = null;
        double[] seed = null;
        double[] solution = null;

        final Transform a = new Transform();
        final Transform b = new Transform();
        final Transform interpolated = new Transform();
        final KinematicState aFk = KinematicState.create();
        final KinematicState ikSeed = KinematicState.create();
        final KinematicState bFk = KinematicState.create();
        final KinematicState ikGoal = KinematicState.create();
        final KinematicState ikSolution = KinematicState.create();

        // actual kinematic solution and new waypoints
        List<Waypoint> newWaypoints = new ArrayList<>();

        // compute
        for (int wayid = 1; wayid < waypoints.getNumWaypoints(); wayid++) {

            Waypoint wa = waypoints.getList().get(wayid-1);
            Waypoint wb = waypoints.getList().get(wayid);

            start = wa.getPositions(start);
            end = wb.getPositions(end);
            if (seed == null) seed = start.clone();
            if (solution == null) solution = start.clone();
            // a and b hold the full end poses for orientation blending, and the translation column
            // (m03, m13, m23) gives the chord.
            solver.forwardKinematics(start, aFk).copyTo(a);
            solver.forwardKinematics(end, bFk).copyTo(b);

            final double dx = bFk.m03 - aFk.m03;
            final double dy = bFk.m13 - aFk.m13;
            final double dz = bFk.m23 - aFk.m23;
            final double dt = wb.getTime() - wa.getTime();
            // Example: a chord 0.1 long with spacing 0.025 gives 4 substeps; steps 1 to 3 land at
            // 0.025, 0.05 and 0.075 along it, at times wa + dt/4, dt/2 and 3dt/4.
            final int substeps = (int) Math.floor(Math.sqrt(dx * dx + dy * dy + dz * dz) / LINEAR_INTERP_DISTANCE);
            final double sx = dx / substeps;
            final double sy = dy / substeps;
            final double sz = dz / substeps;
            final double st = dt / substeps;
            // Only sx is checked, standing in for the other step values, which are computed the
            // same way.
            HandlerUtils.check(Double.isFinite(sx), "can't work with non finite waypoints");

            // save original waypoint
            if (!newWaypoints.contains(wa)) newWaypoints.add(wa);

            // generate intermediate waypoints
            for (int step = 1; step < substeps; step++) {

                // set goal position
                ikGoal.setTransform(Interpolation.interpolate(a, b, interpolated, step / (double) substeps));
                // Orientation comes from blending a and b, then the position is overwritten with
                // the exact linear point on the chord.
                ikGoal.setPosition(
                        aFk.m03 + step * sx,
                        aFk.m13 + step * sy,
                        aFk.m23 + step * sz);

                // initialize ik seed by interpolating joint positions
                for (int j = 0; j < start.length; j++) {
                    // The seed is interpolated linearly in joint space, so the solver starts near
                    // the matching fraction between the two endpoint configurations.
                    seed[j] = start[j] + step * (end[j] - start[j]) / substeps;
                }

                // configure ik solver with goal and seed
                ik.hasXyzTarget = false;
                ik.hasSo3Target = false;
                ik.hasSeed = false;
                ik.seedState.mode = SolverMode.DEFAULT;
                Checks.check(25 > 0, "max iterations must be greater than zero");
                // Each intermediate point gets at most 25 optimizer iterations.
                ik.optimizer.maxIterations = 25;
                Checks.check(MathUtils.isFinite(0.0 + ikGoal.m00 + ikGoal.m01 + ikGoal.m02 + ikGoal.m10 + ikGoal.m11
                        + ikGoal.m12 + ikGoal.m20 + ikGoal.m21 + ikGoal.m22), "SO3 target may not contain NaN or Inf");
                ik.so3Objective.target.set(ikGoal);
                ik.hasSo3Target = true;
                Checks.check(!Double.isInfinite(ikGoal.m03) && !Double.isInfinite(ikGoal.m13) && !Double.isInfinite(ikGoal.m23),
                        "Xyz objective may not contain Inf values");
                ik.xyzObjective.x = ikGoal.m03;
                ik.xyzObjective.y = ikGoal.m13;
                ik.xyzObjective.z = ikGoal.m23;
                ik.hasXyzTarget = true;
                Checks.check(seed.length == ik.model.numJoints, "length must match DOF");
                ik.seedState.setPositions(ik.model, seed);
                ik.hasSeed = true;

                // compute
                if (ik.optimizer.solve(ik.problem, seed, solution) && JointLimits.isValid(solution, solution.length)) {
                    // generate waypoint
                    newWaypoints.add(
                            Waypoint.newMove(wa.getNumJoints())
                                    .setTime(wa.getTime() + step * st)
                                    .setPositions(solution)
                    );
                    continue;
                }
                System.err.println("Found no solution. Ignoring intermediate point");
            }

            // save original waypoint
            if (!newWaypoints.contains(wb)) newWaypoints.add(wb);
        }

        // Replaces the list contents in place, marks it dirty, and calls onUpdate directly to
        // redraw.
        waypoints.getList().setAll(newWaypoints);
        waypoints.setDirty();
        onUpdate(waypoints.getList());

    }

    /**
     * Has the shape of a number change listener: it copies the new value into the waypoint's time
     * and ignores null.
     */
    private static void updateWaypointTime(final Waypoint waypoint, final ObservableValue observable, final Number oldValue, final Number newValue) {
        if (newValue != null) waypoint.setTime(newValue.doubleValue());
    }


}
