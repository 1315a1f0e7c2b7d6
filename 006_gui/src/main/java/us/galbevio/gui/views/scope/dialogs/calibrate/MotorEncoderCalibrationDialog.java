/*
 * Configures and runs a motor encoder offset calibration, then grades and plots its result.
 * initialize registers four parameter inputs, and createTask reads them to build an
 * EncoderCalibrationTask. The task's EncoderCalibrationResult goes to fillResultGrid for a
 * one-line verdict and to renderResult for a chart and a MAT export. renderResult averages the
 * per-sample offsets into 256 position buckets of an InterpolatedTable. It then plots the raw
 * samples, the bucket values and an interpolated curve. The parameter bindings are shared state
 * that createTask and the MAT export both read at the moment they are called.
 */
package us.galbevio.gui.views.scope.dialogs.calibrate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.function.IntSupplier;
import java.util.function.IntToDoubleFunction;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.Parent;

import us.galbevio.gui.lib.SocketEndpoint;
import us.galbevio.gui.lib.EncoderPort;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.EncoderCalibrationTask;
import us.galbevio.gui.lib.EncoderCalibrationResult;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.InterpolatedTable;
import us.galbevio.gui.lib.Sequences;
import us.galbevio.gui.lib.MatrixShape;
import us.galbevio.gui.lib.MatValue;

/**
 * Calibration dialog for the motor encoder offset: collects the sweep parameters, runs an
 * EncoderCalibrationTask and reports the offset with a quality verdict and chart.
 */
public class MotorEncoderCalibrationDialog extends CalibrationDialog<EncoderCalibrationResult> {

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        super.initialize(url, rb);

        setTitle("Calibrate motor encoder");
        SimpleDeviceState info = device.getInfo();

        // Defaults to the encoder port the device already reports, and offers only the four listed
        // ports.
        motorEncoder = addEnumParameter("Motor Encoder", List.of(EncoderPort.A1, EncoderPort.A2, EncoderPort.B1, EncoderPort.B2),
                info.motorDriverInfo.encoderInfo.getMotorEncoderPort(), "The port used for the encoder");
        idCmd = addDoubleParameter("FOC Id [A]", 1.0,
                "If the motor doesn't move, or doesn\u2019t move smoothly, this should be increased. Be careful to make sure this value stays at or below the current rating for your motor.");
        poleSweepTime = addDoubleParameter("Pole sweep time", 1.5, "Time spent per pole [s]");
        // The pole pair count is entered as a double, and createTask truncates it to an int.
        numPolePairs = addDoubleParameter("# pole pairs", device.getInfo().motorDriverInfo.motorInfo.numPolePairs.get(), "number of pole pairs");
    }

    @Override
    protected void fillResultGrid(EncoderCalibrationResult data) {

        String quality;
        var fit = data.fit;
        // The checks run in order and the first match wins, so a first fit parameter below 1e-4 in
        // magnitude reports "Wrong encoder" even if the fit is also inaccurate or its slope is
        // negative.
        if (Math.abs(fit.getParameters()[0]) < 1e-4) {
            quality = "Wrong encoder";
        } else if (!fit.isAccurate(1e-3)) {
            quality = "Bad fit: " + fit.describe();
        } else if (fit.getParameters()[1] < 0) {
            quality = "Wrong direction";
        } else {
            quality = "Ok";
        }

        double offset = data.offsetOnePole;
        // Rounds to four decimals: 0.123456 becomes Math.round(1234.56) = 1235, which gives
        // 0.1235. NaN and magnitudes at or above 2^52 pass through unchanged, because such doubles
        // have no fractional bits left and multiplying them by 10000 could exceed long range in
        // Math.round.
        offset = Double.isNaN(offset) || Math.abs(offset) >= (1L << 52) ? offset : Math.round(offset * 10000) / 10000.0;
        addResult("Offset (1 pole)", offset, quality);
    }

    @Override
    protected Parent renderResult(EncoderCalibrationResult data) {
        var chart = ChartFactory.createChart();
        chart.getXAxis().setName("Commanded Rotor Position");
        chart.getXAxis().setUnit("deg");
        chart.getYAxis().setName("Zeroed Encoder Offset");
        chart.getYAxis().setUnit("deg");

        // Source data
        var samples = new FunctionDataSet("Samples",
                data.fit::getNumSamples,
                (i) -> Math.toDegrees(data.fit.getEncoderPosition(i)),
                (i) -> Math.toDegrees(data.fit.getCommandedPosition(i) - data.fit.getEncoderPosition(i) - data.rawOffset)
        );
        // X is the encoder position and Y is the commanded minus encoder minus raw offset, both in
        // degrees, read from the fit through the lambdas.
        samples.setTraceType(LineStyle.INDIVIDUAL_POINTS);
        chart.getDatasets().addAll(samples);

        // Create buckets
        var buckets = new InterpolatedTable();
        {
            for (int i = 0; i < samples.getDataCount(); i++) {
                // The chart values are in degrees, so each sample is converted back to radians
                // before bucketing.
                double pos = Math.toRadians(samples.getX(i));
                double offset = Math.toRadians(samples.getY(i));

                // Bucket for position
                double rel = pos % (2 * Math.PI);
                // Java's % keeps the sign of the dividend, so -0.5 % 2π is -0.5, and the shift
                // turns it into about 5.783.
                if (rel < 0) rel += 2 * Math.PI;
                int idx = (int) Math.round(rel / InterpolatedTable.stepSize);
                // Clamping keeps the index inside the 256-entry sums and counts arrays, even when
                // rounding lands past the last slot.
                if (idx < 0) idx = 0;
                if (idx >= 256) idx = 255;

                // Add to bucket
                buckets.sums[idx] += offset;
                buckets.counts[idx]++;
            }
        }

        // Plots one point per bucket, at the bucket's position and mean offset, both converted to
        // degrees.
        var averaged = new FunctionDataSet("Buckets",
                buckets::size,
                (i) -> Math.toDegrees(buckets.indexToTime(i)),
                (i) -> Math.toDegrees(buckets.meanAt(i))
        );
        averaged.setTraceType(LineStyle.INDIVIDUAL_POINTS);

        // Samples the interpolated bucket curve at 1024 evenly spaced angles over one full turn.
        var offsetDataSetCoarse = Sequences.linspace(0, 2 * Math.PI, 1024);
        var offset = new FunctionDataSet("Offset",
                () -> offsetDataSetCoarse.length,
                (i) -> Math.toDegrees(offsetDataSetCoarse[i]),
                (i) -> Math.toDegrees(buckets.interpolate(offsetDataSetCoarse[i]))
        );
        offset.setTraceType(LineStyle.INDIVIDUAL_POINTS);

        // Remove original offset from buckets
        var deviationsFromOffset = new FunctionDataSet("OffsetSamples",
                samples::getDataCount,
                samples::getX,
                (i) -> samples.getY(i) - Math.toDegrees(buckets.interpolate(Math.toRadians(samples.getX(i))))
        );
        // Each point is a sample's Y minus the interpolated bucket offset at its X, which shows
        // what remains once the averaged curve is removed.
        deviationsFromOffset.setTraceType(LineStyle.INDIVIDUAL_POINTS);

        chart.getDatasets().addAll(averaged, offset);
        // This dataset is added to the first renderer's list rather than the chart's, and is then
        // hidden so it does not show by default.
        chart.getRenderers().get(0).getDatasets().add(deviationsFromOffset);
        deviationsFromOffset.setVisible(false);


        var resultDialog = new CalibrationResultDialog();
        resultDialog.setPrimaryChart(chart);
        // Reports the second fit parameter, the same value the verdict checks for sign.
        resultDialog.addResult("Fit", data.fit.getParameters()[1], "should be 1");
        resultDialog.addResult("Raw Offset", Math.toDegrees(data.rawOffset), "[deg]");
        resultDialog.addResult("Raw Offset", data.rawOffset, "[rad]");
        resultDialog.addResult("Offset (1 rotation)", data.offsetOneRotation, "[rad]");
        resultDialog.addResult("Offset (1 pole)", data.offsetOnePole, "[rad]");

        // The supplier builds the MAT content only when it is called, reading the parameter
        // bindings at that moment rather than their values when the task was created.
        resultDialog.setMatFileSupplier(() -> MatrixShape.newBuilder()
                .add("fit", MatrixShape.scalar(data.fit.getParameters()[1]))
                .add("offsetRaw", MatrixShape.scalar(data.rawOffset))
                .add("offsetOneRotation", MatrixShape.scalar(data.offsetOneRotation))
                .add("offsetOnePole", MatrixShape.scalar(data.offsetOnePole))
                .add("motorEncoder", MatrixShape.text(String.valueOf(motorEncoder.get())))
                .add("idCmd", MatrixShape.scalar(idCmd.get()))
                .add("poleSweepTime", MatrixShape.scalar(poleSweepTime.get()))
                .add("numPolePairs", MatrixShape.scalar(numPolePairs.get()))

                .add("rawCommandedRotorPosition", newMatVector(data.fit::getNumSamples, data.fit::getCommandedPosition))
                .add("rawEncoderPosition", newMatVector(data.fit::getNumSamples, data.fit::getEncoderPosition))

                .add("bucketPosition", newMatVector(buckets::size, buckets::indexToTime))
                .add("bucketOffset", newMatVector(buckets::size, buckets::meanAt))
        );

        return resultDialog;
    }

    /**
     * Builds a size-by-1 column matrix filled with values(i) for i from 0; the size is queried
     * once for the shape and again on each loop check.
     */
    static MatValue newMatVector(IntSupplier size, IntToDoubleFunction values) {
        var vector = MatrixShape.matrix(size.getAsInt(), 1);
        for (int i = 0; i < size.getAsInt(); i++) {
            vector.setValue(i, values.applyAsDouble(i));
        }
        return vector;
    }

    @Override
    protected Callable<EncoderCalibrationResult> createTask(SocketEndpoint address) {
        // Reads the current parameter values once; the int cast truncates, so 7.9 pole pairs
        // becomes 7.
        var task = new EncoderCalibrationTask(
                address,
                motorEncoder.get(),
                idCmd.get(),
                poleSweepTime.get(),
                (int) numPolePairs.get()
        );
        task.owner = this;
        return task;
    }

    /**
     * Bound to the inputs added in initialize, and null until initialize has run.
     */
    ReadOnlyObjectProperty<EncoderPort> motorEncoder;
    DoubleBinding idCmd;
    DoubleBinding poleSweepTime;
    DoubleBinding numPolePairs;
}
