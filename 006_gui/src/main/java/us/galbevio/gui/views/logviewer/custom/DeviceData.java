/*
 * Collects one device's feedback log into chart data. Each call to addFeedback appends a timestamp
 * and one sample for every distinct expression used by the charts' traces and X axes.
 * convertToDataSets then drains these buffers into arrays and builds one styled data set per trace
 * per chart. getDataSets returns a chart's data sets by chart position. Before convertToDataSets
 * runs, allChartTraces is an empty list, so getDataSets throws IndexOutOfBoundsException.
 */
package us.galbevio.gui.views.logviewer.custom;

import io.fair_acc.dataset.DataSet;
import io.fair_acc.dataset.utils.DataSetStyleBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.DeviceAddress;
import us.galbevio.gui.lib.DeviceInfo;
import us.galbevio.gui.lib.SimpleInfo;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.ChartDataSet;
import us.galbevio.gui.lib.XmlAxis;
import us.galbevio.gui.lib.XmlChart;
import us.galbevio.gui.lib.XmlTrace;
import us.galbevio.gui.lib.ExpressionEntry;
import us.galbevio.gui.lib.SampleBuffer;

public class DeviceData {
    final DeviceAddress deviceAddress;
    final SampleBuffer time = new SampleBuffer();
    final List<XmlChart> xmlCharts;
    /**
     * Keyed by expression text, so charts that trace the same expression share one buffer. For
     * example, two charts both plotting position fill a single entry.
     */
    final HashMap<String, ExpressionEntry> expressionMap = new HashMap<>();
    /**
     * A snapshot of the map's entries, in HashMap iteration order, taken once in the constructor.
     */
    final List<ExpressionEntry> traceValues;
    private boolean hasInfo = false;
    private final SimpleInfo info = new SimpleInfo();
    private List<List<DataSet>> allChartTraces = Collections.emptyList();
    String family;
    String name;

    public DeviceData(DeviceAddress deviceAddress, List<XmlChart> xmlCharts, int sampleBufferSize) {
        this.xmlCharts = xmlCharts;
        this.deviceAddress = deviceAddress;
        for (XmlChart xmlChart : xmlCharts) {
            for (XmlTrace trace : xmlChart.getTraces()) {
                // For a repeated expression, only the first trace's function is kept.
                if (!expressionMap.containsKey(trace.getValue())) {
                    expressionMap.put(
                            trace.getValue(),
                            new ExpressionEntry(trace.getFunc(), new SampleBuffer(sampleBufferSize))
                    );
                }
            }
            // A custom X-axis expression is buffered like a trace, so it can later replace time as
            // the X values.
            XmlAxis axisX = xmlChart.getAxisX();
            if (axisX != null && !expressionMap.containsKey(axisX.getExpression())) {
                expressionMap.put(
                        axisX.getExpression(),
                        new ExpressionEntry(axisX.getFunc(), new SampleBuffer(sampleBufferSize))
                );
            }
        }
        this.traceValues = List.copyOf(this.expressionMap.values());
    }

    public boolean hasInfo() {
        return hasInfo;
    }

    public DeviceInfo getInfo() {
        return info;
    }

    public void addInfo(DeviceInfo info) {
        family = info.getFamily();
        name = info.getName();
        this.info.copyFrom(info);
        hasInfo = true;
    }

    /**
     * Every expression gets exactly one value per call, so each buffer stays the same length as
     * the time buffer. Each value is computed from the current feedback and the previous one.
     */
    public void addFeedback(double time, FlatFeedback fbk, FlatFeedback fbkOld) {
        this.time.add(time);

        for (ExpressionEntry traceValue : traceValues) {
            traceValue.buffer.add(traceValue.function.computeValue(fbk, fbkOld));
        }
    }

    public void convertToDataSets() {
        // The time buffer is drained once and the same array is reused by every chart that has no
        // X-axis expression.
        double[] time = toArrayAndReset(this.time);

        allChartTraces = new ArrayList<>(xmlCharts.size());
        for (int chartIndex = 0; chartIndex < xmlCharts.size(); chartIndex++) {
            XmlChart chart = xmlCharts.get(chartIndex);
            int numTraces = chart.getTraces().size();

            var traces = new ArrayList<DataSet>(numTraces);
            for (int traceIndex = 0; traceIndex < numTraces; traceIndex++) {
                XmlTrace trace = chart.getTraces().get(traceIndex);

                double[] timeSeries = (chart.getAxisX() == null) ? time : getValues(chart.getAxisX().getExpression());
                double[] valueSeries = getValues(trace.getValue());
                // For example, the label Velocity with units rad/s gives Velocity[rad/s].
                String traceName = trace.getLabel() + "[" + trace.getUnits() + "]";
                ChartDataSet dataSet = new ChartDataSet(traceName, timeSeries, valueSeries);
                dataSet.addStyleClasses(trace.getStyle().getStyleClass());
                dataSet.setStyle(DataSetStyleBuilder.instance()
                        .setDatasetColor(ChartFactory.toColorString(trace.getColor()))
                        .build()
                );
                traces.add(dataSet);

            }
            allChartTraces.add(traces);
        }
    }


    public List<DataSet> getDataSets(int chartIndex) {
        return allChartTraces.get(chartIndex);
    }

    /**
     * The finally block clears the buffer even if toArray throws.
     */
    static double[] toArrayAndReset(SampleBuffer sb) {
        try {
            return sb.toArray();
        } finally {
            sb.clear();
        }
    }

    /**
     * Every expression used by the charts was registered in the constructor, so the lookup finds
     * an entry.
     */
    private double[] getValues(String traceValue) {
        ExpressionEntry expressionEntry = this.expressionMap.get(traceValue);
        // The drained array is cached on the entry, because a buffer shared by several traces or
        // an axis is empty after its first drain. Without the cache, later traces would get no
        // data.
        if (expressionEntry.values == null) {
            expressionEntry.values = toArrayAndReset(expressionEntry.buffer);
        }
        return expressionEntry.values;
    }

    @Override
    public String toString() {
        // With no info added, the address text is shown without its first character. Otherwise
        // family and name are joined, and if only one of them is set the other prints as null.
        return family == null && name == null ? String.valueOf(deviceAddress).substring(1) : family + " | " + name;
    }
}
