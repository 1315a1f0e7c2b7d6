/*
 * Sets up an ADC offset calibration on top of the generic calibration dialog. initialize registers
 * a control-strategy choice (every ControlStrategy except NONE) and three numeric inputs.
 * createTask reads their current values each time Run is pressed. The returned CalibrationResult
 * holds four current fits, a, b, c and d, shown as phases A to C and the bus. fillResultGrid lists
 * the offsets in the dialog's grid, and renderResult builds the two charts and a
 * CalibrationResultDialog with the same offsets. Each displayed offset is element 0 of the fit's
 * h() array, and its comment is "Ok" unless aN() returns false.
 */
package us.galbevio.gui.views.scope.dialogs.calibrate;

import io.fair_acc.dataset.DataSet;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.Parent;

import us.galbevio.gui.lib.ald;
import us.galbevio.gui.lib.ControlStrategy;
import us.galbevio.gui.lib.atn;
import us.galbevio.gui.lib.CalibrationTask;
import us.galbevio.gui.lib.CalibrationResult;
import us.galbevio.gui.lib.CurrentFit;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.DataSeries;

public class AdcCalibrationDialog extends CalibrationDialog<CalibrationResult> {

    ReadOnlyObjectProperty<ControlStrategy> controlStrategy;
    DoubleBinding baseOffset, sampleRange, numSamples;

    @Override
    public void initialize(URL url, ResourceBundle bundle) {
        // super.initialize must run first: it creates isWorking and inputValidConditions, which
        // every add*Parameter call needs through addValidityRequirement.
        super.initialize(url, bundle);

        setTitle("Calibrate ADC offsets");

        // The initial choice comes from the preference "CALIBRATION_CONTROL_STRATEGY", with OFF as
        // its default. The returned property is the ChoiceBox value, which is null while nothing
        // is selected; Run stays disabled in that case.
        controlStrategy = addEnumParameter(
                "Control strategy",
                Arrays.stream(ControlStrategy.values()).filter(member -> member != ControlStrategy.NONE).toList(),
                ControlStrategy.OFF,
                "The strategy that the adc should be calibrated in. We recommend using 'Off'. The strategy will not be reset afterwards."
        );

        // The returned binding is the parsed text field, so createTask sees the typed value. Run
        // stays disabled while the value is not finite, and the preference
        // "CALIBRATION_BASE_OFFSET" keeps the last valid value.
        baseOffset = addDoubleParameter("Base offset", 38, "center base");
        sampleRange = addDoubleParameter("Sample range", 4, "searches base offset +/- sample range");
        // createTask reads this with intValue(), which truncates: a typed 200.7 runs 200 samples.
        numSamples = addDoubleParameter("# Samples", 200, "number of samples");
    }

    @Override
    protected void fillResultGrid(CalibrationResult result) {
        // Rows are added below the grid's existing row 0, which clearResultGrid keeps when it
        // removes the rows of a previous run.
        addResult("I a", result.a);
        addResult("I b", result.b);
        addResult("I c", result.c);
        addResult("I bus", result.d);
    }

    private void addResult(String name, CurrentFit data) {
        var coeffs = data.h();
        // The grid shows element 0 after passing it through atn.c, while renderResult hands the
        // raw element to CalibrationResultDialog.
        addResult(name, atn.c(coeffs[0]), getComment(data));
    }

    private String getComment(CurrentFit data) {
        // A fit for which aN() is false is marked "Bad fit: " followed by the text of dl().
        if (!data.aN()) {
            return "Bad fit: " + data.dl();
        }

        return "Ok";
    }

    @Override
    protected Parent renderResult(CalibrationResult result) {
        // Phase currents
        var chart = ChartFactory.c();
        chart.setTitle("Phase Current");
        chart.getXAxis().setName("Offset");
        chart.getYAxis().setName("Current");
        chart.getYAxis().setUnit("A");
        // The phase fits share one chart as individual points, and the bus fit gets its own chart
        // below.
        var dataSetA = wrap("A", result.a);
        var dataSetB = wrap("B", result.b);
        var dataSetC = wrap("C", result.c);
        chart.getDatasets().addAll(dataSetA, dataSetB, dataSetC);
        ChartFactory.a(chart, "A", result.Q);
        ChartFactory.a(chart, "B", result.R);
        ChartFactory.a(chart, "C", result.S);
        ChartFactory.a_5(chart);

        // Bus
        var busChart = ChartFactory.c();
        busChart.setTitle("Bus Current");
        busChart.getXAxis().setName("Offset");
        busChart.getYAxis().setName("Current");
        busChart.getYAxis().setUnit("A");
        var busSeries = wrap("Bus", result.d);
        busChart.getDatasets().add(busSeries);
        ChartFactory.a(busChart, null, result.T);
        ChartFactory.a_5(busChart);

        // The result dialog receives the raw doubles, which its addResult formats and shows as
        // "NaN", "Inf" or "-Inf" when not finite.
        var resultDialog = new CalibrationResultDialog();
        resultDialog.setPrimaryChart(chart);
        resultDialog.setSecondaryChart(busChart);

        String title;

        title = "Offset A";
        resultDialog.addResult(title, result.a.h()[0], getComment(result.a));

        title = "Offset B";
        resultDialog.addResult(title, result.b.h()[0], getComment(result.b));

        title = "Offset C";
        resultDialog.addResult(title, result.c.h()[0], getComment(result.c));

        title = "Offset Bus";
        resultDialog.addResult(title, result.d.h()[0], getComment(result.d));

        return resultDialog;
    }

    /**
     * The method references are stored rather than called here, so the data set reads
     * getNumSamples, c and d from the fit whenever it is evaluated.
     */
    private static DataSet wrap(String name, CurrentFit data) {
        return new FunctionDataSet(name,
                data::getNumSamples,
                data::c,
                data::d
        ).addStyleClasses(LineStyle.INDIVIDUAL_POINTS.D());
    }

    private static DataSet wrapCoeffs(CurrentFit data) {
        DataSeries xValues = new DataSeries(100);
        DataSeries yValues = new DataSeries(100);

        data.h();

        return new FunctionDataSet("coeffs", xValues, yValues).addStyleClasses(LineStyle.INDIVIDUAL_POINTS.D());
    }

    @Override
    protected Callable<CalibrationResult> createTask(ald address) {
        // The values are read once, when Run is pressed. Base offset and sample range are narrowed
        // to float, and the sample count is truncated to int.
        var t = new CalibrationTask(address, controlStrategy.get(), numSamples.intValue(), baseOffset.floatValue(), sampleRange.floatValue());
        // The task gets a reference to this dialog through its field a.
        t.a = this;
        return t;
    }

}
