/*
 * Reacts to a change in either the device list's or the chart list's selected index. It first
 * saves the visibility state of the device and chart pair that was shown before. It then redraws
 * the shared XYChart for the newly selected pair: title and Y axis range from the XmlChart, a zoom
 * reset when the chart changed, and that device's datasets for that chart.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;
import de.gsi.chart.plugins.Zoomer;

import java.util.Optional;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import us.galbevio.gui.views.logviewer.custom.CustomLogviewerPresenter;

public final class ChartSelectionListener implements ChangeListener<Number> {

    public ChartSelectionListener(CustomLogviewerPresenter presenter, XYChart chart, Optional<Zoomer> zoomer) {
        this.presenter = presenter;
        this.chart = chart;
        this.zoomer = zoomer;
    }

    @Override
    public final void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {

        // ----- Currently selected indices
        final int lastDeviceIndex = presenter.deviceList.getSelectionModel().getSelectedIndex();
        final int lastChartIndex = presenter.chartList.getSelectionModel().getSelectedIndex();
        // A negative index means that list has no selection, so nothing is saved or drawn.
        if (lastDeviceIndex < 0 || lastDeviceIndex > presenter.devices.length) return;
        if (lastChartIndex < 0 || lastChartIndex > presenter.chartList.getItems().size()) return;

        // If the selected state did change it will have reported the old value
        final int deviceIndex = observable == presenter.deviceList.getSelectionModel().selectedIndexProperty() ? oldValue.intValue() : lastDeviceIndex;
        // The listener runs after the property has changed, so lastDeviceIndex and lastChartIndex
        // already hold the new selection, and only the list that fired reports its previous index
        // through oldValue. Example: moving from chart 2 to chart 5 with device 1 selected gives
        // chartIndex 2 and lastChartIndex 5, so chart 2 of device 1 is saved and the zoom resets.
        final int chartIndex = observable == presenter.chartList.getSelectionModel().selectedIndexProperty() ? oldValue.intValue() : lastChartIndex;

        // Store current preferences as we navigate between charts/devices
        presenter.saveVisibilityState(chartIndex, deviceIndex);

        // Set chart title
        final XmlChart xmlChart = presenter.xmlCharts.get(lastChartIndex);
        chart.setTitle(xmlChart.getTitle());

        // Y axis limits
        AxisUtil.bindAxisRange(xmlChart, chart.getYAxis());

        // Reset zoom if selecting a different chart
        if (chartIndex != lastChartIndex) {
            // Switching only the device keeps the current zoom.
            zoomer.ifPresent(Zoomer::zoomOrigin);
        }

        // Data for the selected state
        chart.getDatasets().clear();
        chart.getDatasets().setAll(
                presenter.devices[lastDeviceIndex].getDataSets(lastChartIndex)
        );

    }

    private CustomLogviewerPresenter presenter;
    private XYChart chart;
    private Optional<Zoomer> zoomer;

}
