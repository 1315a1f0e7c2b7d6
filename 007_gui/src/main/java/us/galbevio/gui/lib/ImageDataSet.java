/*
 * Point-less data set that carries a JavaFX image together with its x and y bounds, for
 * ImageRenderer to draw. setImageBounds stores the image and both ranges. It then fires an
 * axis-range event if either range changed, otherwise a data-update event. updateAxes copies the
 * ranges into the axis descriptions, or clears them when no image is set. Point access and copying
 * from another data set throw UnsupportedOperationException.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.DataSet;
import de.gsi.dataset.DataSet2D;
import de.gsi.dataset.event.AxisRangeChangeEvent;
import de.gsi.dataset.event.UpdateEvent;
import de.gsi.dataset.event.UpdatedDataEvent;
import de.gsi.dataset.locks.DataSetLock;
import de.gsi.dataset.spi.AbstractDataSet;
import de.gsi.dataset.spi.DataRange;

import java.util.Objects;

import javafx.scene.image.Image;

public class ImageDataSet extends AbstractDataSet<ImageDataSet> implements DataSet2D {

    /**
     * The single lock object returned by every lock() call.
     */
    private DataSetLock<ImageDataSet> DISABLED_LOCK = new DataSetLockWrapper<>(getThis());
    private final UpdateEvent axisChangeEvent = new AxisRangeChangeEvent(getThis());
    private final UpdateEvent dataChangeEvent = new UpdatedDataEvent(getThis());

    Image image;
    final DataRange xRange = new DataRange();
    final DataRange yRange = new DataRange();
    boolean smoothing = false;

    public ImageDataSet(final String name) {
        super(name, 2);
    }

    @Override
    public double get(final int dim, final int index) {
        throw new UnsupportedOperationException("DataSet::get");
    }

    @Override
    public int getDataCount() {
        // A count of zero keeps index-based loops from reaching get, which always throws.
        return 0;
    }

    @Override
    public DataSetLock<ImageDataSet> lock() {
        return DISABLED_LOCK;
    }

    public final ImageDataSet setImageBounds(Image image, final double xMin, final double xMax, final double yMin, final double yMax) {
        this.image = image;

        // Both ranges are set before the test, so one update cannot be skipped when the other
        // reports a change.
        final boolean xRangeChanged = xRange.set(xMin, xMax);
        final boolean yRangeChanged = yRange.set(yMin, yMax);

        if (xRangeChanged || yRangeChanged) {
            updateAxes(DataSet.DIM_X);
            fireInvalidated(axisChangeEvent);
        } else {
            fireInvalidated(dataChangeEvent);
        }

        return getThis();
    }

    private ImageDataSet updateAxes(final int dimIndex) {

        // Only the x-dimension call does any work, and it refreshes the x and y descriptions
        // together; recomputeLimits for the y dimension returns without changes.
        if (dimIndex != DataSet.DIM_X) {
            return getThis();
        }

        // update image bounds
        if (image == null) {
            getAxisDescription(DataSet.DIM_X).clear();
            getAxisDescription(DataSet.DIM_Y).clear();
        } else {
            getAxisDescription(DataSet.DIM_X).set(xRange.getMin(), xRange.getMax());
            getAxisDescription(DataSet.DIM_Y).set(yRange.getMin(), yRange.getMax());
        }

        return getThis();
    }

    public final ImageDataSet enableSmoothing() {
        this.smoothing = true;
        return getThis();
    }

    @Override
    public boolean equals(final Object rhs) {
        if (this == rhs) return true;
        // note: the line below is correct, it uses identity!
        return false;
    }

    @Override
    public String toString() {
        // Prints the image, or "null" when none is set.
        return Objects.toString(image);
    }

    @Override
    public DataSet recomputeLimits(int dimIndex) {
        return updateAxes(dimIndex);
    }

    @Override
    public DataSet set(final DataSet data, final boolean copy) {
        throw new UnsupportedOperationException("DataSet::set");
    }
}
