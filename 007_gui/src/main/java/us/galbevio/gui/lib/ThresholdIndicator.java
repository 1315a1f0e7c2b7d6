package us.galbevio.gui.lib;

import de.gsi.chart.axes.Axis;
import de.gsi.chart.plugins.XValueIndicator;

import javafx.scene.paint.Color;

/**
 * The draggable threshold on an x axis, drawn with a red line and a black marker triangle (as
 * RedXValueIndicator on the newer chart library).
 */
public final class ThresholdIndicator extends XValueIndicator {

    public ThresholdIndicator(Axis axis) {
        super(axis, 0.0);
        line.setFill(Color.RED);
        triangle.setFill(Color.BLACK);
    }

}
