/*
 * Plots, over time, per-axis and total differences between forward kinematics solved on commanded
 * and on measured joint positions of a group of devices. Each feedback copies one value per device
 * into two arrays, solves both through one KinematicsSolver and appends one point to each of four
 * traces. The constructor must size the arrays from the device list before any feedback arrives.
 * Two charts stacked in a box share the view's height.
 */
package us.galbevio.gui.lib;

import io.fair_acc.chartfx.XYChart;

import java.util.List;

import javafx.scene.layout.VBox;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Plots the error between the commanded and the feedback end-effector position.
 */
public final class ErrorPlotView extends ViewBase {

    // Kinematic calculation temp vars
    private KinematicState feedbackState = KinematicState.zero();
    private KinematicState commandState = KinematicState.zero();
    /**
     * One slot per device, indexed like the feedback arrays; sized in the constructor.
     */
    private double[] position, commands;

    // Data sets to show on chart
    private BufferedDataSet xTrace = BufferedDataSet.create("x", "trace-solid", "color-red");
    private BufferedDataSet yTrace = BufferedDataSet.create("y", "trace-solid", "color-green");
    private BufferedDataSet zTrace = BufferedDataSet.create("z", "trace-solid", "color-blue");
    private BufferedDataSet magnitudeTrace = BufferedDataSet.create("magnitude", "trace-solid", "color-primary");

    // Kinematics
    private final Endpoint endEffector;
    private final KinematicsSolver fkSolver;

    // Chart views
    private XYChart positionChart = ChartFactory.createChart(-50, 50, "mm");
    /**
     * Magnitude is never negative, so its axis starts at 0 mm while the per-axis chart spans -50
     * to 50 mm.
     */
    private XYChart magnitudeChart = ChartFactory.createChart(0, 50, "mm");
    private VBox chartBox = new VBox(positionChart, magnitudeChart);


    protected ErrorPlotView(PlottingService plotting, List<DeviceHandle> devices, String title, String chartTitle, Endpoint endEffector) {
        super(devices, title);

        // Basic config
        positionChart.setTitle(chartTitle);
        positionChart.getYAxis().setName("Error");
        magnitudeChart.getYAxis().setName("Error");
        position = new double[devices.size()];
        commands = new double[devices.size()];

        // Kinematics
        this.endEffector = endEffector;
        // The solver is built for this one endpoint, so each plot follows a single point of the
        // chain.
        this.fkSolver = new KinematicsSolver(this.endEffector);

        // Attach views to data sets
        positionChart.getDatasets().addAll(xTrace, yTrace, zTrace);
        magnitudeChart.getDatasets().addAll(magnitudeTrace);

        // Attach view panes
        content.getChildren().setAll(chartBox);
        FxUtil.fillParent(chartBox);
        chartBox.setSpacing(10);
        chartBox.setFillWidth(true);
        // Each chart asks for half the box height; the second follows the first so both stay
        // equal.
        positionChart.prefHeightProperty().bind(chartBox.heightProperty().divide(2));
        magnitudeChart.prefHeightProperty().bind(positionChart.prefHeightProperty());

        // Time window rendering
        for (BufferedDataSet trace : List.of(xTrace, yTrace, zTrace, magnitudeTrace)) {
            // Each trace is handed the current time window value once, at construction.
            trace.onNewValue(plotting.timeWindow.get());
        }

        // Setup charts
        ChartFactory.bindCharts(List.of(positionChart, magnitudeChart), plotting.properties.chartSettings);

    }

    @Override
    protected final void onFeedback(double time, FlatFeedback[] cmdFeedbacks, FlatFeedback[] fbkFeedbacks) {

        // Get latest positions / commands
        for (int i = 0; i < position.length; ++i) {
            // Both arrays come from the feedback messages: the measured position and the position
            // command each carry.
            position[i] = fbkFeedbacks[i].position;
            commands[i] = fbkFeedbacks[i].positionCmd;
        }

        // Get latest state to calculate end-effector odometry
        fkSolver.solve(commands, commandState);
        // If the command cannot be solved, every trace still gets a NaN point at this time and the
        // measured solve is skipped.
        if (Double.isNaN(commandState.translation)) {
            xTrace.addPoint(time, Double.NaN);
            yTrace.addPoint(time, Double.NaN);
            zTrace.addPoint(time, Double.NaN);
            magnitudeTrace.addPoint(time, Double.NaN);
            return;
        }
        fkSolver.solve(position, feedbackState);

        // Add the error values
        double errX = Units.METERS.fromMeters(commandState.translation - feedbackState.translation);
        double errY = Units.METERS.fromMeters(commandState.rotation - feedbackState.rotation);
        double errZ = Units.METERS.fromMeters(commandState.velocity - feedbackState.velocity);
        xTrace.addPoint(time, errX);
        yTrace.addPoint(time, errY);
        zTrace.addPoint(time, errZ);
        // Euclidean norm of the three differences: 3, 4 and 0 give 5.
        magnitudeTrace.addPoint(time, Math.sqrt(errX * errX + errY * errY + errZ * errZ));

    }

    @Override
    protected final void resetCharts() {
        ChartFactory.resetChart(positionChart);
        ChartFactory.resetChart(magnitudeChart);
    }

}
