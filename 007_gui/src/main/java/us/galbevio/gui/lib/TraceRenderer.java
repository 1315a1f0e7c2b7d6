package us.galbevio.gui.lib;

import de.gsi.chart.Chart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.renderer.spi.AbstractDataSetManagement;
import de.gsi.dataset.DataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

/**
 * Renderer that draws each visible trace data set in its own colour and line style: a polyline
 * for solid and dashed lines, a square per point for individual points.
 */
public final class TraceRenderer extends AbstractDataSetManagement<TraceRenderer> {

    private final List<DataSet> drawnDataSets = new ArrayList<>();
    private double lineWidth = 1;
    private double markerSize = 2;

    public TraceRenderer(final DataSet... datasets) {
        getDatasets().setAll(datasets);
    }

    public TraceRenderer setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public TraceRenderer setMarkerSize(double markerSize) {
        this.markerSize = markerSize;
        return this;
    }

    @Override
    public final Canvas drawLegendSymbol(final DataSet set, final int dsIndex, final int width, final int height) {
        final Canvas canvas = new Canvas(width, height);
        final GraphicsContext gc = canvas.getGraphicsContext2D();
        gc.setStroke(colorOf(set));
        gc.setLineWidth(lineWidth);
        gc.strokeLine(1, height / 2.0, width - 1, height / 2.0);
        return canvas;
    }

    @Override
    public final List<DataSet> render(final GraphicsContext gc, final Chart chart, final int dsIndex,
                             final ObservableList<DataSet> datasets) {
        final Axis xAxis = Optional.ofNullable(getFirstAxis(Orientation.HORIZONTAL)).orElseGet(() -> chart.getFirstAxis(Orientation.HORIZONTAL));
        final Axis yAxis = Optional.ofNullable(getFirstAxis(Orientation.VERTICAL)).orElseGet(() -> chart.getFirstAxis(Orientation.VERTICAL));

        drawnDataSets.clear();
        for (DataSet dataSet : getDatasets()) {
            if (!dataSet.isVisible() || dataSet.getDataCount() == 0) {
                continue;
            }
            final Color color = colorOf(dataSet);
            final LineStyle style = dataSet instanceof TraceDisplay ? ((TraceDisplay) dataSet).getTraceType() : LineStyle.SOLID_LINE;
            final int count = dataSet.getDataCount();
            gc.save();
            gc.setStroke(color);
            gc.setFill(color);
            gc.setLineWidth(lineWidth);
            if (style == LineStyle.INDIVIDUAL_POINTS) {
                for (int i = 0; i < count; i++) {
                    double x = xAxis.getDisplayPosition(dataSet.get(DataSet.DIM_X, i));
                    double y = yAxis.getDisplayPosition(dataSet.get(DataSet.DIM_Y, i));
                    gc.fillRect(x - markerSize / 2, y - markerSize / 2, markerSize, markerSize);
                }
            } else {
                if (style == LineStyle.DASHED_LINE) {
                    gc.setLineDashes(10);
                }
                double[] xs = new double[count];
                double[] ys = new double[count];
                for (int i = 0; i < count; i++) {
                    xs[i] = xAxis.getDisplayPosition(dataSet.get(DataSet.DIM_X, i));
                    ys[i] = yAxis.getDisplayPosition(dataSet.get(DataSet.DIM_Y, i));
                }
                gc.strokePolyline(xs, ys, count);
            }
            gc.restore();
            drawnDataSets.add(dataSet);
        }
        return drawnDataSets;
    }

    private static Color colorOf(DataSet dataSet) {
        return dataSet instanceof TraceDisplay ? ((TraceDisplay) dataSet).getColor() : Color.BLACK;
    }

    @Override
    protected final TraceRenderer getThis() {
        return this;
    }
}
