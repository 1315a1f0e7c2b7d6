package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;

/**
 * Series whose y is minuend minus subtrahend at each x, optionally as an absolute value.
 */
public final class DifferenceDataSet extends TraceDataSet<DifferenceDataSet> {

    private DoubleArray time, subtrahend, minuend;
    private BooleanProperty absolute = new AbsoluteFlagProperty(this);

    /**
     * @param name       for the series
     * @param time       for x values in the series
     * @param minuend    is subtracted by the subtrahend
     * @param subtrahend is subtracted from the minuend
     */
    public DifferenceDataSet(String name, DoubleArray time, DoubleArray minuend, DoubleArray subtrahend) {
        super(name);
        this.time = time;
        this.subtrahend = subtrahend;
        this.minuend = minuend;
        // Limits are computed once here; later changes to the arrays need a recompute from
        // outside.
        recomputeLimitsInternal();
        fireInvalidated();
    }

    @Override
    public final double getX(final int index) {
        return time.get(index);
    }

    @Override
    public final double getY(final int index) {
        final double rawDifference = minuend.get(index) - subtrahend.get(index);
        // With the absolute flag on (its default), 3 - 5 gives 2 instead of -2.
        return absolute.get() ? Math.abs(rawDifference) : rawDifference;
    }

    @Override
    public final int getDataCount() {
        // The shortest of the three arrays bounds the count, so a longer array's extra entries are
        // ignored.
        return Math.min(time.size(), Math.min(subtrahend.size(), minuend.size()));
    }

}
