/*
 * Keeps a logical size apart from a backing array that grows but never shrinks, so elements made
 * by newElement() are reused when the size goes down and back up.
 */
package us.galbevio.gui.lib;

/**
 * Growable array of objects. Subclasses create the
 * elements for newly added slots by implementing
 * the newElement() method.
 *
 * @param <T> element type
 */
abstract class ResizableObjectArray<T> {

    private static final Object[] EMPTY = {};
    private T[] data;
    private int size;

    protected ResizableObjectArray() {
        clear();
    }

    protected abstract T newElement();

    public T get(int index) {
        // Only the upper bound is checked; a negative index gets the array's own exception.
        if (index >= size) throw new ArrayIndexOutOfBoundsException();
        return data[index];
    }

    public T getUnchecked(int index) {
        return data[index];
    }

    @SuppressWarnings("unchecked")
    public void setSize(int size) {
        Check.checkArgument(size >= 0, "length can't be negative");
        // Example: growing from length 2 to 5 copies 2 elements and creates 3; shrinking to 1 and
        // then growing to 4 allocates nothing.
        if (data.length < size) {
            T[] oldData = data;
            data = (T[]) new Object[size];
            System.arraycopy(oldData, 0, data, 0, oldData.length);
            for (int i = oldData.length; i < data.length; i++)
                data[i] = newElement();
        }
        this.size = size;
    }

    public void clear() {
        size = 0;
        data = (T[]) EMPTY;
    }

}
