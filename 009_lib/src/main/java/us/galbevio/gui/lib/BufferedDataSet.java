/*
 * Keeps an x/y time series in two circular buffers of equal capacity, so each index holds one
 * sample in both. append only writes the pair and raises a dirty flag. Listeners hear about new
 * data only when flushPending runs, which recomputes limits and fires one added event. clearData
 * empties both buffers under the write lock and fires a removed event.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.event.AddedDataEvent;
import de.gsi.dataset.event.RemovedDataEvent;
import de.gsi.dataset.utils.DoubleCircularBuffer;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.paint.Color;

public class BufferedDataSet extends TraceDataSet<TimeWindowDataSet> {

    /**
     * Uses a default of 6000 samples per buffer, and the object returned is a TimeWindowDataSet,
     * not a plain BufferedDataSet.
     */
    public static BufferedDataSet create(String name) {
        return createWithCapacity(name, 6000);
    }

    public static BufferedDataSet createWithCapacity(String name, int capacity) {
        return new TimeWindowDataSet(name, capacity);
    }

    /**
     * Unlike createWithCapacity, this builds a plain BufferedDataSet.
     */
    public static BufferedDataSet newInstance(String name, int capacity) {
        return new BufferedDataSet(name, capacity);
    }

    /**
     * The style string takes the colour's value at call time, while the colour property itself
     * stays bound; returns this so calls can be chained.
     */
    public final BufferedDataSet styled(LineStyle style, ReadOnlyObjectProperty<Color> color) {
        setStyle(ChartUtils.buildStyleString(style, ChartUtils.colorToHex(color.get())));
        setLineStyle(style);
        colorProperty().bind(color);
        return this;
    }

    BufferedDataSet(String name, int capacity) {
        super(name);
        xValues = new DoubleCircularBuffer(capacity);
        yValues = new DoubleCircularBuffer(capacity);
    }

    /**
     * Both buffers are written together so that index i of x and y stays one sample; no event is
     * fired here, the dirty flag only marks the set for flushPending.
     */
    public void append(double timeSeconds, double value) {
        xValues.put(timeSeconds);
        yValues.put(value);
        this.dirty = true;
    }

    public void onValue(double value) {
        // this can be overridden for different behavior
    }

    /**
     * Buffers are reallocated only when growing, and stored data is cleared in every case; with
     * 6000 slots, setCapacity(1000) keeps 6000 slots while setCapacity(8000) allocates 8000.
     */
    public final void setCapacity(int capacity) {
        if (xValues.capacity() < capacity) {
            xValues = new DoubleCircularBuffer(capacity);
            yValues = new DoubleCircularBuffer(capacity);
        }
        clearData();
    }

    public final int getCapacity() {
        return xValues.capacity();
    }

    @Override
    public int getDataCount() {
        return xValues.available();
    }

    @Override
    public double getX(int index) {
        return xValues.get(index);
    }

    @Override
    public double getY(int index) {
        return yValues.get(index);
    }

    /**
     * Batches listener updates: however many appends came before, one limit recomputation and one
     * added event are sent, and a second call with no new data does nothing.
     */
    public final void flushPending() {
        if (dirty) {
            recomputeLimitsInternal();
            fireInvalidated(addedEvent);
        }
        dirty = false;
    }

    public final void clearData() {
        lock().writeLockGuard(() -> {
            xValues.reset();
            yValues.reset();
        });
        fireInvalidated(removedEvent);
    }

    private DoubleCircularBuffer xValues;
    private DoubleCircularBuffer yValues;

    /**
     * Set by append and cleared by flushPending; clearData leaves it unchanged.
     */
    private boolean dirty = false;
    /**
     * Both event objects are made once and reused on every flush and clear.
     */
    private AddedDataEvent addedEvent = new AddedDataEvent(getThis());
    private RemovedDataEvent removedEvent = new RemovedDataEvent(getThis());
}
