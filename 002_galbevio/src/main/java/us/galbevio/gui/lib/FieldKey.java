package us.galbevio.gui.lib;

/**
 * The JSON names of one message field: the camelCase name that is written, and the snake_case
 * name that is also accepted when reading.
 */
public final class FieldKey {

    public static FieldKey of(final String name) {
        return new FieldKey(name, name);
    }

    public static FieldKey of(final String jsonName, final String protoName) {
        return new FieldKey(jsonName, protoName);
    }

    public static FieldKey forName(final String name) {
        return of(name);
    }

    public static FieldKey ofName(final String name) {
        return of(name);
    }

    public static FieldKey named(final String name) {
        return of(name);
    }

    public static FieldKey forField(final String name) {
        return of(name);
    }

    public static FieldKey forNames(final String jsonName, final String protoName) {
        return of(jsonName, protoName);
    }

    public static FieldKey ofNames(final String jsonName, final String protoName) {
        return of(jsonName, protoName);
    }

    public static FieldKey ofAliases(final String jsonName, final String protoName) {
        return of(jsonName, protoName);
    }

    public static FieldKey namedWithAlias(final String jsonName, final String protoName) {
        return of(jsonName, protoName);
    }

    public static FieldKey forField(final String jsonName, final String protoName) {
        return of(jsonName, protoName);
    }

    public static FieldKey forFieldWithAlias(final String jsonName, final String protoName) {
        return of(jsonName, protoName);
    }

    private FieldKey(final String jsonName, final String protoName) {
        this.jsonName = jsonName;
        this.protoName = protoName;
    }

    public String getJsonName() {
        return jsonName;
    }

    public String getProtoName() {
        return protoName;
    }

    /**
     * True when the given name read from JSON is either name of this field.
     */
    public boolean matches(final CharSequence name) {
        return jsonName.contentEquals(name) || protoName.contentEquals(name);
    }

    @Override
    public String toString() {
        return jsonName;
    }

    private final String jsonName;
    private final String protoName;

}
