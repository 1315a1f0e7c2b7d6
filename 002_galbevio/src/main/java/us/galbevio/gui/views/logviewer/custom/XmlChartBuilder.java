/*
 * Collects per-device chart traces while log feedback is replayed, as a GroupFeedbackHandler
 * marked deprecated. init creates one nested DeviceData per device, each making a data set per
 * chart trace over the builder's shared time series. onGroupFeedback appends each timestamp once
 * and lets every device append one value per trace, so every series grows in step with time.
 * onInvalidate ends collection: devices drop their function lists and the list registry is trimmed
 * and set to null.
 */
package us.galbevio.gui.views.logviewer.custom;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.ChartUtils;
import us.galbevio.gui.lib.XmlTrace;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.FeedbackValueFunction;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.TraceDisplay;
import us.galbevio.gui.lib.XmlChart;
import us.galbevio.gui.views.logviewer.hebilog.GroupFeedbackHandler;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

@Deprecated
public class XmlChartBuilder implements GroupFeedbackHandler {

    public XmlChartBuilder(List<XmlChart> charts) {
        this.charts = charts;
    }

    final List<XmlChart> charts;
    DeviceData[] devices = new DeviceData[0];
    /**
     * Declared before time so it is initialized first; time's initializer calls newList on it.
     */
    TDoubleArrayListRegistry listFactory = new TDoubleArrayListRegistry();

    /**
     * Shared x values: every device's data sets read this one series, so all devices share the
     * same timestamps.
     */
    DataSeries time = listFactory.newList();

    public DeviceData getDevice(int index) {
        return devices[index];
    }

    @Override
    public void init(int numDevices) {
        // Keyed by identity, so traces share visibility only when they are the same XmlTrace
        // object; a new map is made on each init call.
        final Map<XmlTrace, BooleanProperty> traceVisibilityMap = new IdentityHashMap<>();
        this.devices = new DeviceData[numDevices];
        for (int i = 0; i < devices.length; i++) {
            devices[i] = new DeviceData(this, charts, traceVisibilityMap);
        }
    }

    @Override
    public void onGroupFeedback(double timestamp, FlatFeedback[] primary, FlatFeedback[] secondary) {
        time.add(timestamp);
        for (int i = 0; i < devices.length; i++) {
            devices[i].onFeedback(timestamp, primary[i], secondary[i]);
        }
    }

    @Override
    public void onInvalidate() {
        // After this, onFeedback on any device throws NullPointerException because its function
        // list is null.
        for (DeviceData device : this.devices) {
            device.onEoF();
        }
        listFactory.trimToSize();
        listFactory = null;
    }

    public static class DeviceData {

        final XmlChartBuilder chartBuilder;
        final List<List<TraceDisplay>> charts;
        List<BiConsumer<FlatFeedback, FlatFeedback>> functions;


        /**
         * Raw parameters are cast per element: xmlCharts must hold XmlChart objects and the map
         * must hold BooleanProperty values, else ClassCastException. Functions are added one per
         * trace, in chart then trace order.
         */
        public DeviceData(XmlChartBuilder chartBuilder, List xmlCharts, Map traceVisibilityMap) {
            this.chartBuilder = chartBuilder;
            this.functions = new ArrayList<>();
            this.charts = new ArrayList<>(xmlCharts.size());

            for (Object xmlObj : xmlCharts) {
                final XmlChart chart = (XmlChart) xmlObj;
                final List<TraceDisplay> traces = new ArrayList<>(chart.getTraces().size());

                for (XmlTrace chartTrace : chart.getTraces()) {
                    final DataSeries data = chartBuilder.listFactory.newList();

                    FeedbackValueFunction valueProvider = chartTrace.getValue();
                    // Each closure appends into its own list, and the data set below is built on
                    // that same list object.
                    functions.add((primary, secondary) -> data.add(valueProvider.computeValue(primary, secondary)));

                    String traceName = chartTrace.getLabel() + "[" + chartTrace.getUnits() + "]";
                    final FunctionDataSet series = new FunctionDataSet(traceName, chartBuilder.time, data);
                    series.setStyle(ChartUtils.buildStyle(chartTrace));
                    series.setColor(chartTrace.getColor());
                    series.setLineStyle(chartTrace.getStyle());

                    // Traces of the same definition share one visibility property across devices
                    BooleanProperty traceVisibility = (BooleanProperty) traceVisibilityMap.computeIfAbsent(chartTrace, (trace) -> {
                        return new SimpleBooleanProperty(true);
                    });
                    // Bidirectional binding to the shared property means hiding this trace for one
                    // device hides the same trace definition for every device, and the reverse.
                    series.visibleProperty().bindBidirectional(traceVisibility);

                    traces.add(series);
                }

                charts.add(traces);
            }
        }

        public List<TraceDisplay> getDataSets(int i) {
            return charts.get(i);
        }

        public void onFeedback(double timestamp, FlatFeedback primary, FlatFeedback secondary) {
            for (BiConsumer<FlatFeedback, FlatFeedback> f : functions)
                f.accept(primary, secondary);
        }

        /**
         * Only the collector closures are dropped; the data sets keep their lists.
         */
        public void onEoF() {
            this.functions = null;
        }

    }

}
