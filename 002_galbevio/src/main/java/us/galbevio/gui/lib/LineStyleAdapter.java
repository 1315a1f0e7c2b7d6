/*
 * Parses a style attribute into a LineStyle, accepting names or plot-like shorthands: "-" for
 * solid, "--" for dashed, and "o" or "." for points.
 */
package us.galbevio.gui.lib;

public final class LineStyleAdapter extends UnmarshalOnlyAdapter<LineStyle> {

    @Override
    public final LineStyle unmarshal(final String s) throws Exception {
        switch (s) {
            case "solid":
            case "-":
                return LineStyle.SOLID_LINE;
            case "dashed":
            case "--":
                return LineStyle.DASHED_LINE;
            case "points":
            case "o":
            case ".":
                return LineStyle.INDIVIDUAL_POINTS;
            // Any other text is reported on stderr and drawn as a solid line.
            default: {
                System.err.println("Unknown style: " + s);
                return LineStyle.SOLID_LINE;
            }
        }
    }
}
