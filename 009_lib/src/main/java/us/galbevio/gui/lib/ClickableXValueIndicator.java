/*
 * Moves an x-axis value indicator to the spot where the user clicks in the chart's plot area, and
 * draws no marker for it.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.plugins.MouseEventsHelper;
import de.gsi.chart.plugins.XValueIndicator;

import javafx.geometry.Point2D;
import javafx.scene.input.MouseEvent;

public final class ClickableXValueIndicator extends XValueIndicator {

    public ClickableXValueIndicator(Axis axis, String title, XYChart parentChart) {
        super(axis, 0, title);
        this.chart = parentChart;
        // A click counts only if the mouse stayed still since the press, only the primary button
        // is down and the event lies within the canvas. The scene point is converted to plot-area
        // coordinates and then to an axis value, and values outside the axis range are ignored.
        // Consuming the event keeps other handlers from acting on the same click, and focus
        // returns to the chart.
        registerInputEventHandler(MouseEvent.MOUSE_CLICKED, ev -> {
            if (ev.isStillSincePress() && MouseEventsHelper.isOnlyPrimaryButtonDown(ev) && isMouseEventWithinCanvas(ev)) {
                final Point2D scenePoint = getChart().getPlotArea().sceneToLocal(ev.getSceneX(), ev.getSceneY());
                final double xValue = getAxis().getValueForDisplay(scenePoint.getX());
                if (getAxis().isValueOnAxis(xValue)) {
                    valueProperty().set(xValue);
                    parentChart.requestFocus();
                    ev.consume();
                }
            }
        });
    }

    // no marker is drawn
    @Override
    protected final void layoutMarker(double from, double to, double row1, double row2) {
    }

    private XYChart chart;
}
