package us.galbevio.gui.lib;

import io.fair_acc.chartfx.axes.Axis;
import io.fair_acc.chartfx.plugins.XValueIndicator;

import javafx.scene.paint.Color;

/**
 * X value indicator drawn with a red line and a black marker triangle
 */
public final class RedXValueIndicator extends XValueIndicator {

    public RedXValueIndicator(Axis axis) {
        // Starts at x = 0, and the colors are set after super so they override the parent's
        // styling.
        super(axis, 0.0);
        line.setFill(Color.RED);
        triangle.setFill(Color.BLACK);
    }

}
