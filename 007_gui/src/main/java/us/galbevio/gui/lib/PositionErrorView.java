/*
 * Charts the Cartesian error between the commanded and measured pose translations of a kinematic
 * chain. Instead of per-module hooks, it overrides onFeedbackBatch. There, each module's commanded
 * and measured values fill two arrays, RobotKinematics computes a pose from each, and the x, y and
 * z differences go to the upper chart with their length in the lower one. The charts span -50 to
 * 50 mm and 0 to 50 mm.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import javafx.scene.layout.VBox;

import us.galbevio.core.messages.flat.FlatFeedback;

public final class PositionErrorView extends AbstractFeedbackView {

    protected PositionErrorView(PanelManager ctx,
                                List<Module> modules,
                                String title,
                                String yAxis,
                                KinematicChain model) {
        super(modules, title);

        // Initialize layout
        xyzChart = ChartFactory.createChartWithRange(-50, 50, "mm");
        magnitudeChart = ChartFactory.createChartWithRange(0, 50, "mm");
        chartBox = new VBox(xyzChart, magnitudeChart);

        // Titles
        xyzChart.setTitle(yAxis);
        xyzChart.getYAxis().setName("Error");
        magnitudeChart.getYAxis().setName("Error");

        // Inject into view
        position = new double[modules.size()];
        actualPositions = new double[modules.size()];
        this.model = model;
        FK = new RobotKinematics(this.model);
        xyzChart.getDatasets().addAll(x, y, z);
        magnitudeChart.getDatasets().addAll(mag);
        root.getChildren().setAll(chartBox);
        FxUtils.anchorFill(chartBox);
        chartBox.setSpacing(10);
        chartBox.setFillWidth(true);
        xyzChart.prefHeightProperty().bind(chartBox.heightProperty().divide(2));
        magnitudeChart.prefHeightProperty().bind(xyzChart.prefHeightProperty());
        Iterable<MarkerDataSet> traces = List.of(x, y, z, mag);
        traces.forEach(x -> x.timeWindow = ctx.playbackTime.get());

        // Link charts
        ChartFactory.setAllGridLinesVisible(List.of(xyzChart, magnitudeChart), ctx.isPanelOptionEnabled());

    }

    @Override
    protected final void onFeedbackBatch(double sampleTime, FlatFeedback[] feedbacks, FlatFeedback[] latestFeedbacks) {

        // Collect measured and commanded positions
        for (int i = 0; i < position.length; i++) {
            // position holds the measured values and actualPositions holds the commanded ones.
            position[i] = latestFeedbacks[i].position;
            actualPositions[i] = latestFeedbacks[i].positionCmd;
        }

        // Compute commanded pose
        FK.computePose(actualPositions, cmdBox);
        // cmdBox and actualBox are overwritten on every batch. A NaN commanded x means there is no
        // valid pose: all four traces get a NaN point at this time and nothing else is computed.
        if (Double.isNaN(cmdBox.tx)) {
            x.append(sampleTime, Double.NaN);
            y.append(sampleTime, Double.NaN);
            z.append(sampleTime, Double.NaN);
            mag.append(sampleTime, Double.NaN);
            return;
        }

        // Compute measured pose and relative error
        FK.computePose(position, actualBox);
        // Each error is commanded minus measured, passed through LengthUnit.METERS.convert before
        // plotting.
        double xErr = LengthUnit.METERS.convert(cmdBox.tx - actualBox.tx);
        double yErr = LengthUnit.METERS.convert(cmdBox.ty - actualBox.ty);
        double zErr = LengthUnit.METERS.convert(cmdBox.tz - actualBox.tz);

        // Add to traces
        x.append(sampleTime, xErr);
        y.append(sampleTime, yErr);
        z.append(sampleTime, zErr);
        // Example: errors of 3, 4 and 0 give a magnitude of 5.
        mag.append(sampleTime, Math.sqrt(xErr * xErr + yErr * yErr + zErr * zErr));

    }

    @Override
    protected final void refresh() {
        ChartFactory.updateAllDataSets(xyzChart);
        ChartFactory.updateAllDataSets(magnitudeChart);
    }

    // State
    private Transform3D actualBox = Transform3D.create();
    private Transform3D cmdBox = Transform3D.create();
    private double[] position;
    private double[] actualPositions;
    private MarkerDataSet x = ChartSeries.createTrace("x").withStyle(LineStyle.SOLID_LINE, "red");
    private MarkerDataSet y = ChartSeries.createTrace("y").withStyle(LineStyle.SOLID_LINE, "green");
    private MarkerDataSet z = ChartSeries.createTrace("z").withStyle(LineStyle.SOLID_LINE, "blue");
    private MarkerDataSet mag = ChartSeries.createTrace("magnitude").withStyle(LineStyle.SOLID_LINE, "black");
    private KinematicChain model;
    private RobotKinematics FK;

    // Charts
    private XYChart xyzChart;
    private XYChart magnitudeChart;
    private VBox chartBox;

}
