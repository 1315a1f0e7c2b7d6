package us.galbevio.gui.lib;

import java.util.ListIterator;

/**
 * A list iterator that does not change its list: remove, set and add throw.
 */
abstract class BaseListIterator<E> implements ListIterator<E> {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }
}
