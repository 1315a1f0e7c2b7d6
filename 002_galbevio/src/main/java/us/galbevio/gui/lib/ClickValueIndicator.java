/*
 * Provides an x-axis indicator that starts at x = 0 and moves to where the user clicks the primary
 * button without dragging. The click must fall inside the canvas bounds. The x value is read from
 * plot-area coordinates and kept only if it lies on the axis; the chart then gets focus and the
 * event is consumed.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.plugins.MouseEventsHelper;
import de.gsi.chart.plugins.XValueIndicator;

import javafx.geometry.Point2D;
import javafx.scene.canvas.Canvas;
import javafx.scene.input.MouseEvent;

final class ClickValueIndicator extends XValueIndicator {

	ClickValueIndicator(Axis axis, String text, XYChart chart) {
		super(axis, 0, text);
		this.chart = chart;
		registerInputEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
			final MouseEvent e = (MouseEvent) event;
			// isStillSincePress keeps drags from moving the indicator.
			if (e.isStillSincePress() && MouseEventsHelper.isOnlyPrimaryButtonDown(e)) {

				// require click on canvas
				{
					final MouseEvent clickEvent = (MouseEvent) event;
					final Canvas canvas = getChart().getCanvas();
					final Point2D clickInCanvas = canvas.sceneToLocal(clickEvent.getSceneX(), clickEvent.getSceneY());
					// Clicks outside the canvas return here without consuming the event.
					if (!canvas.getBoundsInLocal().contains(clickInCanvas)) return;
				}

				// move indicator if in valid domain
				final Point2D localPoint = getChart().getPlotArea().sceneToLocal(e.getSceneX(), e.getSceneY());
				final double x = getAxis().getValueForDisplay(localPoint.getX());
				// A value off the axis is ignored and the event is left for other handlers.
				if (getAxis().isValueOnAxis(x)) {
					valueProperty().set(x);
					chart.requestFocus();
					e.consume();
				}

			}
		});

	}

	@SuppressWarnings("EmptyMethod")
	@Override
	protected final void layoutMarker(double displayPosition, double minDim, double axisWidth, double axisHeight) {
		// no marker is laid out
	}

	private XYChart chart;

}
