/*
 * Hands out theme colours as read-only properties. The seven main theme colours form a cycle:
 * colorAt and cycleColor wrap a non-negative index onto it, and each instance keeps its own
 * nextIndex so that nextColor walks the cycle in order. Fixed role names point at the same theme
 * properties, and colorForSeries cycles through three of them.
 */
package us.galbevio.gui.lib;

import java.util.List;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.paint.Color;
import us.galbevio.gui.GuiColors;

import static us.galbevio.gui.lib.ThemeColors.*;

public class ColorPalette {

    /**
     * Advances by one on each nextColor call; it is public, so callers can reset it or skip ahead.
     */
    public int nextIndex = 0;

    private final static List<ReadOnlyObjectProperty<Color>> palette = List.of(
            FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH
    );

    static {
        // the alternate colors are listed but not used
        List.of(ALT_FIRST, ALT_SECOND, ALT_THIRD, ALT_FOURTH, ALT_FIFTH, ALT_SIXTH, ALT_SEVENTH);
        ReadOnlyObjectProperty<Color> sixth = SIXTH;
        ReadOnlyObjectProperty<Color> seventh = SEVENTH;
    }

    /**
     * Returns the colour for the current index and then increments it, so the first call gives
     * FIRST and the eighth wraps back to FIRST.
     */
    public final ReadOnlyObjectProperty<Color> nextColor() {
        return colorAt(nextIndex++);
    }

    public static ReadOnlyObjectProperty<Color> cycleColor(int index) {
        return colorAt(index);
    }

    /**
     * Wraps by the palette size of seven, so index 9 gives 9 % 7 = 2, the third colour; a negative
     * index gives a negative remainder and the list lookup throws.
     */
    public static ReadOnlyObjectProperty<Color> colorAt(int index) {
        return palette.get(index % palette.size());
    }

    /**
     * Cycles over three roles: 0 gives the error colour, 1 senary and 2 septenary, so series 4
     * gets senary. A negative index gives a negative remainder, which reaches the default branch
     * and throws.
     */
    public static ReadOnlyObjectProperty<Color> colorForSeries(int seriesIndex) {
        return switch (seriesIndex % 3) {
            case 0 -> errorColor;
            case 1 -> senaryColor;
            case 2 -> septenaryColor;
            default -> throw new AssertionError();
        };
    }

    public final static ReadOnlyObjectProperty<Color> primaryColor = FIRST;
    public final static ReadOnlyObjectProperty<Color> secondaryColor = SECOND;
    public final static ReadOnlyObjectProperty<Color> tertiaryColor = THIRD;
    public final static ReadOnlyObjectProperty<Color> quaternaryColor = FOURTH;
    public final static ReadOnlyObjectProperty<Color> quinaryColor = FIFTH;
    public final static ReadOnlyObjectProperty<Color> senaryColor = FIFTH;
    public final static ReadOnlyObjectProperty<Color> septenaryColor = FIRST;

    public final static ReadOnlyObjectProperty<Color> errorColor = ALT_SEVENTH;
    /**
     * Background and foreground wrap fixed GuiColors values in properties of their own instead of
     * theme properties.
     */
    public final static ReadOnlyObjectProperty<Color> backgroundColor = new SimpleObjectProperty<>(GuiColors.BACKGROUND);
    public final static ReadOnlyObjectProperty<Color> foregroundColor = new SimpleObjectProperty<>(GuiColors.FOREGROUND);
    public final static ReadOnlyObjectProperty<Color> gridColor = GRID;
    public final static ReadOnlyObjectProperty<Color> axisColor = AXIS;
    public final static ReadOnlyObjectProperty<Color> labelColor = LABEL;
    public final static ReadOnlyObjectProperty<Color> markerColor = MARKER;

}
