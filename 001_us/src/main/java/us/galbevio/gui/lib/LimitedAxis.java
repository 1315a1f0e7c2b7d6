/*
 * Numeric axis whose automatic range is widened to include optional limits, and whose label shows
 * only the name when no unit is set.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;
import de.gsi.chart.axes.spi.DefaultNumericAxis;

/**
 * Numeric axis whose automatic range includes optional limits
 *
 */
public final class LimitedAxis extends DefaultNumericAxis {

    private double minLimit = Double.NaN;
    private double maxLimit = Double.NaN;

    public LimitedAxis(String name) {
        super(name, null); // null - no unit
    }

    @Override
    protected void updateAxisLabelAndUnit() {
        // With no unit the label text is the axis name alone; otherwise the parent builds name and
        // unit.
        if (getUnit() == null || getUnit().isEmpty()) {
            getAxisLabel().setText(getName());
            getAxisLabel().applyCss();
        } else
            super.updateAxisLabelAndUnit();
    }

    @Override
    protected AxisRange computeRange(final double min, final double max, final double axisLength, final double labelSize) {
        // Limits only widen the range: data 2..8 with limits 0..10 gives 0..10, data -5..8 gives
        // -5..10; a NaN limit leaves that side as the data gives it.
        double rMin = min;
        if (!Double.isNaN(minLimit))
            rMin = Math.min(rMin, minLimit);
        double rMax = max;
        if (!Double.isNaN(maxLimit))
            rMax = Math.max(rMax, maxLimit);
        return super.computeRange(rMin, rMax, axisLength, labelSize);
    }

    public void setLimits(final double min, final double max) {
        // Pass NaN to drop a limit; new limits take effect the next time the range is computed.
        minLimit = min;
        maxLimit = max;
    }

}
