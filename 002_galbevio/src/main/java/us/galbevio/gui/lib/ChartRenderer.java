package us.galbevio.gui.lib;

import de.gsi.chart.renderer.spi.ErrorDataSetRenderer;
import de.gsi.dataset.DataSet;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

/**
 * The renderer of the log viewer's charts; its setters return it for chaining.
 */
public class ChartRenderer extends ErrorDataSetRenderer {

    /**
     * The data sets drawn by the last render of a subclass that draws its own.
     */
    protected final List<DataSet> drawnDataSets = new ArrayList<>();

    /**
     * Line dashes of the dashed reference lines, and none for solid lines.
     */
    protected static final double[] DEFAULT_DASHES = {10, 10};
    protected static final double[] NO_DASHES = null;

    @Override
    public ChartRenderer setShowInLegend(final boolean show) {
        super.setShowInLegend(show);
        return this;
    }

    /**
     * A legend symbol: a line across the middle in the trace's color.
     */
    public static Canvas drawLegendSymbol0(DataSet dataSet, int width, int height, double lineWidth) {
        final Canvas canvas = new Canvas(width, height);
        final GraphicsContext gc = canvas.getGraphicsContext2D();
        gc.setLineWidth(lineWidth);
        gc.setStroke(dataSet instanceof TraceDisplay ? ((TraceDisplay) dataSet).getColor() : Color.BLACK);
        gc.strokeLine(1, height / 2.0, width - 2.0, height / 2.0);
        return canvas;
    }

}
