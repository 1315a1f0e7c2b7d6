/*
 * Lets the float bidirectional iterator also serve as a java.util.ListIterator. The write
 * operations setFloat, addFloat and remove throw UnsupportedOperationException unless overridden.
 * Each deprecated Object-based method forwards through a boxed helper to the primitive call or to
 * a FloatBidirectionalIterator default.
 */
package us.galbevio.gui.lib;

import java.util.ListIterator;

public interface FloatListIterator extends ListIterator, FloatBidirectionalIterator {

    /**
     * Writable implementations must override this, because set(Object) and setBoxedFloat both end
     * up here.
     */
    default void setFloat() {
        throw new UnsupportedOperationException();
    }

    default void addFloat() {
        throw new UnsupportedOperationException();
    }


    @Override
    default void remove() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    default void setBoxedFloat() {
        setFloat();
    }

    @Deprecated
    default void addBoxedFloat() {
        addFloat();
    }

    @Override
    @Deprecated
    default Float nextBoxed() {
        return FloatBidirectionalIterator.super.nextBoxed();
    }
    @Override
    @Deprecated
    default Float previousBoxed() {
        return FloatBidirectionalIterator.super.previousBoxed();
    }

    @Override
    @Deprecated
    default Object next() {
        return nextBoxed();
    }
    @Override
    @Deprecated
    default Object previous() {
        return previousBoxed();
    }
    @Override
    @Deprecated
    default void add(final Object o) {
        addBoxedFloat();
    }
    @Override
    @Deprecated
    default void set(final Object o) {
        setBoxedFloat();
    }

}
