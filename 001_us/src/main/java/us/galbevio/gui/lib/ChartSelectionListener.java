/*
 * Reconfigures the log viewer chart whenever an observed number changes. It reads the current
 * device and chart selections from the presenter rather than from the event values, so one
 * instance can be attached to either list's selection. It then resets the zoom, copies the title
 * and axis limits from the selected XmlChart, and swaps in the selected device's renderers for
 * that chart.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.plugins.Zoomer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import us.galbevio.gui.views.logviewer.LogviewerPresenter;

public final class ChartSelectionListener implements ChangeListener<Number> {

    public ChartSelectionListener(LogviewerPresenter presenter,
                                  Zoomer zoomer,
                                  LimitedAxis axisRange) {
        this.presenter = presenter;
        this.zoomer = zoomer;
        this.axisRange = axisRange;
    }

    @Override
    public final void changed(ObservableValue o, Object oldVal, Object newVal) {
        final int deviceIdx = presenter.deviceList.getSelectionModel().getSelectedIndex();
        final int chartIdx = presenter.chartList.getSelectionModel().getSelectedIndex();
        // A selection model reports -1 when nothing is selected, which fails this check and leaves
        // the chart untouched.
        if (!(deviceIdx >= 0 && deviceIdx <= presenter.devices.length)) {
            // no device selected
            return;
        }
        if (!(chartIdx >= 0 && chartIdx <= presenter.chartList.getItems().size())) {
            // no chart selected
            return;
        }

        // Reset zoom
        zoomer.zoomOrigin();

        // Extract chart settings
        XmlChart choice = presenter.xmlCharts.get(chartIdx);
        presenter.chart.setTitle(choice.getTitle());
        axisRange.setLimits(choice.getMinRange(), choice.getMaxRange());

        // Reconfigure chart renderers
        presenter.chart.getRenderers().setAll(presenter.devices[deviceIdx].getRenderers(chartIdx));
    }

    private Zoomer zoomer;
    private LimitedAxis axisRange;
    private LogviewerPresenter presenter;

}
