/*
 * Converts between a whitespace-separated list of numbers in XML text and a double array. The
 * splitting and joining go through the shared StringArrayAdapter, and each value goes through
 * NumberParser.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public final class DoubleArrayAdapter extends XmlAdapter<String, double[]> {

    private final StringArrayAdapter stringArrayAdapter = StringArrayAdapter.createInstance();

    @Override
    public final double[] unmarshal(String str) throws Exception {
        // Tokens come back with empty ones dropped, so "1  2.5 inf" becomes {1.0, 2.5, +infinity}.
        final String[] lines = stringArrayAdapter.unmarshal(str);
        final double[] params = new double[lines.length];
        for (int i = 0; i < lines.length; i++)
            params[i] = NumberParser.parseDouble(lines[i]);
        return params;
    }

    @Override
    public final String marshal(double[] params) throws Exception {
        // A null array marshals to null, so the element is left out of the output.
        if (params == null)
            return null;
        final String[] lines = new String[params.length];
        for (int i = 0; i < lines.length; i++)
            lines[i] = NumberParser.formatDouble(params[i]);
        return stringArrayAdapter.marshal(lines);
    }
}
