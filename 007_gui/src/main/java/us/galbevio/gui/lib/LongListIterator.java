/*
 * Lets the long bidirectional iterator also serve as a java.util.ListIterator. setLong, addLong
 * and remove throw UnsupportedOperationException by default. The Object-based set and add go
 * through boxed helpers to those primitive calls. next() comes from LongBidirectionalIterator's
 * default, while previous() goes through previousBoxed.
 */
package us.galbevio.gui.lib;

import java.util.ListIterator;

public interface LongListIterator extends ListIterator, LongBidirectionalIterator {

    /**
     * Writable implementations must override this, because set(Object) ends up here.
     */
    default void setLong() {
        throw new UnsupportedOperationException();
    }

    default void addLong() {
        throw new UnsupportedOperationException();
    }


    @Override
    default void remove() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    default void setBoxedLong() {
        setLong();
    }

    @Deprecated
    default void addBoxedLong() {
        addLong();
    }

    @Override
    @Deprecated
    default Long next() {
        return LongBidirectionalIterator.super.next();
    }
    @Override
    @Deprecated
    default Long previousBoxed() {
        return LongBidirectionalIterator.super.previousBoxed();
    }

    @Override
    @Deprecated
    default Object previous() {
        return previousBoxed();
    }
    @Override
    @Deprecated
    default void add(final Object o) {
        addBoxedLong();
    }
    @Override
    @Deprecated
    default void set(final Object o) {
        setBoxedLong();
    }

}
