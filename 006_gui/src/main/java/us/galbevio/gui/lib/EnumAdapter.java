/*
 * Maps enum constants to XML text keys and back for JAXB.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class EnumAdapter<T extends Enum> extends XmlAdapter<String, T> {

    public EnumAdapter() {
    }

    public EnumAdapter(Class<T> clazz) {
        Preconditions.checkArgument(clazz.isEnum(), "Expected enum class");
        for (T constant : clazz.getEnumConstants()) {
            // For example, a constant with no custom value whose toString is "Soft Limit" falls
            // through to the key "SOFT_LIMIT".
            checkConstants:
            {
                // Add any custom given xml value
                if (constant instanceof XmlValued) {
                    addChoice(((XmlValued) constant).getXmlValue(), constant);
                    break checkConstants;
                }

                // Use any JAXB annotation
                try {
                    XmlEnumValue annotation = clazz.getField(constant.name()).getAnnotation(XmlEnumValue.class);
                    if (annotation != null) {
                        addChoice(annotation.value(), constant);
                        break checkConstants;
                    }
                } catch (NoSuchFieldException ignored) {
                }

                // Use the name provided by the enum
                if (constant instanceof EnumValue) {
                    addChoice(((EnumValue) constant).getName(), constant);
                    break checkConstants;
                }

                // Fall back to generic upper case conversion
                addChoice(convertUpper(constant.toString()), constant);
            }
        }
    }

    /**
     * Spaces become underscores after upper-casing, so "max speed" gives "MAX_SPEED".
     */
    private static String convertUpper(String str) {
        return str.toUpperCase().replaceAll(" ", "_");
    }

    /**
     * The two lists stay parallel: the key at index i maps to the value at index i.
     */
    private final List<String> keys = new ArrayList<String>(8);
    private final List<T> values = new ArrayList<T>(8);

    /**
     * Rejects keys that differ only in case, because unmarshal also accepts case-insensitive
     * matches and must find at most one.
     */
    public void addChoice(final String key, final T value) {
        Preconditions.checkNotNull(key);
        Preconditions.checkNotNull(value);
        for (String str : keys) {
            if (str.equalsIgnoreCase(key))
                throw new IllegalArgumentException("duplicate key: " + str);
        }
        keys.add(key);
        values.add(value);
    }

    @Override
    public T unmarshal(String xmlValue) throws JAXBException {
        if (xmlValue != null) {
            for (int i = 0; i < keys.size(); i++) {
                if (keys.get(i).equals(xmlValue))
                    return values.get(i);
                if (keys.get(i).equalsIgnoreCase(xmlValue)) {
                    System.err.println(String.format("Warning: case mismatch on '%s'. Expected '%s'", xmlValue, keys.get(i)));
                    return values.get(i);
                }
            }
        }
        throw new JAXBException("Unknown value: '" + xmlValue + "'. Expected one of " + keys);
    }

    @Override
    public String marshal(T v) {
        if (v == null) return null;
        for (int i = 0; i < keys.size(); i++) {
            if (values.get(i) == v)
                return keys.get(i);
        }
        throw new AssertionError("Value can't be mapped: " + v);
    }
}
