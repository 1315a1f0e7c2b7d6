/*
 * Collects one device's feedback samples from a log into per-chart, per-trace series plus a shared
 * time series, then turns them into chart renderers. The constructor sizes the series from the
 * value providers. addFeedback runs once per sample and computes each trace value from the
 * previous and current feedback. convertToRenderer must run after all samples are in, and
 * getRenderers works only after it.
 */
package us.galbevio.gui.views.logviewer;

import de.gsi.chart.renderer.Renderer;
import de.gsi.chart.renderer.spi.ErrorDataSetRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.ArrayDataSet;
import us.galbevio.gui.lib.ChartUtils;
import us.galbevio.gui.lib.SocketEndpoint;
import us.galbevio.gui.lib.DeviceState;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.ValueComputer;
import us.galbevio.gui.lib.XmlChart;
import us.galbevio.gui.lib.XmlTrace;

public class DeviceData {

    /**
     * The outer list holds one entry per chart and the inner list one per trace, mirroring
     * valueProviders so the indexes line up. Capacity is the expected sample count.
     */
    public DeviceData(SocketEndpoint deviceAddress, List<List<ValueComputer>> valueProviders, int capacity) {
        this.deviceAddress = deviceAddress;
        deviceValues = new ArrayList<>(valueProviders.size());
        for (List<ValueComputer> plotValues : valueProviders) {
            List<DataSeries> current = new ArrayList<>(plotValues.size());
            for (ValueComputer ignored : plotValues) {
                current.add(new DataSeries(capacity));
            }
            deviceValues.add(current);
        }
        this.valueProviders = valueProviders;
    }

    public void addInfo(DeviceState module) {
        family = module.getFamily();
        name = module.getName();
    }

    public void addFeedback(DeviceState feedback) {
        // The first sample's receive time becomes zero on the time axis, and the difference is
        // scaled by 1e-6. An offset of 5000000 and a receive time of 7500000 give 2.5.
        if (timeOffset == -1) timeOffset = feedback.getReceiveTime();
        double rxTimeSeconds = (feedback.getReceiveTime() - timeOffset) * 1e-6;

        time.add(rxTimeSeconds);
        currentFbk.readFrom(rxTimeSeconds, feedback);

        for (int iPlot = 0; iPlot < deviceValues.size(); iPlot++) {
            List<DataSeries> plotSamples = deviceValues.get(iPlot);
            for (int iTrace = 0; iTrace < plotSamples.size(); iTrace++) {
                // On the first sample, prevFbk is a fresh FlatFeedback that has never been filled.
                double value = valueProviders.get(iPlot).get(iTrace).computeValue(prevFbk, currentFbk);
                plotSamples.get(iTrace).add(value);
            }
        }

        // Swapping makes this sample the previous one and reuses the old previous object for the
        // next read, so no feedback object is allocated per sample.
        flipFeedback();
    }

    public void convertToRenderer(List<XmlChart> charts) {
        // One x array backs every data set, and each series is cleared once copied.
        double[] x = toArrayAndReset(time);
        allChartData = new ArrayList<>(charts.size());
        for (int i = 0; i < charts.size(); i++) {
            XmlChart chart = charts.get(i);
            int numTraces = chart.getTraces().size();

            List<Renderer> current = new ArrayList<>(numTraces);
            for (int j = 0; j < numTraces; j++) {
                XmlTrace trace = chart.getTraces().get(j);
                // Chart i must match deviceValues entry i, which holds when charts is in the order
                // of the constructor's valueProviders.
                double[] y = toArrayAndReset(deviceValues.get(i).get(j));
                ArrayDataSet data = new ArrayDataSet(trace.getLabel() + "[" + trace.getUnits() + "]", x, y);
                data.setStyle(ChartUtils.buildStyle(trace));

                LineStyle traceStyle = trace.getStyle();
                ErrorDataSetRenderer renderer = new ErrorDataSetRenderer();
                ChartUtils.applyRendererStyle(renderer, traceStyle);
                renderer.getDatasets().add(data);

                current.add(renderer);
            }

            allChartData.add(current);
        }
    }

    public List<Renderer> getRenderers(int index) {
        // Before convertToRenderer this list is empty, so any index throws
        // IndexOutOfBoundsException.
        return allChartData.get(index);
    }

    private static double[] toArrayAndReset(DataSeries buf) {
        try {
            return buf.toArray();
        } finally {
            buf.clear();
        }
    }

    @Override
    public String toString() {
        // With neither family nor name set, this shows the address text minus its first character.
        // If only one of them is set, the other prints as null.
        return family == null && name == null ? String.valueOf(deviceAddress).substring(1) : family + " | " + name;
    }

    private void flipFeedback() {
        FlatFeedback swap = currentFbk;
        currentFbk = prevFbk;
        prevFbk = swap;
    }

    final SocketEndpoint deviceAddress;
    String family;
    String name;

    // Data buffer
    long timeOffset = -1;
    DataSeries time = new DataSeries();
    private FlatFeedback currentFbk = new FlatFeedback();
    private FlatFeedback prevFbk = new FlatFeedback();
    private final List<List<DataSeries>> deviceValues;
    private final List<List<ValueComputer>> valueProviders;

    // Lazy conversion of data
    private List<List<Renderer>> allChartData = Collections.emptyList();

}
