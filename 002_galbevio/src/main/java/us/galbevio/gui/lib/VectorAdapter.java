/*
 * Reads and writes fixed-length vectors of doubles as whitespace-separated text; unmarshal expects
 * three values, while parseVector and arrayToString also serve the nine-value rotation attribute.
 */
package us.galbevio.gui.lib;

import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB XmlAdapter for representing vectors as Strings in XML
 *
 */
public final class VectorAdapter extends XmlAdapter<String,double[]> {

    private final static Pattern vectorPattern = Pattern.compile("[-+]?\\d+(\\.\\d+)?([eE][+-]?\\d+)?");

    @Override
    public final double[] unmarshal(final String xmlValue) throws JAXBException {
        return parseVector(xmlValue, 3);
    }

    @Override
    public final String marshal(final double[] array) {
        return arrayToString(array);
    }

    static String arrayToString(final double[] array) {
        // Null or empty arrays give null; values use Double.toString, so 2 is written as '2.0'.
        if (array == null || array.length == 0) { return null; }
        final StringBuilder builder = new StringBuilder()
                                        .append(array[0]);
        for (int i = 1; i < array.length; i++) {
            builder.append(" ").append(array[i]);
        }
        return builder.toString();
    }

    static double[] parseVector(final String value, int size) throws JAXBException {
        final String[] splitValues = TextUtil.splitTokens(value);
        // Token count must equal size exactly: '0 0.1  2' with size 3 gives {0.0, 0.1, 2.0}, while
        // four tokens throw.
        if (splitValues.length != size) {
            throw new JAXBException("Value is expected to contain " + size + " numbers separated by whitespace");
        }
        final double[] parsedValues = new double[size];

        int index = 0;
        for (String s : splitValues) {
            // Double.parseDouble rejects 'inf' and throws NumberFormatException rather than
            // JAXBException.
            parsedValues[index++] = Double.parseDouble(s);
        }
        return parsedValues;
    }

}
