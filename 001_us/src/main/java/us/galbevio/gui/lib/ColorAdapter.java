/*
 * Maps the color attribute text of a chart trace to a JavaFX Color, accepting full names or
 * one-letter aliases and falling back to black.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

/**
 * Converts color names and their single letter abbreviations to Color objects
 */
public final class ColorAdapter extends StyleAdapterBase<Color> {

    @Override
    public Color unmarshal(String str) throws Exception {
        // Matching is exact and case-sensitive, so "Red" misses every case; a null string makes
        // the switch throw NullPointerException.
        switch (str) {
            case "black":
            case "k":
                return Color.BLACK;
            case "blue":
            case "b":
                return Color.BLUE;
            case "cyan":
            case "c":
                return Color.CYAN;
            // Both spellings give gray, which has no one-letter alias.
            case "gray":
            case "grey":
                return Color.GRAY;
            case "green":
            case "g":
                return Color.GREEN;
            case "magenta":
            case "m":
                return Color.MAGENTA;
            case "red":
            case "r":
                return Color.RED;
            case "white":
            case "w":
                return Color.WHITE;
            case "yellow":
            case "y":
                return Color.YELLOW;
            // Unknown text is logged and drawn black instead of failing the parse.
            default:
                System.err.println("Unknown color: " + str);
                return Color.BLACK;
        }
    }

}
