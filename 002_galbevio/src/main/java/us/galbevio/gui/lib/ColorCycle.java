/*
 * Maps an integer to one of seven fixed colors by wrapping the index, so traces can be colored in
 * turn; the three static lookups are the same, and an instance steps through the palette with its
 * own counter x.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

public class ColorCycle {
    public int x = 0;
    private static final Color[] PALETTE = {
            new Color(0, 0.4470, 0.7410, 1),
            new Color(0.8500, 0.3250, 0.0980, 1),
            new Color(0.9290, 0.6940, 0.1250, 1),
            new Color(0.4940, 0.1840, 0.5560, 1),
            new Color(0.4660, 0.6740, 0.1880, 1),
            new Color(0.3010, 0.7450, 0.9330, 1),
            new Color(0.6350, 0.0780, 0.1840, 1)};

    /**
     * Palette entries 1, 4 and 5, for x, y and z.
     */
    public static final Color[] XYZ_COLORS = new Color[]{colorAt(1), colorAt(4), colorAt(5)};

    public static Color colorAt(int i) {
        return PALETTE[i % PALETTE.length];
    }

    public static Color getColor(int i) {
        return colorAt(i);
    }

    public static Color get(int i) {
        return colorAt(i);
    }

    public final Color nextColor() {
        // Post-increment: the first call returns entry 0 and leaves x one ahead.
        return colorAt(x++);
    }
}
