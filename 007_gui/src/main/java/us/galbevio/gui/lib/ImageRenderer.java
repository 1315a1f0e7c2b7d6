/*
 * Renderer that draws each visible ImageDataSet holding an image as a bitmap stretched between the
 * screen positions of its bounds. It uses its own first horizontal and vertical axes when present,
 * otherwise the chart's. Each render call clears and refills one shared list of drawn data sets
 * and returns it. The canvas smoothing setting is saved before and restored after every image.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.Chart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.renderer.Renderer;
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

public final class ImageRenderer extends AbstractDataSetManagement {

    /**
     * The same list object is returned by every render call, so its contents change on the next
     * render.
     */
    private List<DataSet> drawnDataSets = new ArrayList<>();

    public ImageRenderer(final ImageDataSet... datasets) {
        getDatasets().setAll(datasets);
    }

    @Override
    public final Canvas drawLegendSymbol(final DataSet set, final int dsIndex, final int width, final int height) {
        final Canvas canvas = new Canvas(width, height);
        canvas.getGraphicsContext2D().setFill(Color.AZURE);
        canvas.getGraphicsContext2D().fill();
        return canvas;
    }

    @Override
    public final List render(final GraphicsContext ctx, final Chart ch, final int dsIndex,
                             ObservableList<DataSet> datasets) {

        // fall back to the chart's axes if the renderer has none of its own
        final Axis xAxis = Optional.ofNullable(getFirstAxis(Orientation.HORIZONTAL)).orElseGet(() -> ch.getFirstAxis(Orientation.HORIZONTAL));
        final Axis yAxis = Optional.ofNullable(getFirstAxis(Orientation.VERTICAL)).orElseGet(() -> ch.getFirstAxis(Orientation.VERTICAL));

        drawnDataSets.clear();
        // The datasets argument is not read; only the renderer's own list is drawn.
        final List<DataSet> localDatasets = getDatasets();

        for (DataSet dataSet : localDatasets) {
            if (dataSet.isVisible() && (dataSet instanceof ImageDataSet)) {
                ImageDataSet imageSet = (ImageDataSet) dataSet;
                if (imageSet.image != null) {

                    // The caller's smoothing flag is restored in finally, even if mapping or
                    // drawing throws.
                    final boolean originalSmoothing = ctx.isImageSmoothing();
                    try {
                        ctx.setImageSmoothing(imageSet.smoothing);
                        final double xMin = xAxis.getDisplayPosition(imageSet.xRange.getMin());
                        final double xMax = xAxis.getDisplayPosition(imageSet.xRange.getMax());
                        final double yMin = yAxis.getDisplayPosition(imageSet.yRange.getMin());
                        final double yMax = yAxis.getDisplayPosition(imageSet.yRange.getMax());

                        // Signed differences of display positions. For x bounds 0..10 mapped to
                        // pixels 50..150, the image starts at 50 and is 100 wide; the y bound
                        // min's position is used as the image's top edge.
                        final double width = xMax - xMin;
                        final double height = yMax - yMin;
                        ctx.drawImage(imageSet.image, xMin, yMin, width, height);
                        // Only data sets whose image was actually drawn are recorded.
                        drawnDataSets.add(imageSet);
                    } finally {
                        ctx.setImageSmoothing(originalSmoothing);
                    }
                }
            }
        }

        return drawnDataSets;
    }

    @Override
    protected final Renderer getThis() {
        return this;
    }
}
