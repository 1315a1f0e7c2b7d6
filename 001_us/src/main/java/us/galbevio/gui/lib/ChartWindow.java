/*
 * Builds and owns one chart window that plots a trace set for a single module. The constructor
 * sets up a time x axis and a bounded value y axis, adds the traces as renderers, titles the stage
 * and wires close handling back to the ChartWindowManager that created it. The manager positions,
 * registers and shows the stage. Closing removes the window from the manager's openWindows under
 * that list's lock and refreshes the manager state.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.requireNonNull;
import static us.galbevio.gui.lib.Strings.isNullOrEmpty;

import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.axes.spi.AxisRange;
import de.gsi.chart.utils.FXUtils;

import java.awt.Toolkit;

import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import us.galbevio.core.messages.flat.FlatFeedback;

final class ChartWindow {

    private Module module;
    final Stage stage;
    private XYChart chart;

    final TraceSet traces;
    volatile boolean closing = false;
    volatile boolean layoutPending = false;
    double offsetX;
    double offsetY;
    final FlatFeedback prevFbk;

    public final SocketEndpoint getDeviceAddress() {
        return module.getDeviceAddress();
    }

    /**
     * Sets the closing flag first, then hides the stage through FXUtils.runFX so the hide runs on
     * the JavaFX thread.
     */
    public final void close() {
        closing = true;
        FXUtils.runFX(stage::hide);
    }

    /**
     * Does nothing unless layoutPending was set. The flag is cleared before the axes are asked to
     * relayout, so a request raised during the relayout is kept for the next call.
     */
    final void refreshAxes() {
        if (!layoutPending) return;
        layoutPending = false;
        chart.getAxes().forEach(Axis::requestAxisLayout);
    }

    public ChartWindow(
            ChartWindowManager manager,
            Module module,
            String name,
            TraceSet traces) {

        this.offsetX = 0.0;
        this.offsetY = 0.0;
        this.prevFbk = new FlatFeedback();
        this.traces = requireNonNull(traces);
        this.module = requireNonNull(module);

        // Create axes
        final TimeAxis xAxis = new TimeAxis();
        xAxis.setAutoGrowRanging(true);
        xAxis.setAutoRanging(true);
        xAxis.autoNotification().set(false);

        // Auto-ranging with notifications off, bounded by the trace set's limits; the unit label
        // is set only when the trace set names one.
        final LimitedAxis yAxis = new LimitedAxis("Values");
        final AxisRange range = traces.getAxisRange();
        yAxis.setLimits(range.getMin(), range.getMax());
        yAxis.setAutoGrowRanging(true);
        yAxis.setAutoRanging(true);
        yAxis.setAnimated(false);
        yAxis.autoNotification().set(false);
        yAxis.setAutoRangePadding(0.05);
        if (!isNullOrEmpty(traces.getUnits())) yAxis.setUnit(traces.getUnits());

        // Create and configure chart
        this.chart = new XYChart(xAxis, yAxis);
        chart.getGridRenderer().horizontalGridLinesVisibleProperty().setValue(false);
        chart.getGridRenderer().verticalGridLinesVisibleProperty().setValue(false);
        chart.getPlugins().addAll(
                ChartUtils.createZoomer()
        );

        // Create title
        final HardwareInfo attr = module.getInfo().getHardwareInfo();
        // Example: name "Joystick", family "Arm", module name "J1", serial "S1" and mechanical
        // type "M" give "Joystick (Arm | J1) / (S1 | M)".
        final String title = String.format("%s (%s | %s) / (%s | %s)",
                name,
                module.getInfo().getFamily(),
                module.getInfo().getName(),
                attr.getSerialNumber(),
                attr.getMechanicalType()
        );

        // Create stage
        final AnchorPane pane = new AnchorPane(chart);
        FxUtils.anchorToParentEdges(chart);
        stage = new Stage();
        stage.setScene(new Scene(pane, 640, 480));
        stage.setTitle(title);

        // Apply chart settings
        final double updatePeriod = manager.updatePeriod.get();
        // Each trace's time window takes the manager's update period as read now. Later changes to
        // updatePeriod do not reach this window, and NaN is passed on when no period is set.
        traces.getTraces().forEach(t -> t.dataSet.timeWindow = updatePeriod);
        chart.getRenderers().addAll(this.traces.getTraces());

        // Add window listeners
        final Runnable onClose = () -> {
            close();
            synchronized (manager.openWindows) {
                manager.openWindows.remove(this);
                manager.updateState();
                if (manager.openWindows.isEmpty()) {
                    manager.cascade.reset();
                }
            }
        };
        stage.setOnCloseRequest(e -> onClose.run());
        final KeyCodeCombination closeShortcut = new KeyCodeCombination(KeyCode.W, KeyCombination.SHORTCUT_DOWN);
        stage.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
            if (closeShortcut.match(e)) onClose.run();
        });

    }

    static {
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
    }

}
