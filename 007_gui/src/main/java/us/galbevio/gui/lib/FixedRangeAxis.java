/*
 * Numeric axis with fixed settings: auto ranging on, no auto-grow, no padding and no animation.
 * Optional lower and upper limits can be set on it. When both limits are set, computeRange pads
 * the data range and stretches it to include the limits before the base class computes ticks. When
 * the unit is null or empty, the label shows only the name.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;
import de.gsi.chart.axes.spi.DefaultNumericAxis;

public final class FixedRangeAxis extends DefaultNumericAxis {

    public static FixedRangeAxis create() {
        return createNamed("Values", null);
    }

    public static FixedRangeAxis createNamed(final String name,
                                             final String unit) {
        return new FixedRangeAxis(name, unit);
    }

    private FixedRangeAxis(String name, String unit) {
        super(name, unit);

        // Basic configuration stuff
        setAutoRanging(true);
        setAutoGrowRanging(false);
        setAutoRangePadding(0);
        setAnimated(false);
        autoNotification().set(true);

    }

    @Override
    protected final void updateAxisLabelAndUnit() {
        if (StringUtils.isNullOrEmpty(getUnit())) {
            getAxisLabel().setText(getName());
            getAxisLabel().applyCss();
        } else {
            super.updateAxisLabelAndUnit();
        }
    }

    @Override
    protected final AxisRange computeRange(final double min, final double max, final double axisLength,
                                           final double labelSize) {
        double resultMin = min;
        double resultMax = max;

        // widen the range so that it includes the limits
        if (!Double.isNaN(lowerLimit) && !Double.isNaN(upperLimit)) {
            double limitRatio = 0.1;
            // Padding is 10% of the wider of the data span and the limit span. For data 0..10 with
            // limits 2..20, padding is 0.1*18=1.8, giving a range from min(-1.8,2)=-1.8 to
            // max(11.8,20)=20.
            double addedPadding = limitRatio * Math.max(max - min, upperLimit - lowerLimit);

            resultMin = Math.min(min - addedPadding, lowerLimit);
            resultMax = Math.max(max + addedPadding, upperLimit);
        }

        return super.computeRange(resultMin, resultMax, axisLength, labelSize);
    }

    public final FixedRangeAxis setLimits(double lowerLimit, double upperLimit, boolean autoRanging) {
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        // Auto ranging is set to the opposite of the argument, so passing true turns it off. The
        // fixed range replaces a non-finite limit with 0, while the fields keep the raw values.
        setAutoRanging(!autoRanging);
        set(Double.isFinite(lowerLimit) ? lowerLimit : 0, Double.isFinite(upperLimit) ? upperLimit : 0);
        fireInvalidated();
        return this;
    }

    /**
     * NaN means unset; computeRange applies the limits only when neither is NaN.
     */
    private double lowerLimit = Double.NaN;
    private double upperLimit = Double.NaN;
}
