/*
 * Maps a scalar linearly from min to max onto a palette whose ARGB ints are worked out once at
 * construction, clamping values outside the range to the end colors. The default palette has 256
 * colors.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

public class ColorMap {

    private ColorMap(final Palettes pal) {
        this(pal.colors(256));
    }

    private ColorMap(final Color[] colors) {
        palette = colors;
        paletteSize = palette.length;
        paletteIndices = new int[paletteSize];
        for (int i = 0; i < paletteSize; i++)
            paletteIndices[i] = PixelImage.toArgb(palette[i]);
    }

    public ColorMap() {
        this(Palettes.DEFAULT);
    }

    public double min = 0;
    public double max = 20;

    public final void setMin(double min) {
        this.min = min;
    }

    public final void setMax(double max) {
        this.max = max;
    }

    public boolean reverse = false;

    public final Color[] getPalette() {
        // Returns a copy, so changing the returned array has no effect on the precomputed ARGB
        // table.
        return palette.clone();
    }

    public final int colorAt(double x) {
        // Example: min 0, max 20, size 256, x = 5 gives 0.25 × 256 = 64. Any x at or above max
        // gives 255, and when min equals max, x is caught by the first branch and gives 0.
        int scaledX = x <= min ? 0 : (x >= max ? paletteSize - 1 : (int) ((x - min) / (max - min) * paletteSize));
        // Mirrors the index, so 0 becomes 255 with a 256-color palette.
        if (reverse) scaledX = paletteSize - 1 - scaledX;
        return paletteIndices[scaledX];
    }

    private final Color[] palette;
    private final int[] paletteIndices;
    private final int paletteSize;

}
