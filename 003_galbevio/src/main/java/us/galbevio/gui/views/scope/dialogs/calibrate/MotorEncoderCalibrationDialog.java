/*
 * Sets up and shows motor encoder calibration. initialize registers the user-editable action,
 * encoder port, FOC Id and pole sweep time, and reads the pole-pair count from the device.
 * createTask copies those values into an EncoderCalibrationTask, and the EncoderCalibrationResult
 * it yields is turned into charts, result rows and a mat-file export by fillResultGrid or
 * renderResult. sendPersistAllAsync sends the combined table of the stored result back to the
 * device. The parameter fields are assigned only in initialize, so it must run before the other
 * methods read them.
 */
package us.galbevio.gui.views.scope.dialogs.calibrate;

import io.fair_acc.chartfx.XYChart;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.Parent;

import us.galbevio.gui.lib.ald;
import us.galbevio.gui.lib.EncoderPort;
import us.galbevio.gui.lib.atn;
import us.galbevio.gui.lib.auy;
import us.galbevio.gui.lib.CurrentFit;
import us.galbevio.gui.lib.bbq;
import us.galbevio.gui.lib.EncoderCalibrationTask;
import us.galbevio.gui.lib.bby;
import us.galbevio.gui.lib.EncoderCalibrationResult;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.Sequences;
import us.galbevio.gui.lib.MatrixShape;

/**
 * Allows the user to customize parameters for the
 * motor encoder calibration process.
 */
public class MotorEncoderCalibrationDialog extends CalibrationDialog<EncoderCalibrationResult> {

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);

        // Set title

        setTitle("Calibrate motor encoder");

        // Specify options

        calibrationAction = addEnumParameter("Action",
                List.of(bby.values()),
                bby.Calibrate,
                "Verify runs the calibration process with the existing table");

        // The default selection comes from the connected device's info rather than a constant, and
        // only these four ports are offered.
        motorEncoder = addEnumParameter("Motor Encoder",
                List.of(EncoderPort.A1, EncoderPort.A2, EncoderPort.B1, EncoderPort.B2),
                super.device.getInfo().a_14.a_4.a(),
                "The port used for the encoder");


        idCmd = addDoubleParameter("FOC Id [A]",
                1.0, "If the motor doesn't move, or doesn’t move smoothly, this should be increased. " +
                        "Be careful to make sure this value stays at or below the current rating for your motor.");

        poleSweepTime = addDoubleParameter("Pole sweep time",
                1.5, "Time spent per pole [s]");

        // The pole-pair count is not a user option; the field keeps the device's property itself,
        // so later reads see its current value.
        numPolePairs = super.device.getInfo().a_14.a_6.cv_2;
    }

    // ================================================================================
    // Calibration parameters
    // ================================================================================

    ReadOnlyObjectProperty<EncoderPort> motorEncoder;
    ReadOnlyObjectProperty<bby> calibrationAction;
    DoubleBinding idCmd;
    DoubleBinding poleSweepTime;
    ReadOnlyDoubleProperty numPolePairs;



    // ================================================================================
    // Result rendering
    // ================================================================================

    @Override
    protected void fillResultGrid(EncoderCalibrationResult result) {
        // Judges the fit on at most about 2000 of result.e's samples; see subsample for how they
        // are picked.
        final CurrentFit linearFit = subsample(result.e, 2000);
        final double slope = linearFit.h()[0];

        // linear fit
        final String message;
        // The checks run in order, so the first failing one names the problem: a slope magnitude
        // under 1e-4 (for example 5e-5) reports Wrong encoder even if aN() also fails, then a
        // false aN() gives Bad fit, then a negative second coefficient gives Wrong direction.
        if (Math.abs(slope) < 1.0e-4) {
            message = "Wrong encoder";
        } else if (!linearFit.aN()) {
            message = "Bad fit";
        } else if (linearFit.h()[1] < 0) {
            message = "Wrong direction";
        } else {
            message = "Ok";
        }

        addChart(createPrimaryChart(result));

        addResult("Linear fit", linearFit.dl(), message);

        addResult("Offset (1 rotation)", atn.d(result.dB), "[rad]");
        addResult("Offset (+/- 0.5 rotation)", atn.d(result.dC), "[rad]");

    }

    /**
     * The data set stores no points: size and coordinates are read from the table through M, f and
     * g, each passed through auy.i, whenever the chart asks.
     */
    private static FunctionDataSet toDataSet(String label, bbq tab) {
        return new FunctionDataSet(
                label,
                tab::M,
                i -> auy.i(tab.f(i)),
                i -> auy.i(tab.g(i))
        ).addStyleClasses(LineStyle.INDIVIDUAL_POINTS.D());
    }

    private static XYChart createChartWithAxes() {
        XYChart chart = ChartFactory.c();
        chart.getXAxis().setName("Commanded Rotor Position Offset");
        chart.getXAxis().setUnit("deg");
        chart.getYAxis().setName("Encoder Position");
        chart.getYAxis().setUnit("deg");
        return chart;
    }

    /**
     * Overlays the raw samples, the forward, backward and combined tables, and a solid curve of
     * the combined table's q at the 4096 values Sequences.a gives for 0 and 2π.
     */
    public static XYChart createPrimaryChart(EncoderCalibrationResult result) {
        XYChart chart = createChartWithAxes();
        chart.getDatasets().add(new FunctionDataSet("Samples",
                result.e::getNumSamples,
                i -> auy.i(Sequences.a(true, result.e.c(i))),
                i -> auy.i(result.e.e(i))).addStyleClasses(LineStyle.INDIVIDUAL_POINTS.D()));

        // tables
        chart.getDatasets().addAll(
                toDataSet("Forward table", result.b),
                toDataSet("Backward table", result.c),
                toDataSet("Combined table", result.a_2())
        );

        // offset
        final double[] xs = Sequences.a(0, 2 * Math.PI, 4096);
        chart.getDatasets().add(new FunctionDataSet("Offset",
                () -> xs.length,
                i -> auy.i(xs[i]),
                i -> auy.i(result.a_2().q(xs[i]))
        ).addStyleClasses(LineStyle.SOLID_LINE.D()));

        return chart;
    }

    /**
     * Shows what is left after correction: forward and backward tables minus the combined table at
     * each index, and each sample's e value minus the combined table's q at its c position. Both
     * delta sets take their count and x values from the combined table.
     */
    public static XYChart createSecondaryChart(EncoderCalibrationResult result) {
        final bbq tab = result.a_2();
        final CurrentFit samples = result.e;

        // remaining error
        XYChart chart = createChartWithAxes();
        chart.getDatasets().addAll(
                // table at pts
                new FunctionDataSet("Forward delta",
                        tab::M,
                        i -> auy.i(tab.f(i)),
                        i -> auy.i(result.b.g(i) - tab.g(i))
                ).addStyleClasses(LineStyle.INDIVIDUAL_POINTS.D()),
                new FunctionDataSet("Backward delta",
                        tab::M,
                        i -> auy.i(tab.f(i)),
                        i -> auy.i(result.c.g(i) - tab.g(i))
                ).addStyleClasses(LineStyle.INDIVIDUAL_POINTS.D()),

                // remaining pts
                new FunctionDataSet("Corrected samples",
                        samples::getNumSamples,
                        i -> auy.i(Sequences.a(true, samples.c(i))),
                        i -> auy.i(samples.e(i) - tab.q(samples.c(i)))
                ).addStyleClasses(LineStyle.INDIVIDUAL_POINTS.D())
        );
        return chart;
    }

    /**
     * Returns pts itself when it has fewer than m samples; otherwise copies the c and d values of
     * every stride-th sample. For 5000 samples and m = 2000 the stride is 2, so indices 0, 2, 4
     * and onward are copied until the count exceeds m or the input runs out.
     */
    private CurrentFit subsample(CurrentFit pts, int m) {
        if (pts.getNumSamples() < m) return pts;
        final CurrentFit subsampled = new CurrentFit().a(m);
        final int stride = pts.getNumSamples() / m;
        for (int i = 0; i < pts.getNumSamples() && subsampled.getNumSamples() <= m; i += stride) {
            subsampled.c(pts.c(i), pts.d(i));
        }
        return subsampled;
    }

    /**
     * The mat-file supplier reads the parameter fields when it is called, not when the result was
     * computed, so edits made after the run appear in the export.
     */
    @Override
    protected Parent renderResult(EncoderCalibrationResult result) {
        final CalibrationResultDialog dialog = new CalibrationResultDialog();
        dialog.setPrimaryChart(createPrimaryChart(result));
        dialog.setSecondaryChart(createSecondaryChart(result));

        // result grid

        if (result.cU > 0) {
            // The row is left out when cU is zero or negative.
            dialog.addResult("Missing Data", result.cU, "[buckets]");
        }
        dialog.addResult("Raw Offset", result.dA, "[rad]");
        dialog.addResult("Offset (1 rotation)", result.dB, "[rad]");
        dialog.addResult("Offset (1 pole)", result.dE, "[rad]");

        // mat file

        dialog.setMatFileSupplier(() -> result.a()
                .a("motorEncoder", MatrixShape.a(String.valueOf(motorEncoder.get())))
                .a("idCmd", MatrixShape.a(idCmd.get()))
                .a("poleSweepTime", MatrixShape.a(poleSweepTime.get()))
                .a("numPolePairs", MatrixShape.a(numPolePairs.get()))
        );

        // Finish up

        dialog.setPrefHeight(900);
        dialog.setPrefWidth(900);
        return dialog;
    }


    @Override
    protected Callable<EncoderCalibrationResult> createTask(ald deviceAddress) {
        // Each parameter is read at this moment; the pole-pair count is cast to int, dropping any
        // fraction, so 7.9 becomes 7.
        final EncoderCalibrationTask result = new EncoderCalibrationTask(
                deviceAddress,
                this.motorEncoder.get(),
                idCmd.get(),
                poleSweepTime.get(),
                (int) numPolePairs.get(),
                calibrationAction.get()
        );
        result.a = this;
        return result;
    }

    @Override
    protected void sendPersistAllAsync() throws IOException {
        // Does nothing while no result is stored; otherwise calls c on the combined table with the
        // device's current address.
        Optional.ofNullable(super.result.get())
                .map((calResult) -> calResult.a_2())
                .ifPresent((calTab) -> calTab.c(super.device.getDeviceAddress().get()));
    }

}
