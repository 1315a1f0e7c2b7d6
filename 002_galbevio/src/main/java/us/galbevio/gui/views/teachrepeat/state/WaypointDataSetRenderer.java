/*
 * Draws each attached WaypointDataSet as point markers: a rectangle for waypoints with a fixed
 * value and a circle for free ones whose y comes from the trajectory. Axes come from the renderer
 * if it has them, otherwise from the chart. Graphics state is saved and restored around the pass
 * so the stroke, fill and line width set here do not leak into other renderers.
 */
package us.galbevio.gui.views.teachrepeat.state;

import de.gsi.chart.Chart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.marker.DefaultMarker;
import de.gsi.chart.marker.Marker;
import de.gsi.chart.renderer.spi.AbstractDataSetManagement;
import de.gsi.dataset.DataSet;

import java.util.List;
import java.util.Optional;

import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

import us.galbevio.gui.lib.ChartRenderer;
import us.galbevio.gui.lib.Preconditions;

public class WaypointDataSetRenderer extends AbstractDataSetManagement<WaypointDataSetRenderer> {

    private double lineWidth = 1.5;
    private int markerSize = 1;

    private final Marker fixedMarker = DefaultMarker.RECTANGLE;
    private final Marker freeMarker = DefaultMarker.CIRCLE2;

    @Override
    public List<DataSet> render(GraphicsContext gc, Chart ch, int dataSetOffset, ObservableList<DataSet> dataSets) {
        gc.save();
        gc.setLineWidth(lineWidth);
        for (DataSet dataSet : getDatasets()) {
            // Any other data set type attached to this renderer fails here.
            Preconditions.checkState(dataSet instanceof WaypointDataSet, "wrong nested dataset type");
            final WaypointDataSet ds = (WaypointDataSet) dataSet;
            if (!ds.isVisible() || ds.getDataCount() == 0) {
                continue;
            }

            // Get bounds
            final Axis xAxis = Optional.ofNullable(getFirstAxis(Orientation.HORIZONTAL)).orElseGet(() -> ch.getFirstAxis(Orientation.HORIZONTAL));
            final Axis yAxis = Optional.ofNullable(getFirstAxis(Orientation.VERTICAL)).orElseGet(() -> ch.getFirstAxis(Orientation.VERTICAL));
            final double canvasLength = xAxis.getWidth();
            final boolean isInverted = xAxis.isInvertedAxis();
            // With an inverted axis the right edge of the canvas holds the smallest value, so the
            // pixel ends are swapped to keep canvasLeft the lower bound.
            final double canvasLeft = xAxis.getValueForDisplay(isInverted ? canvasLength : 0);
            final double canvasRight = xAxis.getValueForDisplay(isInverted ? 0 : canvasLength);
            // One extra point before and two after the visible range are included, clamped to the
            // data; e.g. 5 points with indices 0 and 4 at the edges give the range 0 to 5.
            final int firstIndex = Math.max(0, ds.getIndex(0, canvasLeft) - 1);
            final int lastIndex = Math.min(ds.getIndex(0, canvasRight) + 2, ds.getDataCount());
            final int deltaIndex = lastIndex-firstIndex;
            // The window only decides whether the data set is skipped; the loop below visits every
            // point.
            if(deltaIndex <= 0)
                continue;

            // fetch theme colors
            final Color color = ds.getColor();

            // get the style
            gc.setStroke(color);
            gc.setFill(color);

            for (int i = 0; i < ds.getDataCount(); i++) {
                double x = xAxis.getDisplayPosition(ds.getX(i));
                double y = yAxis.getDisplayPosition(ds.getY(i));
                // Points without a drawable y position get no marker.
                if (Double.isNaN(y))
                    continue;
                Marker marker = ds.isFree(i) ? freeMarker : fixedMarker;
                marker.draw(gc, x, y, markerSize);
            }

        }
        gc.restore();
        return getDatasets();
    }

    @Override
    public Canvas drawLegendSymbol(DataSet dataSet, int dsIndex, int width, int height) {
        return ChartRenderer.drawLegendSymbol0(dataSet, width, height, lineWidth);
    }

    @Override
    protected WaypointDataSetRenderer getThis() {
        return this;
    }

    public void setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
    }
}
