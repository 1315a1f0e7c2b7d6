/*
 * Presents a time series as x against minuend minus subtrahend as y, optionally as the absolute
 * difference. The absolute flag is a RecomputeOnChangeProperty that starts true, so toggling it
 * recomputes limits and notifies listeners.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;

public final class DifferenceDataSet extends TraceDataSet<DifferenceDataSet> {
    private DataSeries time;
    private DataSeries subtrahend;
    private DataSeries minuend;
    private BooleanProperty absolute;

    public DifferenceDataSet(String name, DataSeries time,
                             DataSeries minuend, DataSeries subtrahend) {
        super(name);
        this.absolute = new RecomputeOnChangeProperty(this);
        this.time = time;
        this.subtrahend = subtrahend;
        this.minuend = minuend;
        // Limits are computed only after all three series are assigned, because the computation
        // reads them.
        this.recomputeLimitsInternal();
        this.fireInvalidated();
    }

    public final double getX(int i) {
        return this.time.getValue(i);
    }

    public final double getY(int i) {
        double difference = this.minuend.getValue(i) - this.subtrahend.getValue(i);
        if (absolute.get()) {
            return Math.abs(difference);
        }
        return difference;
    }

    public final int getDataCount() {
        // The shortest series sets the count: sizes 10, 8 and 9 give 8.
        return Math.min(this.time.size(), Math.min(this.subtrahend.size(), this.minuend.size()));
    }
}
