/*
 * Builds the ADC offset calibration on top of the generic CalibrationDialog. initialize registers
 * four persisted parameters: control strategy, base offset, sample range and sample count.
 * createTask turns their current values into a CalibrationTask that reports progress back to this
 * dialog. When that task returns a CalibrationResult, fillResultGrid lists each current's first
 * fit coefficient with a fit verdict. renderResult draws the three phase currents and the bus
 * current in two charts with markers, plus a result table.
 */
package us.galbevio.gui.views.scope.dialogs.calibrate;

import de.gsi.chart.XYChart;
import de.gsi.dataset.DataSet;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.Parent;

import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.CalibrationResult;
import us.galbevio.gui.lib.CalibrationTask;
import us.galbevio.gui.lib.ControlStrategy;
import us.galbevio.gui.lib.CurrentFit;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.SocketEndpoint;
import us.galbevio.gui.controls.TextUtil;

public class AdcCalibrationDialog extends CalibrationDialog<CalibrationResult> {

    @Override
    public void initialize(final URL url, final ResourceBundle resourceBundle) {
        // Must run before the parameters are added. The base class binds the start button and
        // hides the parameter grid, and each add call below rebinds that button and shows the grid
        // again; run later, it would overwrite both.
        super.initialize(url, resourceBundle);

        // Title
        setTitle("Calibrate ADC offsets");

        // Parameters
        controlStrategy = addEnumParameter("Control strategy",
                Arrays.stream(ControlStrategy.values()).toList(),
                ControlStrategy.OFF, "The strategy that the adc should be calibrated in. " +
                        "We recommend using 'Off'. The strategy will not be reset afterwards.");
        // 38, 4 and 200 are used only when the property store has no value under the key built
        // from the label, here CALIBRATION_BASE_OFFSET. The returned binding follows the text
        // field as it is edited.
        baseOffset = addDoubleParameter("Base offset", 38, "center base");
        sampleRange = addDoubleParameter("Sample range", 4, "searches base offset +/- sample range");
        // Kept as a double binding; createTask truncates it with intValue, so an entry of 200.7
        // runs 200 samples.
        numSamples = addDoubleParameter("# Samples", 200, "number of samples");

    }

    @Override
    protected void fillResultGrid(CalibrationResult result) {
        addResult("I a", result.phaseA);
        addResult("I b", result.phaseB);
        addResult("I c", result.phaseC);
        addResult("I bus", result.bus);
    }

    private void addResult(String name, CurrentFit fit) {
        // Coefficient index 0 of each fit is shown as the offset, formatted by TextUtil. The grid
        // therefore shows a shorter text than the raw double that renderResult prints.
        addResult(name, TextUtil.format4digitsWithoutZeros(fit.getCoefficients()[0]), getComment(fit));
    }

    private String getComment(CurrentFit fit) {
        // Passes a tolerance of 0.01 to isGoodFit. The same verdict text is used for both the main
        // grid and the result dialog, so the two always agree.
        return fit.isGoodFit(0.01) ? "Ok" : "Bad fit: " + fit.getFitSummary();
    }

    @Override
    protected Parent renderResult(CalibrationResult result) {

        // Current phases
        final XYChart chart = ChartFactory.createChart();
        chart.setTitle("Phase Current");
        chart.getXAxis().setName("Offset");
        chart.getYAxis().setName("Current");
        chart.getYAxis().setUnit("A");
        // Phases A, B and C share the first chart so their offsets can be compared on one axis;
        // the bus current gets its own chart below.
        final DataSet setA = wrap("A", result.phaseA);
        final DataSet setB = wrap("B", result.phaseB);
        final DataSet setC = wrap("C", result.phaseC);
        chart.getDatasets().addAll(setA, setB, setC);
        ChartFactory.addMarker(chart, "A", result.markerA);
        ChartFactory.addMarker(chart, "B", result.markerB);
        ChartFactory.addMarker(chart, "C", result.markerC);

        // Bus current
        final XYChart chart2 = ChartFactory.createChart();
        chart2.setTitle("Bus Current");
        chart2.getXAxis().setName("Offset");
        chart2.getYAxis().setName("Current");
        chart2.getYAxis().setUnit("A");
        final DataSet bus = wrap("Bus", result.bus);
        chart2.getDatasets().add(bus);
        // The bus chart has a single series, so its marker is added without a label.
        ChartFactory.addMarker(chart2, null, result.markerBus);

        // Render chart
        final CalibrationResultDialog resultDialog = new CalibrationResultDialog();
        resultDialog.setPrimaryChart(chart);
        resultDialog.setSecondaryChart(chart2);
        // Values here go through CalibrationResultDialog.addResult, which prints the full double
        // via String.valueOf.
        resultDialog.addResult("Offset A", result.phaseA.getCoefficients()[0], getComment(result.phaseA));
        resultDialog.addResult("Offset B", result.phaseB.getCoefficients()[0], getComment(result.phaseB));
        resultDialog.addResult("Offset C", result.phaseC.getCoefficients()[0], getComment(result.phaseC));
        resultDialog.addResult("Offset Bus", result.bus.getCoefficients()[0], getComment(result.bus));
        // No MAT file supplier is set on this view, so the save shortcut in
        // CalibrationResultDialog does nothing for it.
        return resultDialog;
    }

    private static DataSet wrap(String name, CurrentFit fit) {
        // Hands over the fit's accessors as method references. The data set reads the sample count
        // and coordinates from the fit itself rather than from arrays built here.
        final FunctionDataSet dataSet = new FunctionDataSet(name, fit::getNumSamples, fit::getX, fit::getY);
        dataSet.setTraceType(LineStyle.INDIVIDUAL_POINTS);
        return dataSet;
    }

    private static DataSet wrapCoeffs(CurrentFit fit) {
        final DataSeries xs = new DataSeries(100);
        final DataSeries ys = new DataSeries(100);
        fit.getCoefficients();
        final FunctionDataSet dataSet = new FunctionDataSet("coeffs", xs, ys);
        dataSet.setTraceType(LineStyle.INDIVIDUAL_POINTS);
        return dataSet;
    }

    @Override
    protected Callable<CalibrationResult> createTask(SocketEndpoint deviceAddress) {
        // Parameter values are read once, when Start is pressed. Edits made while the task runs do
        // not affect it, and the offsets are narrowed to float.
        final CalibrationTask task = new CalibrationTask(deviceAddress, controlStrategy.get(), numSamples.intValue(),
                baseOffset.floatValue(), sampleRange.floatValue());
        // Routes the task's progress reports to this dialog's updateProgress methods, which move
        // the UI updates onto the FX thread.
        task.progressListener = this;
        return task;
    }

    /**
     * Assigned in initialize and null before it runs, so createTask depends on initialize having
     * completed.
     */
    ReadOnlyObjectProperty<ControlStrategy> controlStrategy;
    DoubleBinding baseOffset;
    DoubleBinding sampleRange;
    DoubleBinding numSamples;

}
