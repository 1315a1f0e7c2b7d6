package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import javafx.scene.layout.VBox;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Plots the end-effector position error between the commanded and measured joint positions, as
 * x/y/z components and their magnitude.
 */
public final class PositionErrorView extends AbstractFeedbackView {

    protected PositionErrorView(PanelContext ctx,
                                List<ModuleProperty> modules,
                                String title,
                                String yAxis,
                                KinematicChain model) {
        super(modules, title);

        // Initialize layout
        xyzChart = ChartFactory.create(-50, 50, "mm");
        magnitudeChart = ChartFactory.create(0, 50, "mm");
        chartBox = new VBox(xyzChart, magnitudeChart);

        // Titles
        xyzChart.setTitle(yAxis);
        xyzChart.getYAxis().setName("Error");
        magnitudeChart.getYAxis().setName("Error");

        // Inject into view
        position = new double[modules.size()];
        actualPositions = new double[modules.size()];
        this.model = model;
        FK = new ForwardKinematics(this.model);
        xyzChart.getDatasets().addAll(x, y, z);
        magnitudeChart.getDatasets().addAll(mag);
        root.getChildren().setAll(chartBox);
        FxUtils.fill(chartBox);
        chartBox.setSpacing(10);
        chartBox.setFillWidth(true);
        xyzChart.prefHeightProperty().bind(chartBox.heightProperty().divide(2));
        magnitudeChart.prefHeightProperty().bind(xyzChart.prefHeightProperty());
        Iterable<Trace> traces = List.of(x, y, z, mag);
        traces.forEach(x -> x.time = ctx.playbackTime.get());

        // Link charts
        ChartFactory.link(List.of(xyzChart, magnitudeChart), ctx.isFeedbackEnabled());

    }

    @Override
    protected final void onFeedbackBatch(double sampleTime, FlatFeedback[] feedbacks, FlatFeedback[] latestFeedbacks) {

        // Collect measured and commanded positions
        for (int i = 0; i < position.length; i++) {
            position[i] = latestFeedbacks[i].position;
            actualPositions[i] = latestFeedbacks[i].positionCmd;
        }

        // Compute commanded pose
        FK.computePose(actualPositions, cmdBox);
        // If the commanded pose is undefined, all four traces get NaN at this time, so the plot
        // shows a gap rather than a stale value.
        if (Double.isNaN(cmdBox.m03)) {
            x.append(sampleTime, Double.NaN);
            y.append(sampleTime, Double.NaN);
            z.append(sampleTime, Double.NaN);
            mag.append(sampleTime, Double.NaN);
            return;
        }

        // Compute measured pose and relative error
        FK.computePose(position, actualBox);
        // Translation column of the transform; converted from meters for the mm charts.
        double xErr = LengthUnit.METERS.convert(cmdBox.m03 - actualBox.m03);
        double yErr = LengthUnit.METERS.convert(cmdBox.m13 - actualBox.m13);
        double zErr = LengthUnit.METERS.convert(cmdBox.m23 - actualBox.m23);

        // Add to traces
        x.append(sampleTime, xErr);
        y.append(sampleTime, yErr);
        z.append(sampleTime, zErr);
        // Euclidean norm; for example errors of 3, 4 and 0 give a magnitude of 5.
        mag.append(sampleTime, Math.sqrt(xErr * xErr + yErr * yErr + zErr * zErr));

    }

    @Override
    protected final void refresh() {
        ChartFactory.refresh(xyzChart);
        ChartFactory.refresh(magnitudeChart);
    }

    // State
    private Transform actualBox = Transform.create();
    private Transform cmdBox = Transform.create();
    private double[] position;
    private double[] actualPositions;
    private Trace x = ModuleTraces.create("x").addTrace(TraceType.SOLID_LINE, "red");
    private Trace y = ModuleTraces.create("y").addTrace(TraceType.SOLID_LINE, "green");
    private Trace z = ModuleTraces.create("z").addTrace(TraceType.SOLID_LINE, "blue");
    private Trace mag = ModuleTraces.create("magnitude").addTrace(TraceType.SOLID_LINE, "black");
    private KinematicChain model;
    private ForwardKinematics FK;

    // Charts
    private XYChart xyzChart;
    private XYChart magnitudeChart;
    private VBox chartBox;

}
