/*
 * Buffers the samples of one device and turns them into chart data sets. The constructor allocates
 * one DataSeries per value function, laid out by chart and trace like the provider list; each
 * addFeedback call appends one timestamp and one computed value to every series, so all series
 * match time in length. convertToDataSets then moves the buffers into arrays and builds one styled
 * data set per trace, which getDataSets returns by chart index.
 */
package us.galbevio.gui.views.logviewer.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.AddressRange;
import us.galbevio.gui.lib.ChartUtils;
import us.galbevio.gui.lib.XmlTrace;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.DeviceState;
import us.galbevio.gui.lib.FeedbackValueFunction;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.SimpleInfo;
import us.galbevio.gui.lib.TraceDisplay;
import us.galbevio.gui.lib.XmlChart;

public class DeviceData {

    final AddressRange deviceAddress;
    String family;
    String name;
    DataSeries time = new DataSeries();

    /**
     * Set only by addInfo; the copied state lives in info, which is created once and overwritten
     * on each call.
     */
    private boolean hasInfo = false;
    private final SimpleInfo info = new SimpleInfo();
    private final List<List<DataSeries>> deviceValues;
    private final List<List<FeedbackValueFunction>> valueProviders;
    /**
     * Empty until convertToDataSets, so getDataSets before conversion throws
     * IndexOutOfBoundsException.
     */
    private List<List<TraceDisplay>> allChartTraces = Collections.emptyList();

    /**
     * capacity is passed to each DataSeries; valueProviders is kept by reference and read again on
     * every addFeedback.
     */
    public DeviceData(AddressRange deviceAddress, List<List<FeedbackValueFunction>> valueProviders, int capacity) {
        this.deviceAddress = deviceAddress;

        deviceValues = new ArrayList<>(valueProviders.size());
        for (List<FeedbackValueFunction> chartFunctions : valueProviders) {
            List<DataSeries> chartValues = new ArrayList<>(chartFunctions.size());
            for (FeedbackValueFunction f : chartFunctions) {
                chartValues.add(new DataSeries(capacity));
            }
            deviceValues.add(chartValues);
        }
        this.valueProviders = valueProviders;
    }

    public boolean hasInfo() {
        return hasInfo;
    }

    public DeviceState getInfo() {
        return info;
    }

    public void addInfo(DeviceState info) {
        this.family = info.getFamily();
        this.name = info.getName();
        this.info.copyFrom(info);
        this.hasInfo = true;
    }

    public void addFeedback(double time, FlatFeedback primary, FlatFeedback secondary) {
        this.time.add(time);
        // Example: two charts with 3 and 1 traces give four computeValue calls and four appended
        // values per sample, plus one time entry.
        for (int j = 0; j < deviceValues.size(); j++) {
            final List<DataSeries> chartValues = deviceValues.get(j);
            for (int i = 0; i < chartValues.size(); i++) {
                final FeedbackValueFunction f = valueProviders.get(j).get(i);
                final double value = f.computeValue(primary, secondary);
                chartValues.get(i).add(value);
            }
        }
    }

    /**
     * charts must hold the same charts in the same order as the valueProviders given to the
     * constructor, since trace i of chart j reads buffer j, i; extra charts or traces raise
     * IndexOutOfBoundsException. Every trace of this device shares the one time array.
     */
    public void convertToDataSets(List<XmlChart> charts) {

        double[] time = toArrayAndReset(this.time);

        this.allChartTraces = new ArrayList<>(charts.size());

        for (int j = 0; j < charts.size(); j++) {

            final XmlChart chart = charts.get(j);
            final int chartSize = chart.getTraces().size();
            final List<TraceDisplay> chartTraces = new ArrayList<>(chartSize);

            for (int i = 0; i < chartSize; i++) {

                final XmlTrace info = chart.getTraces().get(i);
                final DataSeries deviceValues = this.deviceValues.get(j).get(i);
                final double[] values = toArrayAndReset(deviceValues);

                // Example: label Velocity with units rad/s gives the name Velocity[rad/s].
                final String traceName = info.getLabel() + "[" + info.getUnits() + "]";
                final FunctionDataSet series = new FunctionDataSet(traceName, time, values);
                series.setStyle(ChartUtils.buildStyle(info));
                series.setLineStyle(info.getStyle());
                series.setColor(info.getColor());
                chartTraces.add(series);
            }

            allChartTraces.add(chartTraces);
        }
    }


    public List<TraceDisplay> getDataSets(int i) {
        return allChartTraces.get(i);
    }

    /**
     * The finally block resets the series whether or not toArray succeeds.
     */
    private static double[] toArrayAndReset(DataSeries values) {
        try {
            return values.toArray();
        } finally {
            values.reset();
        }
    }

    @Override
    public String toString() {
        // With neither family nor name set, the address text minus its first character is shown;
        // if only one is set, the other prints as null, as in X | null.
        if (family == null && name == null)
            return String.valueOf(deviceAddress).substring(1);
        else
            return family + " | " + name;
    }

}
