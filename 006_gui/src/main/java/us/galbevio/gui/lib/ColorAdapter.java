/*
 * Turns a trace's color attribute text into a Paint by trying each rule in order: fixed names and
 * one-letter codes, matlab[n] palette entries, the [x], [y] and [z] axis colors, [n] indexed
 * colors, then any string Color.web accepts. Text matching none of these is logged to standard
 * error and mapped to the default line color instead of failing the parse.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

public final class ColorAdapter extends UnmarshalOnlyAdapter<Paint> {

    @Override
    public final Paint unmarshal(String text) throws Exception {

        // Matching is exact and case-sensitive, so "Red" skips this switch and is handled by
        // Color.web.
        switch (text) {
            case "r":
            case "red":
                return Color.RED;

            case "g":
            case "green":
                return Color.GREEN;

            case "b":
            case "blue":
                return Color.BLUE;

            case "y":
            case "yellow":
                return Color.YELLOW;

            case "c":
            case "cyan":
                return Color.CYAN;

            case "m":
            case "magenta":
                return Color.MAGENTA;

            case "k":
            case "black":
                return Color.BLACK;

            case "w":
            case "white":
                return Color.WHITE;

            case "gray":
            case "grey":
                return Color.GRAY;
            default:
                break;
        }

        Integer index = null;
        // For example, "matlab[2]" yields index 2; if the brackets hold no integer, parsing
        // continues with the later rules.
        if ((text.startsWith("matlab[") && text.endsWith("]")) &&
                (index = IndexParser.parseIndex(text)) != null)
            return LineColors.matlabColor(index).get();

        // Checked before the generic bracket rule, since these texts also start with "[" and end
        // with "]".
        switch (text) {
            case "[x]":
                return LineColors.xColor.get();
            case "[y]":
                return LineColors.yColor.get();
            case "[z]":
                return LineColors.zColor.get();
            default:
                break;
        }

        if ((text.startsWith("[") && text.endsWith("]")) &&
                (index = IndexParser.parseIndex(text)) != null)
            return LineColors.indexedColor(index).get();

        try {
            return Color.web(text);
        } catch (RuntimeException unknownColor) {
            System.err.println("Unknown color: " + text);
            return LineColors.defaultColor.get();
        }

    }

}
