package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List factories.
 */
public final class Lists {

    /**
     * Fixed-size list view of the array.
     */
    @SafeVarargs
    public static <T> List<T> asList(T... values) {
        return Arrays.asList(values);
    }

    public static <T> ArrayList<T> newArrayList(int capacity) {
        return new ArrayList<>(capacity);
    }

    public static <T> ArrayList<T> withCapacity(int capacity) {
        return new ArrayList<>(capacity);
    }

    private Lists() {
    }

}
