/*
 * Turns a color attribute into a JavaFX Color. Full names and one-letter codes must match exactly
 * and case-sensitively, so "r" works but "R" does not.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

public final class ColorAdapter extends UnmarshalOnlyAdapter<Color> {

    @Override
    public final Color unmarshal(final String s) throws Exception {
        switch (s) {
            case "red":
            case "r":
                return Color.RED;
            case "green":
            case "g":
                return Color.GREEN;
            case "blue":
            case "b":
                return Color.BLUE;
            case "black":
            case "k":
                return Color.BLACK;
            case "white":
            case "w":
                return Color.WHITE;
            case "cyan":
            case "c":
                return Color.CYAN;
            case "magenta":
            case "m":
                return Color.MAGENTA;
            case "yellow":
            case "y":
                return Color.YELLOW;
            // Gray has no short code, but both spellings are accepted.
            case "gray":
            case "grey":
                return Color.GRAY;
            // Unknown text, including capitalised names or a blank string, is reported on stderr
            // and falls back to black, so a bad attribute does not abort unmarshalling.
            default: {
                System.err.println("Unknown color: " + s);
                return Color.BLACK;
            }
        }
    }
}
