package us.galbevio.gui.lib;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The values of one repeated field; length counts the values held.
 */
public abstract class RepeatedBase {

    public final int length() {
        return length;
    }

    public final int size() {
        return length;
    }

    public final boolean isEmpty() {
        return length == 0;
    }

    public RepeatedBase clear() {
        length = 0;
        return this;
    }

    protected abstract Object element(int index);

    /**
     * The values in order (boxed for the number lists).
     */
    @SuppressWarnings("rawtypes")
    public Iterator elements() {
        return new Iterator<Object>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < length;
            }

            @Override
            public Object next() {
                if (next >= length) throw new NoSuchElementException();
                return element(next++);
            }
        };
    }

    protected final void checkIndex(final int index) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index " + index + ", length " + length);
        }
    }

    protected int length;

}
