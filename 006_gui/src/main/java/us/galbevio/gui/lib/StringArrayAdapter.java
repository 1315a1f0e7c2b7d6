/*
 * Converts between whitespace-separated XML text and a string array, splitting with
 * NumberParser.tokenize and joining with single spaces. It has no instance state, so one shared
 * instance is handed out.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class StringArrayAdapter extends XmlAdapter<String, String[]> {

    private static final StringArrayAdapter DEFAULT = new StringArrayAdapter();

    static StringArrayAdapter createInstance() {
        return DEFAULT;
    }

    @Override
    public String[] unmarshal(String str) throws Exception {
        return NumberParser.tokenize(Preconditions.checkNotNull(str));
    }

    @Override
    public String marshal(String[] strings) throws Exception {
        if (strings == null)
            return null;

        // Build buffer based on String sizes
        int bufferSize = 1 * strings.length;
        for (String str : strings) bufferSize += str.length();
        StringBuilder builder = new StringBuilder(bufferSize);

        // Write data
        for (String str : strings) {
            builder.append(str);
            builder.append(" ");
        }
        // Remove the trailing separator
        if (builder.length() > 0)
            builder.setLength(builder.length() - 1);
        return builder.toString();
    }
}
