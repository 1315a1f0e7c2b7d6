/*
 * Abstract two-dimensional data set for chart traces, where subclasses supply the x and y value at
 * each index and get() picks between them by dimension. The lock() method hands out one shared
 * disabled lock. A limits request for the x dimension recomputes both axes: hidden sets clear
 * them, empty sets get a zero range, and other sets use the overridable hook. Visibility lives in
 * a JavaFX property whose changes are pushed on to the base class's setVisible, beside trace type
 * and color style properties.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.AxisDescription;
import de.gsi.dataset.DataSet;
import de.gsi.dataset.event.AxisRangeChangeEvent;
import de.gsi.dataset.event.UpdateEvent;
import de.gsi.dataset.locks.DataSetLock;
import de.gsi.dataset.spi.AbstractDataSet;
import de.gsi.dataset.spi.AbstractStylable;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.paint.Color;

public abstract class TraceDataSet<D extends TraceDataSet<D>> extends AbstractDataSet<D> implements StyledTrace {

    // Lock handed out by lock() instead of a real read/write lock
    final DataSetLock<D> DISABLED_LOCK = new DisabledDataSetLock<>(getThis());

    @Override
    public double get(int dim, int i) {
        // Any dimension other than DIM_X reads y, so get(1, 3) returns getY(3).
        if (dim == DataSet.DIM_X) {
            return getX(i);
        } else {
            return getY(i);
        }
    }

    @Override
    public abstract double getX(int index);

    @Override
    public abstract double getY(int index);

    @Override
    public DataSet set(DataSet other, boolean copy) {
        throw new UnsupportedOperationException("DataSet::set");
    }

    /**
     * Returns the disabled lock instead of a real one.
     */
    @Override
    public DataSetLock<D> lock() {
        return DISABLED_LOCK;
    }

    /**
     * Recomputes the limits of both axes, but only when called for the x dimension.
     */
    @Override
    public final D recomputeLimits(final int dimension) {
        // A call for dimension 1 does nothing, so recomputing dimensions 0 and 1 in turn does the
        // work once.
        if (dimension == 0) {
            lock().writeLockGuard((Runnable) this::recomputeLimitsInternal);
        }
        return getThis();
    }

    protected final void recomputeLimitsInternal() {
        final AxisDescription xAxisDescription = getAxisDescription(DIM_X);
        final AxisDescription yAxisDescription = getAxisDescription(DIM_Y);

        // Clearing both descriptions gives a hidden set no range to contribute.
        if (!isVisible()) {
            xAxisDescription.clear();
            yAxisDescription.clear();
            return;
        }

        // Empty data gets a zero range on both axes
        if (getDataCount() == 0) {
            xAxisDescription.set(0, 0);
            yAxisDescription.set(0, 0);
            return;
        }

        // Overrides run only for visible sets with at least one point.
        recomputeLimitsInternal(xAxisDescription, yAxisDescription);
    }

    protected void recomputeLimitsInternal(AxisDescription xAxisDescription, AxisDescription yAxisDescription) {
        // The default ignores both parameters and uses the base class's per-dimension computation.
        super.recomputeLimits(DataSet.DIM_X);
        super.recomputeLimits(DataSet.DIM_Y);
    }

    /**
     * Event fired by {@link #fireInvalidated()}.
     */
    private final UpdateEvent updateEvent = new AxisRangeChangeEvent(getThis());

    public void fireInvalidated() {
        fireInvalidated(updateEvent);
    }

    public TraceDataSet(String name) {
        // Two dimensions: x and y.
        super(name, 2);
    }

    //---------- Style properties ------------//

    private final ObjectProperty<TraceType> traceType = new SimpleObjectProperty<>(TraceType.SOLID_LINE);

    @Override
    public ObjectProperty<TraceType> traceTypeProperty() {
        return traceType;
    }

    private final ObjectProperty<Color> color = new SimpleObjectProperty<>(Color.BLACK);

    @Override
    public ObjectProperty<Color> colorProperty() {
        return color;
    }

    private final BooleanProperty visible = new DataSetVisibleProperty(this);

    @Override
    public BooleanProperty visibleProperty() {
        return visible;
    }

    @Override
    public boolean isVisible() {
        return visibleProperty().get();
    }

    @Override
    public D setVisible(boolean visible) {
        // The listener fires only on an actual change, so setting the current value again does not
        // reach the base setVisible.
        visibleProperty().set(visible);
        return getThis();
    }

    // Passes the visibility on to the base class implementation
    AbstractStylable<?> superSetVisible(boolean visible) {
        // Going straight to the base avoids this class's override, which would set the property
        // again.
        return super.setVisible(visible);
    }

}
