/*
 * Shows a calibration table read back from the device for the encoder port given at construction.
 * createTask returns a job that fetches the table and reports progress sector by sector.
 * fillResultGrid and renderResult then show its type, size, mean and a chart of its points, and
 * renderResult also offers a mat-file export.
 */
package us.galbevio.gui.views.scope.dialogs.calibrate;

import io.fair_acc.chartfx.Chart;
import io.fair_acc.chartfx.XYChart;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javafx.scene.Parent;

import lombok.AllArgsConstructor;

import us.galbevio.gui.lib.ald;
import us.galbevio.gui.lib.EncoderPort;
import us.galbevio.gui.lib.bbq;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.MatrixShape;
import us.galbevio.gui.lib.boi;
import us.galbevio.gui.lib.boj;

@AllArgsConstructor
public class ViewCalibrationTableDialog extends CalibrationDialog<bbq> {

    /**
     * Set only through the Lombok-generated constructor; it selects which port's table createTask
     * requests.
     */
    final EncoderPort targetEncoder;

    @Override
    protected void fillResultGrid(bbq table) {
        addResult("Type", table.f, "");
        addResult("Size", table.M(), "");
        addResult("Mean", table.dn(), "");


        addChart(createChart(table));
    }

    private Chart createChart(bbq table) {
        final XYChart chart = ChartFactory.c();
        chart.setTitle("Calibration Table");
        chart.getXAxis().setName("Position");
        chart.getYAxis().setUnit("rad");
        chart.getYAxis().setName("Offset");
        chart.getYAxis().setUnit("rad");
        chart.getYAxis().setAutoUnitScaling(true);

        // x values come from i() and y values from a copy of z, so later changes to the table's
        // array do not reach the chart.
        final double[] ys = table.i();
        final float[] xs = table.z.clone();
        chart.getDatasets().addAll(
                new FunctionDataSet("Offsets", table::M, i -> ys[i], i -> xs[i])
        );
        return chart;
    }

    @Override
    protected Parent renderResult(bbq result) {
        final CalibrationResultDialog resultDialog = new CalibrationResultDialog();
        resultDialog.addResult("Type", result.f, "");
        resultDialog.addResult("Size", result.M(), "");
        resultDialog.addResult("Mean", result.dn(), "");
        resultDialog.setPrimaryChart(createChart(result));
        {
            final double[] ys = result.i();
            final float[] xs = result.z;
            // Both columns are filled here, before the supplier is created, so the exported
            // positions and offsets are fixed at this point; the float z values are widened to
            // double. Type, size, mean and target are read from the result only when the supplier
            // runs.
            final boj positions = MatrixShape.a(result.M(), 1, boi.Double);
            final boj offsets = MatrixShape.a(result.M(), 1, boi.Double);
            for (int i = 0; i < result.M(); i++) {
                positions.e(i, ys[i]);
                offsets.e(i, xs[i]);
            }
            resultDialog.setMatFileSupplier(() -> MatrixShape.a()
                    .a_2("target", MatrixShape.a(String.valueOf(result.l)))
                    .a("type", MatrixShape.a(String.valueOf(result.f)))
                    .a("tableSize", MatrixShape.a(result.M()))
                    .a("mean", MatrixShape.a(result.dn()))
                    .a("xBuckets", positions)
                    .a("yOffsets", offsets)
            );
        }
        return resultDialog;
    }

    @Override
    protected Callable<bbq> createTask(ald deviceAddress) {
        return () -> {
            updateProgress("Requesting calibration type...");
            // The table is first requested for the target port, then its sectors are pulled, with
            // one callback reporting each sector's gy value as it is requested and the other as it
            // is received.
            final bbq table = bbq.a(deviceAddress, targetEncoder);
            table.a(deviceAddress,
                    sector -> updateProgress("Requesting sector: " + sector.a_4.b.gy),
                    sector -> updateProgress("Receiving sector: " + sector.a_4.b.gy)
            );
            return table;
        };
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);
        setTitle("View Calibration Table");
    }
}
