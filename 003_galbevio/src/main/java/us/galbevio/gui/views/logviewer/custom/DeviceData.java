/*
 * Buffers one device's log samples and turns them into chart datasets. The constructor registers
 * each distinct trace or X axis expression once. addFeedback then appends a time stamp and
 * evaluates every registered expression for each sample. convertToDataSets, called after the log
 * is read, builds one dataset list per chart in chart order, and getDataSets works only after that
 * conversion. The array for an expression is produced once and shared by every trace and chart
 * that uses it.
 */
package us.galbevio.gui.views.logviewer.custom;

import io.fair_acc.dataset.DataSet;
import io.fair_acc.dataset.utils.DataSetStyleBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.ald;
import us.galbevio.gui.lib.DeviceState;
import us.galbevio.gui.lib.SimpleInfo;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.beq;
import us.galbevio.gui.lib.XmlChart;
import us.galbevio.gui.lib.XmlTrace;
import us.galbevio.gui.lib.bhx;
import us.galbevio.gui.lib.DataSeries;

@SuppressWarnings("Duplicates")
public class DeviceData {

    final ald deviceAddress;
    String family;
    String name;

    // Values and buffers
    final DataSeries time = new DataSeries();

    final List<XmlChart> xmlCharts;


    final HashMap<String, bhx> expressionMap = new HashMap<>();
    /**
     * Fixed copy of the map values, iterated for every sample; an expression used by several
     * traces appears here only once.
     */
    final List<bhx> traceValues;

    private boolean hasInfo = false;
    private final SimpleInfo info = new SimpleInfo();

    /**
     * Empty until convertToDataSets runs, so getDataSets throws IndexOutOfBoundsException for any
     * index before then.
     */
    private List<List<DataSet>> allChartTraces = Collections.emptyList();

    public DeviceData(ald address, List<XmlChart> xmlCharts, int minSize) {
        // Storage values
        this.xmlCharts = xmlCharts;
        this.deviceAddress = address;

        // Assemble any log functions from charts
        for (XmlChart chart : xmlCharts) {
            for (XmlTrace trace : chart.getTraces()) {
                // Keyed by expression text: when two traces share an expression, the function of
                // the first trace is kept.
                if (expressionMap.containsKey(trace.getValue())) continue;
                expressionMap.put(trace.getValue(), new bhx(trace.getFunc(), new DataSeries(minSize)));
            }

            // Get X axis expressions
            beq axisX = chart.getAxisX();
            // A chart without an X axis registers nothing here and is later plotted against time.
            if (axisX != null && !expressionMap.containsKey(axisX.getExpression())) {
                expressionMap.put(axisX.getExpression(), new bhx(
                        axisX.getFunc(), new DataSeries(minSize))
                );
            }
        }

        // Create cached list of traces
        traceValues = List.copyOf(expressionMap.values());
    }


    public boolean hasInfo() {
        return hasInfo;
    }

    public DeviceState getInfo() {
        return info;
    }

    public void addInfo(DeviceState entry) {
        this.family = entry.getFamily();
        this.name = entry.getName();
        info.a(entry);
        hasInfo = true;
    }

    public void addFeedback(double time, FlatFeedback fbk, FlatFeedback cmd) {
        this.time.c(time);

        // Calculate data values from feedback
        for (bhx value : traceValues) {
            // Each distinct expression is evaluated once per sample, however many traces or charts
            // use it.
            value.d.c(value.a.computeValue(fbk, cmd));
        }
    }

    public void convertToDataSets() {
        // The time series is converted once and reused as the X data of every chart that has no X
        // axis.
        double[] timeArray = toArrayAndReset(time);
        // Convert trace values to datasets
        allChartTraces = new ArrayList<>(xmlCharts.size());

        for (int i = 0; i < xmlCharts.size(); i++) {
            XmlChart chart = xmlCharts.get(i);
            int tNum = chart.getTraces().size();
            List<DataSet> traces = new ArrayList<>(tNum);
            for (int j = 0; j < tNum; j++) {
                XmlTrace trace = chart.getTraces().get(j);
                // Set up the trace
                double[] xAxisData = chart.getAxisX() == null ? timeArray : getValues(chart.getAxisX().getExpression());
                double[] yAxisData = getValues(trace.getValue());
                // For example, label Position with units rad gives the trace name Position[rad].
                String traceName = trace.getLabel() + "[" + trace.getUnits() + "]";
                FunctionDataSet dataSet = new FunctionDataSet(traceName, xAxisData, yAxisData);
                // Add styling
                dataSet.addStyleClasses(trace.getStyle().D());
                dataSet.setStyle(DataSetStyleBuilder.instance().setDatasetColor(ChartFactory.a(trace.getColor())).build());
                traces.add(dataSet);
            }
            allChartTraces.add(traces);
        }
    }

    public List<DataSet> getDataSets(int index) {
        return allChartTraces.get(index);
    }

    static double[] toArrayAndReset(DataSeries list) {
        try {
            // The finally block calls E on the series whether or not the conversion throws.
            return list.a_2();
        } finally {
            list.E();
        }
    }

    private double[] getValues(String functionName) {
        bhx value = expressionMap.get(functionName);
        // Converts the series only on the first request and caches the array, so shared
        // expressions return the same array. Every name passed here was registered in the
        // constructor, so the lookup always finds an entry.
        if (value.M == null) {
            value.M = toArrayAndReset(value.d);
        }
        return value.M;
    }


    @Override
    public String toString() {
        // With neither family nor name set, the address text without its first character is shown;
        // otherwise family and name are joined with " | ", for example Arm | J1.
        if (family == null && name == null) {
            return String.valueOf(deviceAddress).substring(1);
        } else {
            return family + " | " + name;
        }
    }
}
