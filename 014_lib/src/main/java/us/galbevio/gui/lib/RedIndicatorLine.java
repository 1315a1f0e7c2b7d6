/*
 * Chart-FX x-value indicator that starts at 0 with a red line and a black triangle marker.
 */
package us.galbevio.gui.lib;

import io.fair_acc.chartfx.axes.Axis;
import io.fair_acc.chartfx.plugins.XValueIndicator;

import javafx.scene.paint.Color;

public final class RedIndicatorLine extends XValueIndicator {

    public RedIndicatorLine(Axis axis) {
        super(axis, 0.0D);
        this.line.setFill(Color.RED);
        this.triangle.setFill(Color.BLACK);
    }


}
