/*
 * Pool of preallocated objects that grows on demand: resize creates elements only for slots beyond
 * the current array, while shrinking just lowers size and keeps the objects for reuse. get
 * enforces the logical size, getRaw reads any allocated slot, and clear discards every element.
 */
package us.galbevio.gui.lib;

abstract class ObjectPool<T> {

    public T get(final int i) {
        if (i >= size)
            throw new ArrayIndexOutOfBoundsException();
        return elements[i];
    }

    public T getRaw(final int i) {
        return elements[i];
    }

    public void resize(final int length) {
        Preconditions.checkArgument(length >= 0, "length can't be negative");
        if (elements.length < length) {
            final T[] previous = elements;
            elements = (T[]) new Object[length];
            System.arraycopy(previous, 0, elements, 0, previous.length);
            for (int i = previous.length; i < elements.length; i++)
                elements[i] = createElement();
        }
        this.size = length;
    }

    protected ObjectPool() {
        clear();
    }

    public void clear() {
        size = 0;
        elements = (T[]) EMPTY_ARRAY;
    }

    protected abstract T createElement();

    private int size;
    private T[] elements;

    private static final Object[] EMPTY_ARRAY = new Object[]{};

}
