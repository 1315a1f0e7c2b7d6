package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;
import de.gsi.chart.axes.spi.DefaultNumericAxis;

/**
 * An axis whose auto range is fixed to [0, 100], or to [-100, 100] when the minimum is negative
 */
public final class ClampedRangeAxis extends DefaultNumericAxis {

    public ClampedRangeAxis(String name, String unit) {
        super(name, unit);
    }

    @Override
    protected final AxisRange autoRange(final double minValue, final double maxValue,
                                        final double axisLength, final double labelSize) {
        // Only the sign of the data minimum matters. For example, data from -3 to 40 gives -100 to
        // 100, and data from 2 to 40 gives 0 to 100.
        final double min = minValue < 0 ? -100.0 : 0.0;
        final double max = 100.0;
        return super.autoRange(min, max, axisLength, labelSize);
    }

}
