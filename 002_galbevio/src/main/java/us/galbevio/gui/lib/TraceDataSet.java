package us.galbevio.gui.lib;

import de.gsi.dataset.AxisDescription;
import de.gsi.dataset.DataSet;
import de.gsi.dataset.event.AxisRangeChangeEvent;
import de.gsi.dataset.event.UpdateEvent;
import de.gsi.dataset.locks.DataSetLock;
import de.gsi.dataset.spi.AbstractDataSet;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.paint.Color;

/**
 * Base for two-dimensional traces whose plot limits follow their visibility and data; the self
 * type D lets the fluent methods return the concrete subclass.
 */
public abstract class TraceDataSet<D extends TraceDataSet<D>> extends AbstractDataSet<D> implements Trace {

    public TraceDataSet(String name) {
        super(name, 2);
    }

    // ------------- DataSet API -------------

    @Override
    public double get(int dimen, int i) {
        // Any dimension other than DIM_X is served from Y, so only the two dimensions given to the
        // constructor are meaningful.
        return dimen == DIM_X ? getX(i) : getY(i);
    }

    /* All DataSets implementing this class must implement getX and getY methods
     * for the 2d interface to work.
     */

    @Override
    public abstract double getX(int i);

    @Override
    public abstract double getY(int i);

    // ------------- UnsupportedOperations -------------

    @Override
    public DataSet set(DataSet other, boolean copy) {
        // Bulk copy from another DataSet is not offered; subclasses supply data only through getX
        // and getY.
        throw new UnsupportedOperationException("DataSet::set");
    }

    // ------------- Locking -------------

    /* the following lock is disabled.
     * We assume single thread access.
     */

    final DataSetLock<D> DISABLED_LOCK = new DataSetLockWrapper<>(getThis());

    /**
     * Always hands out the same lock instance, so callers share one object and no real exclusion
     * happens across threads.
     */
    @Override
    public DataSetLock<D> lock() {
        return DISABLED_LOCK;
    }

    /* Single event instance that is reused for every invalidation.
     */

    private final UpdateEvent updateEvent = new AxisRangeChangeEvent(getThis());

    /**
     * Forces an update event to be fired for the plot view
     */
    public void fireInvalidated() {
        fireInvalidated(updateEvent);
    }

    // ------------- Limits Controlled Via Visibility And Data -------------

    @Override
    public final D recomputeLimits(int dimension) {
        if (dimension == DIM_X) {
            // Only an X request triggers the work, and it recomputes both axes at once; a Y
            // request just returns, which avoids doing the same work twice when both dimensions
            // are asked for.
            lock().writeLockGuard((Runnable) this::recomputeLimitsInternal);
        }
        return getThis();
    }

    /**
     * Updates the visible data range for the plot view. This method handles
     * common logic such as visibility and empty state. It is final; override
     * `recomputeLimitsInternal(AxisDescription, AxisDescription)` instead.
     */
    protected final void recomputeLimitsInternal() {
        AxisDescription xAxis = getAxisDescription(DIM_X);
        AxisDescription yAxis = getAxisDescription(DIM_Y);
        // Order matters: the visibility check comes before the empty check, so a hidden empty set
        // is cleared rather than pinned to 0..0.
        if (!isVisible()) {
            // make sure this dataset doesn't affect limits
            xAxis.clear();
            yAxis.clear();
        } else if (getDataCount() == 0) {
            // make sure that all empty datasets don't affect limits
            xAxis.set(0, 0);
            yAxis.set(0, 0);
        } else {
            // Reached only when visible and holding at least one point, which is the precondition
            // documented for overrides.
            recomputeLimitsInternal(xAxis, yAxis);
        }
    }

    /**
     * Recomputes the axis limits as a result of an updated DataSet. You can use
     * the following axis methods to update the data range: <ul> <li>
     * AxisDescription::set(min, max)` to specify a new range</li> <li>
     * AxisDescription::clear()` to clear any previous range</li> </ul>
     * <p>
     * You may compute the ranges yourself, or you can call the default
     * implementation of this method which recomputes the limits of both
     * dimensions.
     * <p>
     * Note: this method will only be called if the DataSet is visible and has
     * at least one data point.
     *
     * @param xDescription for setting X range
     * @param yDescription for setting Y range
     */
    protected void recomputeLimitsInternal(AxisDescription xDescription, AxisDescription yDescription) {
        // Calls the base implementation directly, because this class's own recomputeLimits is
        // final and would only loop back here.
        super.recomputeLimits(DIM_X);
        super.recomputeLimits(DIM_Y);
    }

    // ------------- Trace Interface -------------

    @SuppressWarnings("rawtypes")
    @Override
    public ObjectProperty<LineStyle> traceTypeProperty() {
        return traceType;
    }

    private final ObjectProperty<LineStyle> traceType = new SimpleObjectProperty<>(LineStyle.SOLID_LINE);

    @Override
    public ObjectProperty<Color> colorProperty() {
        return color;
    }

    private final ObjectProperty<Color> color = new SimpleObjectProperty<>(Color.BLACK);

    @Override
    public BooleanProperty visibleProperty() {
        return visible;
    }

    @Override
    public boolean isVisible() {
        return visible.get();
    }

    @Override
    public D setVisible(boolean visible) {
        this.visible.set(visible);
        return getThis();
    }

    /**
     * Starts out true; every change recomputes limits and fires an update, see VisibilityProperty.
     */
    private final BooleanProperty visible = new VisibilityProperty(this);
}
