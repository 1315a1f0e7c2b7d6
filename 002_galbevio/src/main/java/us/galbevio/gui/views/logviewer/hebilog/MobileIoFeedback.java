/*
 * Records one device's feedback, chosen by index ix from each group message, into chart series for
 * orientation, AR pose and quality, magnetometer, battery level, eight axes and eight buttons. It
 * then lays them out as charts under a per-device title. init(ix, maxEntries) selects the device
 * and sizes the series. Until an index of zero or more is set, feedback and chart requests are
 * ignored.
 */
package us.galbevio.gui.views.logviewer.hebilog;

import java.util.function.Consumer;
import java.util.function.Supplier;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.ChartRenderer;
import us.galbevio.gui.lib.ChartUtils;
import us.galbevio.gui.lib.ColorCycle;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

public class MobileIoFeedback implements GroupFeedbackHandler {

    public DataSeries time;
    public DataSeries[] orientation;
    public DataSeries[] arOrientation;
    public DataSeries[] arPosition;
    public DataSeries arQuality;
    public DataSeries[] magnetometer;
    public DataSeries batteryLevel;
    public DataSeries[] buttons;
    public DataSeries[] axes;

    /**
     * Resizes only when the index or capacity changes, so repeating the same call leaves the
     * series as they are.
     */
    public MobileIoFeedback init(int ix, int maxEntries) {
        if (this.ix != ix || this.maxEntries != maxEntries) {
            this.ix = ix;
            this.maxEntries = maxEntries;
            resize();
        }
        return this;
    }

    /**
     * The group size is not used; the device is chosen only through init(ix, maxEntries).
     */
    @Override
    public void init(int numFeedbacks) {
        // nothing
    }

    @Override
    public void onGroupFeedback(double timestamp, FlatFeedback[] prevFeedbacks, FlatFeedback[] feedbacks) {

        // ix starts at -1, so until a device is chosen this returns before touching series that
        // resize has not yet created. Otherwise ix must be a valid index into feedbacks.
        if (ix < 0)
            return;

        final FlatFeedback feedback = feedbacks[ix];

        // Usual time series where new values get appended
        time.add(timestamp);
        orientation[0].add(feedback.orientationW);
        orientation[1].add(feedback.orientationX);
        orientation[2].add(feedback.orientationY);
        orientation[3].add(feedback.orientationZ);
        arOrientation[0].add(feedback.arOrientationW);
        arOrientation[1].add(feedback.arOrientationX);
        arOrientation[2].add(feedback.arOrientationY);
        arOrientation[3].add(feedback.arOrientationZ);
        // AR position is scaled by XyzLogData.XYZ_SCALE before storage, and its chart is labelled
        // mm.
        arPosition[0].add(feedback.arPositionX * XyzLogData.XYZ_SCALE);
        arPosition[1].add(feedback.arPositionY * XyzLogData.XYZ_SCALE);
        arPosition[2].add(feedback.arPositionZ * XyzLogData.XYZ_SCALE);
        arQuality.add(feedback.arQuality);
        // Magnetometer values are multiplied by 1e6 to match the uT chart label, e.g. 0.00005
        // becomes 50.
        magnetometer[0].add(feedback.magnetometerX * 1e6);
        magnetometer[1].add(feedback.magnetometerY * 1e6);
        magnetometer[2].add(feedback.magnetometerZ * 1e6);
        batteryLevel.add(feedback.batteryLevel);

        // Fixed size axes and buttons, just update continuously
        axes[0].add(feedback.a1);
        axes[1].add(feedback.a2);
        axes[2].add(feedback.a3);
        axes[3].add(feedback.a4);
        axes[4].add(feedback.a5);
        axes[5].add(feedback.a6);
        axes[6].add(feedback.a7);
        axes[7].add(feedback.a8);
        buttons[0].add(feedback.b1);
        buttons[1].add(feedback.b2);
        buttons[2].add(feedback.b3);
        buttons[3].add(feedback.b4);
        buttons[4].add(feedback.b5);
        buttons[5].add(feedback.b6);
        buttons[6].add(feedback.b7);
        buttons[7].add(feedback.b8);


    }

    public void getCharts(ChartList list) {
        // Adds no charts while no device is selected.
        if (ix < 0)
            return;

        // The first device gets the plain title and later ones their one-based number: ix 2 gives
        // "MobileIO (3)".
        final String title = (ix == 0) ? "MobileIO" : "MobileIO (" + (ix + 1) + ")";
        // This one title supplier is passed to every chart below in place of a fixed category.
        final Supplier supplier = () -> title;

        list

                .setTime(time)
                .setTraceType(LineStyle.SOLID_LINE)

                // Orientations
                .addQuaternionTraces(
                        supplier,
                        "Orientation",
                        orientation)
                .addQuaternionTraces(
                        supplier,
                        "AR Orientation",
                        arOrientation)

                // Augmented Reality
                .addXyzChart(
                        supplier,
                        "AR Position",
                        "mm",
                        -50, 50,
                        arPosition)
                .addTimeTraces(
                        supplier,
                        "AR Quality",
                        "enum",
                        0, 5,
                        arQuality,
                        (renderer) -> ChartUtils.getTraceDataSet(renderer, 0).setColor(ColorCycle.get(ix)))

                // Misc sensors
                .addXyzChart(
                        supplier,
                        "Magnetometer",
                        "uT",
                        -300, 300,
                        magnetometer)
                .addTimeTraces(
                        supplier,
                        "Battery Level",
                        "%",
                        0, 100,
                        batteryLevel,
                        (renderer) -> ChartUtils.getTraceDataSet(renderer, 0).setColor(ColorCycle.get(ix)))

                // Analog axes and buttons
                .addTimeTraces(
                        supplier,
                        "Axes",
                        "[0-1]",
                        -1, 1,
                        axes,
                        colors8("A"))
                .addTimeTraces(
                        supplier,
                        "Buttons",
                        "[0-1]",
                        0, 1,
                        buttons,
                        colors8("B"));

    }

    /**
     * Names the traces prefix plus 1 to 8 and colours them by position in the colour cycle. The
     * chart needs at least eight traces, which the eight axis and button series provide.
     */
    private static Consumer<ChartRenderer> colors8(String prefix) {
        return (renderer) -> {
            for (int i = 0; i < 8; i++) {
                ChartUtils.getTraceDataSet(renderer, i)
                        .setColor(ColorCycle.get(i))
                        .setName(prefix + (i + 1));
            }
        };
    }

    @Override
    public void onInvalidate() {
        // Runs only the interface default; unlike the joint handler, no time lookup array is built
        // here.
        GroupFeedbackHandler.super.onInvalidate();
    }

    /**
     * Fixed counts: 4 quaternion components for each orientation, 3 for AR position and
     * magnetometer, 8 axes and 8 buttons. All are sized to maxEntries, so init sets it before
     * calling this.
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

    private DataSeries[] resizeMultiple(DataSeries[] group, int count) {
        return TDoubleArrayListRegistry.resizeMultiple(group, count, maxEntries);
    }

    private DataSeries resizeSingle(DataSeries series) {
        return TDoubleArrayListRegistry.resizeSingle(series, maxEntries);
    }

    /**
     * Both start at -1, so the first init with real values differs from them and triggers resize.
     */
    int ix = -1;
    int maxEntries = -1;

}
