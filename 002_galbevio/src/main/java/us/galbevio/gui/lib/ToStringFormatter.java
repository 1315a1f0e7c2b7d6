package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Builds "name{key=value, key=[1, 2]}" for toString methods; style 0 is the only form.
 */
public final class ToStringFormatter {

    private final StringBuilder builder;
    private boolean first = true;

    public ToStringFormatter(String name, byte style) {
        builder = new StringBuilder(name).append('{');
    }

    public ToStringFormatter add(String key, String value) {
        if (!first) builder.append(", ");
        first = false;
        builder.append(key).append('=').append(value);
        return this;
    }

    public ToStringFormatter add(String key, int[] values) {
        return add(key, Arrays.toString(values));
    }

    @Override
    public String toString() {
        return builder + "}";
    }

}
