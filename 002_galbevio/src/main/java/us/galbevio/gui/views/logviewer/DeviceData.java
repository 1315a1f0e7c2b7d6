/*
 * Collects timed samples for one device and turns them into chart traces. Each addFeedback call
 * appends one time value and one value per ValueComputer, computed from the previous and current
 * feedback objects. convertToDataSets then copies those buffers into one trace list per chart, and
 * getDataSets returns that list by chart index. The nested value layout must match the chart and
 * trace layout passed to convertToDataSets.
 */
package us.galbevio.gui.views.logviewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.ChartUtils;
import us.galbevio.gui.lib.aky;
import us.galbevio.gui.lib.ald;
import us.galbevio.gui.lib.ValueComputer;
import us.galbevio.gui.lib.XmlChart;
import us.galbevio.gui.lib.XmlTrace;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.SocketEndpoint;
import us.galbevio.gui.lib.zb;
import us.galbevio.gui.lib.zj;

public class DeviceData {

    final SocketEndpoint deviceAddress;

    String family;
    String name;
    /**
     * A value of -1 means no feedback has been seen yet, and the first feedback replaces it so
     * that times start at zero.
     */
    long timeOffset = -1;
    DataSeries time = new DataSeries();

    // Current and previous feedback, swapped after every step
    private FlatFeedback currentFbk = new FlatFeedback();
    /**
     * Both objects are reused for every step, so addFeedback allocates no new feedback objects.
     */
    private FlatFeedback prevFbk = new FlatFeedback();

    // Data storage
    private final List<List<DataSeries>> deviceValues;
    /**
     * Indexed as [i][j] in step with deviceValues, so both nested lists must have the same shape.
     */
    private final List<List<ValueComputer>> valueProviders;
    /**
     * Empty until convertToDataSets runs, so an earlier getDataSets call throws
     * IndexOutOfBoundsException.
     */
    private List<List<aky>> allChartTraces = Collections.emptyList();

    public DeviceData(SocketEndpoint deviceAddress, List<List<ValueComputer>> valueProviders, int capacity) {

        // Initialize trace storage
        this.deviceAddress = deviceAddress;
        // Builds one DataSeries per ValueComputer, each created with the given capacity, mirroring
        // the nested layout of valueProviders.
        deviceValues = new ArrayList<>(valueProviders.size());
        for (List<ValueComputer> subList : valueProviders) {
            List<DataSeries> values = new ArrayList<>(subList.size());
            for (ValueComputer value : subList) {
                values.add(new DataSeries(capacity));
            }
            deviceValues.add(values);
        }

        // Needs to be same size as deviceValues list
        this.valueProviders = valueProviders;

    }

    public void addInfo(zj info) {
        family = info.p();
        name = info.o();
    }

    public void addFeedback(zb feedback) {

        if (timeOffset == -1) {
            timeOffset = feedback.y();
        }

        // Compute time in seconds
        double timeSec = (feedback.y() - timeOffset) * 1e-6;
        time.d(timeSec);

        // Compute values from feedback
        currentFbk.a(timeSec, feedback);
        for (int i = 0; i < deviceValues.size(); i++) {
            List<DataSeries> values = deviceValues.get(i);
            for (int j = 0; j < values.size(); j++) {
                double value = valueProviders.get(i).get(j).computeValue(prevFbk, currentFbk);
                values.get(j).d(value);
            }
        }

        // Keep the current feedback as the previous one for the next step
        flipFeedback();

    }

    public void convertToDataSets(List<XmlChart> charts) {
        // One time array is shared by every trace of every chart.
        double[] timeValues = toArrayAndReset(time);
        allChartTraces = new ArrayList<>(charts.size());
        for (int i = 0; i < charts.size(); i++) {
            XmlChart chart= charts.get(i);

            List<XmlTrace> traces = chart.getTraces();
            List<aky> chartTraces = new ArrayList<>(traces.size());
            for (int j = 0; j < traces.size(); j++) {

                XmlTrace traceView = traces.get(j);
                // Chart index i and trace index j select the series, so charts must follow the
                // same order and sizes as valueProviders, or this throws
                // IndexOutOfBoundsException.
                double[] values = toArrayAndReset(deviceValues.get(i).get(j));
                // For example, label "Speed" with units "rad/s" gives "Speed[rad/s]".
                String label = traceView.getLabel() + "[" + traceView.getUnits() + "]";
                ald trace = new ald(label, timeValues, values);

                trace.setStyle(ChartUtils.a(traceView));
                trace.a(traceView.getStyle());
                trace.setColor(traceView.getColor());

                chartTraces.add(trace);
            }
            allChartTraces.add(chartTraces);
        }
    }

    public List<aky> getDataSets(int chartIndex) {
        return allChartTraces.get(chartIndex);
    }

    /**
     * Copies the buffered values into a new array and clears the buffer.
     */
    private static double[] toArrayAndReset(DataSeries buffer) {
        try {
            int size = buffer.N;
            double[] values = new double[size];
            if (size != 0) {
                if (buffer.N <= 0) {
                    throw new ArrayIndexOutOfBoundsException(0);
                }
                System.arraycopy(buffer.b, 0, values, 0, size);
            }
            return values;
        } finally {
            buffer.F();
        }
    }

    @Override
    public String toString() {
        // Without info, the address string is shown minus its first character; if only one field
        // is null, "null" appears, as in "arm | null".
        return (family == null && name == null) ? String.valueOf(deviceAddress).substring(1) : family + " | " + name;
    }

    /**
     * After the swap, prevFbk holds the feedback just filled, and the older object is overwritten
     * on the next step.
     */
    private void flipFeedback() {
        FlatFeedback tmp = currentFbk;
        currentFbk = prevFbk;
        prevFbk = tmp;
    }

}
