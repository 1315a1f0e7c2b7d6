/*
 * Chart-FX numeric axis whose automatic range ignores the data range apart from its sign.
 */
package us.galbevio.gui.lib;

import io.fair_acc.chartfx.axes.spi.AxisRange;
import io.fair_acc.chartfx.axes.spi.DefaultNumericAxis;

public final class ZeroCenteredAxis extends DefaultNumericAxis {

    public ZeroCenteredAxis(String name, String unit) {
        super(name, unit);
    }

    @Override
    protected final AxisRange autoRange(double min, double max, double length, double labelSize) {
        var firstMin = 0.0D;
        var firstMax = 100.0D;
        if (min < 0) {
            firstMin = -100.0D;
        }
        return super.autoRange(firstMin, firstMax, length, labelSize);
    }
}
