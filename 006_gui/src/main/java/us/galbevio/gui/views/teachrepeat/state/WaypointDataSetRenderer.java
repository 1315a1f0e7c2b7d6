/*
 * Draws each point of a WaypointDataSet as a marker in the chart's marker style: a rectangle for
 * points with a stored y, and a circle for free points whose y comes from the trajectory. Other
 * data sets are skipped, and points without a y are not drawn.
 */
package us.galbevio.gui.views.teachrepeat.state;

import io.fair_acc.chartfx.marker.DefaultMarker;
import io.fair_acc.chartfx.marker.Marker;
import io.fair_acc.chartfx.renderer.spi.AbstractRendererXY;
import io.fair_acc.chartfx.ui.css.DataSetNode;
import io.fair_acc.dataset.DataSet;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Paint;

public class WaypointDataSetRenderer extends AbstractRendererXY<WaypointDataSetRenderer> {

    @Override
    protected void render(GraphicsContext gc, DataSet dataSet, DataSetNode style) {
        if (!(dataSet instanceof WaypointDataSet)) return;
        final WaypointDataSet waypointDataSet = (WaypointDataSet) dataSet;

        // Find indices range of local min and max, but try to first include outside limits if possible
        final int indexMin = Math.max(0, waypointDataSet.getIndex(0, xMin) - 1);
        // The +2 reaches one point past the one found for xMax and also makes the bound exclusive,
        // capped at the point count; e.g. a getIndex result of 5 gives 7.
        int indexMax = waypointDataSet.getIndex(0, xMax) + 2;
        indexMax = Math.min(indexMax, waypointDataSet.getDataCount()); // indexMax is exclusive
        // Nothing is drawn when the range computed above is empty.
        if (indexMax - indexMin <= 0) return;

        // Saving the canvas state keeps the marker stroke, fill and dashes set below from leaking
        // into other drawing.
        gc.save();

        // Draw markers
        final Paint markerColor = style.getMarkerColor();
        gc.setStroke(markerColor);
        gc.setFill(markerColor);
        gc.setLineWidth(style.getMarkerLineWidth());
        gc.setLineDashes(style.getMarkerLineDashes());
        for (int i = 0; i < waypointDataSet.getDataCount(); i++) {
            final double x = xAxis.getDisplayPosition(waypointDataSet.getX(i));
            final double y = yAxis.getDisplayPosition(waypointDataSet.getY(i));
            // A NaN y marks a free point with no valid trajectory, which has no position to draw.
            if (Double.isNaN(y)) continue;
            final Marker marker = waypointDataSet.isFree(i) ? freeMarker : fixedMarker;
            marker.draw(gc, x, y, style.getMarkerSize());
        }

        gc.restore();
    }

    private final Marker fixedMarker = DefaultMarker.RECTANGLE;
    private final Marker freeMarker = DefaultMarker.CIRCLE2;

    @Override
    protected WaypointDataSetRenderer getThis() {
        return this;
    }
}
