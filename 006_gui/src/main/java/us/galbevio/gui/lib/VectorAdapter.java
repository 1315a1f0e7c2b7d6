/*
 * Converts between whitespace-separated XML text and arrays of doubles. unmarshal demands exactly
 * three numbers, while parseVector and arrayToString are shared with RotationMatrixAdapter, which
 * asks for nine.
 */
package us.galbevio.gui.lib;

import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapter to parse whitespace-separated 3d vector values from strings.
 */
public final class VectorAdapter extends XmlAdapter<String, double[]> {

    @Override
    public double[] unmarshal(String value) throws JAXBException {
        // For example "1 2.5 -3" gives {1.0, 2.5, -3.0}; two or four numbers throw JAXBException.
        return parseVector(value, 3);
    }

    @Override
    public String marshal(double[] value) {
        return arrayToString(value);
    }

    static double[] parseVector(String value, int size) throws JAXBException {
        String[] parts = NumberParser.split(value);
        // The count is checked before any number is parsed, so a wrong count is reported even if
        // some parts are not numbers.
        if (parts.length != size)
            throw new JAXBException("Value is expected to contain " + size + " numbers separated by whitespace");
        double[] result = new double[size];
        int i = 0;
        // A part that is not a number makes parseDouble throw NumberFormatException rather than
        // JAXBException.
        for (String s : parts) result[i++] = Double.parseDouble(s);
        return result;
    }

    static String arrayToString(double[] values) {
        // Null or empty input gives null; otherwise each value uses Double's own text form, so {1,
        // 0.5} becomes "1.0 0.5".
        if (values == null || values.length == 0) return null;
        StringBuilder result = new StringBuilder();
        result.append(values[0]);
        for (int i = 1; i < values.length; i++) result.append(" ").append(values[i]);
        return result.toString();
    }

    private static final Pattern P_DOUBLE = Pattern.compile("[-+]?\\d+(\\.\\d+)?([eE][+-]?\\d+)?");

}
