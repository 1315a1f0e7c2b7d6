package us.galbevio.gui.lib;

/**
 * Builds "Name{a=1, b}" from the values added.
 */
public final class ToStringHelper {

    private final StringBuilder builder;
    private String separator = "";

    ToStringHelper(String className) {
        builder = new StringBuilder(className).append('{');
    }

    public ToStringHelper add(String name, Object value) {
        return addValue(name + "=" + value);
    }

    public ToStringHelper addValue(Object value) {
        builder.append(separator).append(value);
        separator = ", ";
        return this;
    }

    @Override
    public String toString() {
        return builder + "}";
    }

}
