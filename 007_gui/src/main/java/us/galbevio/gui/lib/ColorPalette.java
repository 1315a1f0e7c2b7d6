/*
 * Hands out colors from a fixed seven-entry palette. The index wraps by modulo, so each instance's
 * counter walks the colors in order and starts over after the last one, while the static lookup
 * and default set are shared.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

public class ColorPalette {

    public int colorIndex = 0;

    private static final Color[] PALETTE = new Color[]{
            new Color(0.000, 0.447, 0.741, 1.000), // deep blue
            new Color(0.850, 0.325, 0.098, 1.000), // barbie(ish) red
            new Color(0.929, 0.694, 0.125, 1.000), // pie(nt) yellow
            new Color(0.494, 0.184, 0.556, 1.000), // devilish purple(y)
            new Color(0.466, 0.674, 0.188, 1.000), // olive
            new Color(0.301, 0.745, 0.933, 1.000), // sea(WAVE) blue

            new Color(0.635, 0.078, 0.184, 1.000) // bordeaux
    };

    public final Color nextColor() {
        return colorAt(colorIndex++);
    }

    public static Color colorAt(int index) {
        // The index is reduced modulo the palette length, so index 9 gives entry 2, the yellow
        // one. A negative index gives a negative remainder, and the array access then throws.
        return PALETTE[index % PALETTE.length];
    }

    /**
     * Declared after PALETTE, so static initialization fills the array before colorAt reads it
     * here.
     */
    public static final Color[] DEFAULT_COLORS = new Color[]{
            colorAt(1),
            colorAt(4),
            colorAt(5)
    };
}
