/*
 * Immutable pairing of a name and an NdArray value with a global flag. It has value equality over
 * all three fields and a readable string form.
 */
package us.galbevio.gui.lib;

/**
 * Name and Value wrapper
 *
 */
public final class NamedValue {

    /**
     * Null name or value fails at once; the global argument is stored as given.
     */
    public NamedValue(String name, boolean global, NdArray value) {
        this.name = Suppliers.checkNotNull(name, "Name can't be null");
        this.value = Suppliers.checkNotNull(value, "Value can't be null");
        this.global = global;
    }

    @Override
    public final String toString() {
        // For example, name "gain" with global set prints as "gain (global) = " followed by the
        // value's own string.
        return name + (global ? " (global)" : "") + " = " + value;
    }

    public final String name;
    public final NdArray value;
    public final boolean global;

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike; 1231 and 1237 are the
        // values Boolean.hashCode gives for true and false.
        return 31 * name.hashCode() + value.hashCode() + (global ? 1231 : 1237);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof NamedValue) {
            NamedValue other = (NamedValue) o;
            // All three fields must match; an instance of any other class is never equal.
            return other.name.equals(name)
                    && other.value.equals(value)
                    && other.global == global;
        } else {
            return false;
        }

    }
}
