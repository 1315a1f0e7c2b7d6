package us.galbevio.gui.lib;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.JFrame;

/**
 * A floating chart window for displaying the current module sensor data
 */
final class ScopeWindow implements EventHandler {

    final Chart chart;
    private Module module;
    private volatile boolean closed = false;

    private SeriesProvider[] sensorGroups;
    private double lastValue = 0;

    /**
     * At least one sensor group is required because the axis range and the plotted series are both
     * taken from the first group.
     */
    public ScopeWindow(final ScopeManager manager, final Module module, final String title, SeriesProvider... sensorGroups) {
        new Preflight().run();
        lastValue = 0.0;

        // check input
        Checks.checkArgument(Checks.checkNotNull(sensorGroups).length > 0);
        Checks.checkNotNull(manager);
        this.sensorGroups = sensorGroups;
        this.module = Checks.checkNotNull(module);

        // create a chart with associated frame
        chart = new ChartView();
        chart.setGridColor(Color.LIGHT_GRAY);
        chart.getAxisY().getStyle().setColor(Color.BLACK);
        chart.getAxisX().getStyle().setColor(Color.BLACK);
        // The frame is shown before the axis labels, markers and listeners are attached, so those
        // are added to a visible window.
        frame = new JFrame(title + " (" + module.toString() + ")");
        frame.setSize(640, 480);
        frame.getContentPane().add(chart);
        frame.setVisible(true);


        // add axis labels
        chart.getAxisX().setLabel(new AxisLabel("Time [s]"));
        chart.getAxisY().setLabel(new AxisLabel("Values"));

        // create the range from the first sensor group
        AxisRange range = sensorGroups[0].getRange();
        // Runs exactly once and compares the first group's range with itself, so the result equals
        // that group's range.
        for (int i = 0; i <= 0; i++) {
            AxisRange tmp = sensorGroups[0].getRange();
            double min = range.min;
            double min1 = tmp.min;
            range.min = Math.min(min, min1);
            double max = range.max;
            double max1 = tmp.max;
            range.max = Math.max(max, max1);
        }

        // add custom markers
        CursorMarker cmarker = new CursorMarker();
        // The range marker holds the range computed above, and the mouse listener later restores
        // this same marker instance.
        RangeMarker rmarker = new RangeMarker(range);
        chart.getAxisX().setMarker(cmarker);
        chart.getAxisY().setMarker(rmarker);

        // add series of the first sensor group
        for (int i = 0; i <= 0; i++)
            for (BufferedSeries series : sensorGroups[0].getSeries())
                chart.addSeries(series);

        // remove if closed
        frame.addWindowListener(new ScopeWindowCloseListener(this, manager, this));

        // create listener that allows us to inspect the marked values
        chart.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
        ((ChartView) chart).addMouseListener(new ChartMouseListener(this, cmarker, rmarker));

    }

    public final SocketEndpoint getAddress() {
        return module.getAddress();
    }

    public final void close() {
        // Set before hiding the frame so that feedback still arriving on another thread is dropped
        // from this point on.
        closed = true;
        frame.setVisible(false);
        frame.dispose();
    }

    /*
        Window-specific data handling
     */

    public final void handleMessage(FeedbackEvent event) throws Exception {

        // Every window receives every feedback event, so events from other modules are filtered
        // out here.
        if (!getAddress().equals(event.source))
            return;

        // discard updates while closing
        if (closed)
            return;

        // get data object
        DeviceState feedback = event.feedback;

        // use the first non-zero timestamp
        long systemAge = feedback.getHardwareTransmitTime();
        // Falls back through the hardware transmit time, then the receive time, then the event timestamp, using the first of
        // them that is non-zero.
        if (systemAge == 0) {
            systemAge = feedback.getReceiveTime();
            if (systemAge == 0) {
                systemAge = ((TimestampedEvent) event).timestamp;
            }
        }
        double time = Clock.toSeconds(systemAge);

        // time jumped back by more than 3 seconds
        if (time < lastValue - 3d) {
            // clear time series data
            for (SeriesProvider seriesGroup : sensorGroups)
                for (BufferedSeries series : seriesGroup.getSeries())
                    series.clearPoints();
        }
        lastValue = time;


        // update the values in the series
        for (int i = 0; i < sensorGroups.length; i++) {
            sensorGroups[i].update(time, feedback);
        }

    }

    @Override
    public final void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        // Unchecked cast, so only FeedbackEvent instances can be delivered here without a
        // ClassCastException.
        handleMessage((FeedbackEvent) event);
    }

    // reference to the swing frame
    private JFrame frame;

}
