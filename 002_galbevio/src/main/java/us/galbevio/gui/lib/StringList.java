package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * The values of a repeated string field, each kept in a reused EntryList.
 */
public class StringList extends RepeatedBase {

    public static StringList create() {
        return new StringList();
    }

    public static StringList newEmptyInstance() {
        return new StringList();
    }

    public StringList() {
    }

    public EntryList get(final int index) {
        checkIndex(index);
        return values[index];
    }

    /**
     * Appends an empty value and returns it, for the caller to fill.
     */
    public EntryList next() {
        reserve(1);
        if (values[length] == null) {
            values[length] = new EntryList();
        }
        return values[length++].clear();
    }

    public StringList add(final CharSequence value) {
        next().set(value);
        return this;
    }

    /**
     * Makes room for count more values.
     */
    public StringList reserve(final int count) {
        if (length + count > values.length) {
            values = Arrays.copyOf(values, Math.max(length + count, 2 * values.length));
        }
        return this;
    }

    public int remainingCapacity() {
        return values.length - length;
    }

    public StringList copyFrom(final StringList other) {
        length = 0;
        return mergeFrom(other);
    }

    /**
     * Appends the other's values.
     */
    public StringList mergeFrom(final StringList other) {
        reserve(other.length);
        for (int i = 0; i < other.length; i++) {
            next().copyFrom(other.values[i]);
        }
        return this;
    }

    @Override
    public StringList clear() {
        length = 0;
        return this;
    }

    @Override
    protected Object element(final int index) {
        return values[index];
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StringList)) return false;
        final StringList other = (StringList) o;
        if (length != other.length) return false;
        for (int i = 0; i < length; i++) {
            if (!values[i].equals(other.values[i])) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < length; i++) {
            hash = 31 * hash + values[i].hashCode();
        }
        return hash;
    }

    private EntryList[] values = new EntryList[0];

}
