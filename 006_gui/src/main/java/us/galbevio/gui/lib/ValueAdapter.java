/*
 * Parses value expressions into a ValueFunction through ValueParser, both for direct parse calls
 * and for JAXB unmarshalling.
 */
package us.galbevio.gui.lib;

public final class ValueAdapter extends UnmarshalOnlyAdapter<ValueFunction> {

    public static ValueFunction parse(final String value) {
        return ValueParser.parse(value);
    }

    @Override
    public ValueFunction unmarshal(final String value) {
        return ValueParser.parse(value);
    }

}
