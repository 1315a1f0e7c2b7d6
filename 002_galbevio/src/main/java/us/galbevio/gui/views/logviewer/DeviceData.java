package us.galbevio.gui.views.logviewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.akq;
import us.galbevio.gui.lib.aky;
import us.galbevio.gui.lib.ald;
import us.galbevio.gui.lib.all;
import us.galbevio.gui.lib.alq;
import us.galbevio.gui.lib.alr;
import us.galbevio.gui.lib.jp;
import us.galbevio.gui.lib.xh;
import us.galbevio.gui.lib.zb;
import us.galbevio.gui.lib.zj;

/**
 * Buffers per-trace samples for one device, indexed [chart][trace], and turns them into chart data
 * sets on demand.
 */
public class DeviceData {

    final xh deviceAddress;

    String family;
    String name;
    /**
     * -1 marks that no feedback has arrived yet; the first feedback's value becomes the zero point
     * for time.
     */
    long timeOffset = -1;
    jp time = new jp();

    // Current and previous feedback, swapped after every step
    private FlatFeedback currentFbk = new FlatFeedback();
    private FlatFeedback prevFbk = new FlatFeedback();

    // Data storage
    private final List<List<jp>> deviceValues;
    private final List<List<all>> valueProviders;
    private List<List<aky>> allChartTraces = Collections.emptyList();

    /**
     * Allocates one buffer of the given capacity per provider, so deviceValues mirrors the shape
     * of valueProviders exactly.
     */
    public DeviceData(xh deviceAddress, List<List<all>> valueProviders, int capacity) {

        // Initialize trace storage
        this.deviceAddress = deviceAddress;
        deviceValues = new ArrayList<>(valueProviders.size());
        for (List<all> subList : valueProviders) {
            List<jp> values = new ArrayList<>(subList.size());
            for (all value : subList) {
                values.add(new jp(capacity));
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
            List<jp> values = deviceValues.get(i);
            for (int j = 0; j < values.size(); j++) {
                // Each provider sees both the previous and current feedback, so on the first call
                // the previous one is still freshly constructed.
                double value = valueProviders.get(i).get(j).computeValue(prevFbk, currentFbk);
                values.get(j).d(value);
            }
        }

        // Keep the current feedback as the previous one for the next step
        flipFeedback();

    }

    /**
     * Charts and their traces must match the provider layout index for index, otherwise the lookup
     * fails or pairs the wrong buffer.
     */
    public void convertToDataSets(List<alq> charts) {
        // All traces share this one time array, and every buffer is emptied, so a second call
        // without new feedback yields empty data sets.
        double[] timeValues = toArrayAndReset(time);
        allChartTraces = new ArrayList<>(charts.size());
        for (int i = 0; i < charts.size(); i++) {
            alq chart= charts.get(i);

            List<alr> traces = chart.getTraces();
            List<aky> chartTraces = new ArrayList<>(traces.size());
            for (int j = 0; j < traces.size(); j++) {

                alr traceView = traces.get(j);
                double[] values = toArrayAndReset(deviceValues.get(i).get(j));
                String label = traceView.getLabel() + "[" + traceView.getUnits() + "]";
                ald trace = new ald(label, timeValues, values);

                trace.setStyle(akq.a(traceView));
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
    private static double[] toArrayAndReset(jp buffer) {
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
            // Clears the buffer even if copying throws.
            buffer.F();
        }
    }

    @Override
    public String toString() {
        // Without device info, the address text is shown minus its first character.
        return (family == null && name == null) ? String.valueOf(deviceAddress).substring(1) : family + " | " + name;
    }

    /**
     * Swapping reuses the two instances instead of allocating a new one each step.
     */
    private void flipFeedback() {
        FlatFeedback tmp = currentFbk;
        currentFbk = prevFbk;
        prevFbk = tmp;
    }

}
