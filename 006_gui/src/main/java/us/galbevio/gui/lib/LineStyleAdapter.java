/*
 * JAXB adapter for reading only, mapping a line-style string to a DataSetStyle, with aliases "-",
 * "--" and "." or "o".
 */
package us.galbevio.gui.lib;

public final class LineStyleAdapter extends UnmarshalOnlyAdapter<DataSetStyle> {

    @Override
    public DataSetStyle unmarshal(final String value) throws java.lang.Exception {
        switch (value) {
            case "-":
            case "solid":
                return DataSetStyle.SOLID_LINE;
            case "--":
            case "dashed":
                return DataSetStyle.DASHED_LINE;
            case ".":
            case "o":
            case "points":
                return DataSetStyle.INDIVIDUAL_POINTS;
            default:
                // An unknown value such as "dotted" prints a warning and falls back to a solid
                // line, so unmarshalling never fails here.
                System.err.println("Unknown style: " + value);
                return DataSetStyle.SOLID_LINE;
        }
    }

}
