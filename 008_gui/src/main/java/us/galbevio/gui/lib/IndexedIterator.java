/*
 * Walks a fixed range of positions from 0 to size in both directions, leaving element lookup to
 * the subclass's get; as in ListIterator, the cursor sits between elements rather than on one.
 */
package us.galbevio.gui.lib;

import java.util.NoSuchElementException;

/**
 * Index based ListIterator that's useful for primitive containers
 */
abstract class IndexedIterator<E> extends BaseListIterator<E> {

    protected abstract E get(int i);

    protected IndexedIterator(int size, int index) {
        Preconditions.checkPositionIndex(index, size, "index");
        this.size = size;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final E next() {
        if (!hasNext())
            throw new NoSuchElementException();
        // Post-increment reads the element at the cursor and then moves past it, while previous()
        // pre-decrements, so next then previous returns the same element; for example, at index 2
        // next reads 2 and leaves 3, then previous reads 2 again.
        return get(index++);
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious())
            throw new NoSuchElementException();
        return get(--index);
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    private final int size;
    private int index;
}
