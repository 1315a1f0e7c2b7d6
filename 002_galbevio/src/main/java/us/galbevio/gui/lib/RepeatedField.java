package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * The messages of a repeated message field. Element instances are kept and reused after a
 * clear; new ones come from the factory.
 */
public class RepeatedField<T extends AbstractMessage> extends RepeatedBase {

    public static <T extends AbstractMessage> RepeatedField<T> create(final MessageFactory<T> factory) {
        return new RepeatedField<>(factory);
    }

    public static <T extends AbstractMessage> RepeatedField<T> newInstance(final MessageFactory<T> factory) {
        return new RepeatedField<>(factory);
    }

    /**
     * Makes empty fields of this element type, e.g. to parse a JSON array of messages.
     */
    public static <T extends AbstractMessage> MessageFactory<RepeatedField<T>> newFactory(final MessageFactory<T> factory) {
        return () -> new RepeatedField<>(factory);
    }

    protected RepeatedField(final MessageFactory<T> factory) {
        this.factory = factory;
    }

    public T get(final int index) {
        checkIndex(index);
        return elements[index];
    }

    /**
     * Appends an element and returns it cleared, for the caller to fill.
     */
    @SuppressWarnings("unchecked")
    public T next() {
        if (length == elements.length) {
            elements = Arrays.copyOf(elements, Math.max(4, 2 * length));
        }
        if (elements[length] == null) {
            elements[length] = factory.newMessage();
        } else {
            elements[length].clearQuick();
        }
        return elements[length++];
    }

    public RepeatedField<T> add(final T value) {
        next().mergeFrom(value);
        return this;
    }

    public RepeatedField<T> copyFrom(final RepeatedField<T> other) {
        length = 0;
        return mergeFrom(other);
    }

    /**
     * Appends copies of the other's elements.
     */
    public RepeatedField<T> mergeFrom(final RepeatedField<T> other) {
        for (int i = 0; i < other.length; i++) {
            add(other.elements[i]);
        }
        return this;
    }

    @Override
    public RepeatedField<T> clear() {
        for (int i = 0; i < length; i++) {
            elements[i].clear();
        }
        length = 0;
        return this;
    }

    public RepeatedField<T> clearQuick() {
        length = 0;
        return this;
    }

    @Override
    protected Object element(final int index) {
        return elements[index];
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RepeatedField)) return false;
        final RepeatedField<?> other = (RepeatedField<?>) o;
        if (length != other.length) return false;
        for (int i = 0; i < length; i++) {
            if (!elements[i].equals(other.elements[i])) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < length; i++) {
            hash = 31 * hash + elements[i].hashCode();
        }
        return hash;
    }

    private final MessageFactory<T> factory;
    @SuppressWarnings("unchecked")
    private T[] elements = (T[]) new AbstractMessage[0];

}
