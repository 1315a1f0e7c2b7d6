/*
 * Records one MobileIO device's samples from a group log into chart series and turns those series
 * into a chart group. The two-argument init picks the device slot and sizes the series for
 * maxEntries. onGroupFeedback then takes devices[ix] for each sample and stores its orientation,
 * AR, magnetometer, battery, axis and button values. getCharts builds the charts from the same
 * series. Both of those calls return at once until init has set ix to zero or more.
 */
package us.galbevio.gui.views.logviewer.hebilog;

import io.fair_acc.chartfx.renderer.Renderer;

import java.util.function.Consumer;
import java.util.function.Supplier;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

public class MobileIoFeedback implements GroupFeedbackHandler {

    /**
     * Both start at -1, so the first init with a non-negative slot differs from them and allocates
     * the series.
     */
    int maxEntries = -1;
    int ix = -1;

    /**
     * Does nothing; the series are sized in init(ix, maxEntries) instead.
     */
    @Override
    public void init(final int entryCount) {
    }

    /**
     * Reallocates only when the slot or the capacity changes, so repeated calls with the same
     * arguments keep the existing series. Returns this so calls can be chained.
     */
    public MobileIoFeedback init(final int ix, final int maxEntries) {
        if (this.ix != ix || this.maxEntries != maxEntries) {
            this.ix = ix;
            this.maxEntries = maxEntries;
            resize();
        }
        return this;
    }

    @Override
    public void onGroupFeedback(double time, FlatFeedback[] all, FlatFeedback[] devices) {
        // ix stays -1 until init assigns a slot, and that same init runs resize, so this guard
        // also keeps the still-null series from being touched. devices must have an entry at ix.
        if (ix < 0) return;
        FlatFeedback module = devices[ix];

        // Update trace data from log file
        this.time.c(time);

        orientation[0].c(module.orientationW);
        orientation[1].c(module.orientationX);
        orientation[2].c(module.orientationY);
        orientation[3].c(module.orientationZ);

        arOrientation[0].c(module.arOrientationW);
        arOrientation[1].c(module.arOrientationX);
        arOrientation[2].c(module.arOrientationY);
        arOrientation[3].c(module.arOrientationZ);

        // Scaled by the same factor XyzLogData applies to its positions, so AR position is plotted
        // like the Cartesian position charts.
        arPosition[0].c(module.arPositionX * XyzLogData.XYZ_SCALE);
        arPosition[1].c(module.arPositionY * XyzLogData.XYZ_SCALE);
        arPosition[2].c(module.arPositionZ * XyzLogData.XYZ_SCALE);

        arQuality.c(module.arQuality);

        // Multiplied by 1e6 to fit the uT axis of the Magnetometer chart.
        magnetometer[0].c(module.magnetometerX * 1e6);
        magnetometer[1].c(module.magnetometerY * 1e6);
        magnetometer[2].c(module.magnetometerZ * 1e6);

        batteryLevel.c(module.batteryLevel);

        // The eight axes and eight buttons fill arrays sized 8 in resize, and colors8 labels those
        // same eight indices.
        axes[0].c(module.a1);
        axes[1].c(module.a2);
        axes[2].c(module.a3);
        axes[3].c(module.a4);
        axes[4].c(module.a5);
        axes[5].c(module.a6);
        axes[6].c(module.a7);
        axes[7].c(module.a8);

        buttons[0].c(module.b1);
        buttons[1].c(module.b2);
        buttons[2].c(module.b3);
        buttons[3].c(module.b4);
        buttons[4].c(module.b5);
        buttons[5].c(module.b6);
        buttons[6].c(module.b7);
        buttons[7].c(module.b8);

    }

    public void getCharts(ChartList chartList) {
        if (ix < 0) return;
        // Slot 0 is labelled plain "MobileIO"; other slots are numbered from one, so ix 2 gives
        // "MobileIO (3)".
        final String chartGroupName = ix == 0 ? "MobileIO" : "MobileIO (" + (1 + ix) + ")";
        final Supplier<String> prefix = () -> chartGroupName;

        // The empty renderer callbacks apply no per-trace labels to the single-trace charts.
        chartList.setTime(time).setTraceType(LineStyle.SOLID_LINE)
                .addQuaternionTraces(prefix, "Orientation", orientation)
                .addQuaternionTraces(prefix, "AR Orientation", arOrientation)
                .addXyzChart(prefix, "AR Position", "mm", -50, 50, arPosition)
                .addTimeTraces(prefix, "AR Quality", "enum", 0, 5, arQuality, renderer -> {
                })

                .addXyzChart(prefix, "Magnetometer", "uT", -300, 300, magnetometer)
                .addTimeTraces(prefix, "Battery Level", "%", 0, 100, batteryLevel, renderer -> {
                })
                .addTimeTraces(prefix, "Axes", "[0-1]", -1, 1, axes, colors8("A"))
                .addTimeTraces(prefix, "Buttons", "[0-1]", 0, 1, buttons, colors8("B"));
    }

    /**
     * Labels renderer indices 0 to 7 as the prefix plus 1 to 8, so "A" gives A1 to A8. This
     * matches the eight-trace axes and buttons arrays.
     */
    private static Consumer<Renderer> colors8(String prefix) {
        return renderer -> {
            for (int i = 0; i < 8; i++) {
                ChartFactory.a(renderer, i, prefix + (i + 1));
            }
        };
    }

    /**
     * Adds nothing beyond the interface default.
     */
    @Override
    public void onInvalidate() {
        GroupFeedbackHandler.super.onInvalidate();
    }

    /**
     * The trace counts here must match the indices written in onGroupFeedback: 4 per quaternion, 3
     * per xyz vector, and 8 each for axes and buttons.
     */
    private void resize() {
        time = resizeSingle(time);
        orientation = resizeMultiple(orientation, 4);
        arOrientation = resizeMultiple(arOrientation, 4);
        arPosition = resizeMultiple(arPosition, 3);
        arQuality = resizeSingle(arQuality);

        magnetometer = resizeMultiple(magnetometer, 3);
        batteryLevel = resizeSingle(batteryLevel);

        buttons = resizeMultiple(buttons, 8);
        axes = resizeMultiple(axes, 8);
    }

    /**
     * Both helpers read the current maxEntries, so init has to assign it before calling resize,
     * which it does.
     */
    private DataSeries[] resizeMultiple(DataSeries[] data, int numTraces) {
        return TDoubleArrayListRegistry.resizeMultiple(data, numTraces, maxEntries);
    }

    private DataSeries resizeSingle(DataSeries data) {
        return TDoubleArrayListRegistry.resizeSingle(data, maxEntries);
    }

    public DataSeries time;
    public DataSeries[] orientation;

    public DataSeries[] arOrientation;
    public DataSeries[] arPosition;
    public DataSeries arQuality;

    public DataSeries[] magnetometer;
    public DataSeries batteryLevel;

    public DataSeries[] buttons;
    public DataSeries[] axes;

}
