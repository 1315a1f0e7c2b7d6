package us.galbevio.gui.views.logviewer.custom;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.property.BooleanProperty;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.XmlTrace;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.XmlChart;
import us.galbevio.gui.views.logviewer.hebilog.GroupFeedbackHandler;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

/**
 * Feeds group feedback into per-device data sets that share one time series.
 */
@Deprecated
public class XmlChartBuilder implements GroupFeedbackHandler {

    public XmlChartBuilder(List<XmlChart> charts) {
        this.charts = charts;
    }

    final List<XmlChart> charts;
    XmlChartBuilder$DeviceData[] devices = new XmlChartBuilder$DeviceData[0];
    TDoubleArrayListRegistry listFactory = new TDoubleArrayListRegistry();

    DataSeries time = listFactory.newList();

    public XmlChartBuilder$DeviceData getDevice(int index) {
        return devices[index];
    }

    @Override
    public void init(int numDevices) {
        final Map<XmlTrace, BooleanProperty> traceVisibilityMap = new IdentityHashMap<>();
        this.devices = new XmlChartBuilder$DeviceData[numDevices];
        for (int i = 0; i < devices.length; i++) {
            devices[i] = new XmlChartBuilder$DeviceData(this, charts, traceVisibilityMap);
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
        for (XmlChartBuilder$DeviceData device : this.devices) {
            device.onEoF();
        }
        listFactory.trimToSize();
        listFactory = null;
    }

}
