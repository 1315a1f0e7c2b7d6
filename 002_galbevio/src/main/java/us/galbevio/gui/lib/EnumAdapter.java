/*
 * Converts between enum constants and the strings given by each constant's @XmlEnumValue
 * annotation, so JAXB can read and write them. The constructor builds two parallel arrays,
 * constants and XML names at the same index, which unmarshal and marshal then scan in order.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB XmlAdapter for representing Enums as specific Strings in XML
 *
 */
public class EnumAdapter<T extends Enum> extends XmlAdapter<String,T> {

    public EnumAdapter(final Class<T> enumClass) {
        Preconditions2.checkArgument(enumClass.isEnum(), "Expected enum class");

        constants = enumClass.getEnumConstants();
        xmlNames = new String[constants.length];
        for (int i = 0; i < constants.length; i++) {
            try {
                final Field f = enumClass.getField(constants[i].name());
                final XmlEnumValue annotation = f.getAnnotation(XmlEnumValue.class);
                // Every constant must carry @XmlEnumValue; without it annotation is null and the
                // constructor fails.
                xmlNames[i] = annotation.value();
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException("Invalid format");
            }
        }
    }

    @Override
    public T unmarshal(String xmlValue) throws JAXBException {
        if (xmlValue != null) {
            for (int i = 0; i < xmlNames.length; i++) {
                // Each name is tried exactly and then ignoring case before moving to the next, so
                // the first index matching either way is returned; 'FOO' against the name 'foo'
                // returns that constant after printing a warning.
                if (xmlNames[i].equals(xmlValue)) {
                    return constants[i];
                } else if (xmlNames[i].equalsIgnoreCase(xmlValue)) {
                    /* Recover from case typos in hrdf files */
                    System.err.println(String.format("Warning: case mismatch on '%s'. Expected '%s'", xmlValue, xmlNames[i]));
                    return constants[i];
                }
            }
        }
        // Null input and strings with no match both end here.
        throw new JAXBException("Unknown value: " + xmlValue);
    }

    @Override
    public String marshal(T v) {
        for (int i = 0; i < xmlNames.length; i++) {
            if (constants[i] == v) {
                return xmlNames[i];
            }
        }

        // It should never happen that we get here
        throw new AssertionError("Value can't be mapped: " + v);
    }

    private final String[] xmlNames;
    private final T[] constants;


}
