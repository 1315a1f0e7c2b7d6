package us.galbevio.gui.lib;

import io.fair_acc.chartfx.axes.spi.AxisRange;
import io.fair_acc.chartfx.axes.spi.DefaultNumericAxis;

/**
 * Axis set to be [-100,100] only when it is going to be negative. If it is positive, it is set to [0,100].
 */
public final class SignedRangeAxis extends DefaultNumericAxis {

    public SignedRangeAxis(String name, String unit) {
        super(name, unit);
    }

    /**
     * The data bounds are ignored except for the sign of minValue, so the range is always
     * [-100,100] or [0,100].
     */
    @Override
    protected final AxisRange autoRange(final double minValue, final double maxValue, final double length, final double labelSize) {
        // set min value depending on if it is going to be negative or positive and forward
        return super.autoRange((minValue < 0) ? -100 : 0, 100, length, labelSize);
    }
}
