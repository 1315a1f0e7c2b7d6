package us.galbevio.gui.lib;

import de.gsi.chart.renderer.spi.utils.ColorGradient;

import javafx.scene.paint.Color;

/**
 * The palettes a ColorMap is built from: n colours taken evenly along a chartfx colour gradient.
 */
public enum Palettes {

    DEFAULT(ColorGradient.JET);

    private final ColorGradient gradient;

    Palettes(ColorGradient gradient) {
        this.gradient = gradient;
    }

    public final Color[] colors(int n) {
        Color[] colors = new Color[n];
        for (int i = 0; i < n; i++) {
            colors[i] = gradient.getColor(n == 1 ? 0 : (double) i / (n - 1));
        }
        return colors;
    }

}
