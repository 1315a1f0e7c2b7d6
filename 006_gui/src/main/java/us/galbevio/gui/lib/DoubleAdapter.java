/*
 * Converts double attributes both ways and passes null through unchanged; reading goes through
 * NumberParser and writing uses Double.toString.
 */
package us.galbevio.gui.lib;

public final class DoubleAdapter extends UnmarshalOnlyAdapter<Double> {

    @Override
    public final Double unmarshal(String value) throws Exception {

        if (value == null)
            return null;

        return NumberParser.parseDouble(value);

    }

    @Override
    public final String marshal(Double value) throws Exception {

        if (value == null)
            return null;

        return Double.toString(value);

    }

}
