/*
 * Lets the int bidirectional iterator also serve as a java.util.ListIterator. setInt, addInt and
 * remove throw UnsupportedOperationException by default. The Object-based set and add go through
 * boxed helpers to those primitive calls. next() is taken directly from IntBidirectionalIterator's
 * default, while previous() goes through previousBoxed.
 */
package us.galbevio.gui.lib;

import java.util.ListIterator;

public interface IntListIterator extends ListIterator, IntBidirectionalIterator {

    /**
     * Writable implementations must override this, because set(Object) ends up here.
     */
    default void setInt() {
        throw new UnsupportedOperationException();
    }

    default void addInt() {
        throw new UnsupportedOperationException();
    }


    @Override
    default void remove() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    default void setBoxedInt() {
        setInt();
    }

    @Deprecated
    default void addBoxedInt() {
        addInt();
    }

    @Override
    @Deprecated
    default Integer next() {
        return IntBidirectionalIterator.super.next();
    }
    @Override
    @Deprecated
    default Integer previousBoxed() {
        return IntBidirectionalIterator.super.previousBoxed();
    }

    @Override
    @Deprecated
    default Object previous() {
        return previousBoxed();
    }
    @Override
    @Deprecated
    default void add(final Object o) {
        addBoxedInt();
    }
    @Override
    @Deprecated
    default void set(final Object o) {
        setBoxedInt();
    }

}
