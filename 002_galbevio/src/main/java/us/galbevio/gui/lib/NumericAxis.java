/*
 * A numeric axis that auto-ranges without padding until setRange supplies fixed bounds. Once fixed
 * bounds are set, each computed range is widened to cover both the data and those bounds. With no
 * unit, the label shows only the name.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;
import de.gsi.chart.axes.spi.DefaultNumericAxis;

public final class NumericAxis extends DefaultNumericAxis {
    private double fixedMin;
    private double fixedMax;

    public static NumericAxis createDefault() {
        return create("Values", null);
    }

    public static NumericAxis create(String title, String unit) {
        return new NumericAxis(title, unit);
    }

    private NumericAxis(String name, String unit) {
        super(name, unit);
        // NaN bounds mean that no fixed range is in force.
        this.fixedMin = Double.NaN;
        this.fixedMax = Double.NaN;
        this.setAutoRanging(true);
        this.setAutoGrowRanging(false);
        this.setAutoRangePadding(0.0D);
        this.setAnimated(false);
        this.autoNotification().set(true);
    }

    protected final void updateAxisLabelAndUnit() {
        if (StringUtils.isNullOrEmpty(this.getUnit())) {
            this.getAxisLabel().setText(this.getName());
            this.getAxisLabel().applyCss();
        } else {
            super.updateAxisLabelAndUnit();
        }

    }

    protected final AxisRange computeRange(double min, double max, double axisLength, double labelSize) {
        if (!Double.isNaN(this.fixedMin) && !Double.isNaN(this.fixedMax)) {
            // Example: data from 0 to 10 with fixed bounds 2 to 20 gives padding max(10, 18) * 0.1
            // = 1.8, so the range becomes -1.8 to 20.
            double padding = Math.max(max - min, this.fixedMax - this.fixedMin) * 0.1D;
            min = Math.min(min - padding, this.fixedMin);
            max = Math.max(max + padding, this.fixedMax);
        }

        return super.computeRange(min, max, axisLength, labelSize);
    }

    public final NumericAxis setRange(final double min, final double max, final boolean fixed) {
        this.fixedMin = min;
        this.fixedMax = max;
        this.setAutoRanging(!fixed);
        // Non-finite bounds are replaced by 0 for the initial range but kept as given in fixedMin
        // and fixedMax.
        this.set(Double.isFinite(min) ? min : 0.0D, Double.isFinite(max) ? max : 0.0D);
        this.fireInvalidated();
        return this;
    }
}
