/*
 * Converts style strings from XML into LineStyle values and accepts several aliases per style.
 * Matching is case-sensitive, and any unknown string is reported on standard error and treated as
 * a solid line.
 */
package us.galbevio.gui.lib;

public final class LineStyleAdapter extends StyleAdapterBase<LineStyle> {

    @Override
    public final LineStyle unmarshal(String v) throws Exception {
        switch (v) {
            case ".":
            case "o":
            case "points":
                return LineStyle.INDIVIDUAL_POINTS;
            case "-":
            case "solid":
                return LineStyle.SOLID_LINE;
            case "--":
            case "dashed":
                return LineStyle.DASHED_LINE;
            default:
                System.err.println("Unknown style: " + v);
                return LineStyle.SOLID_LINE;
        }
    }

}
