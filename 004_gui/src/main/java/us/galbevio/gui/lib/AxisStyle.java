package us.galbevio.gui.lib;

import java.awt.Color;

/**
 * Colour of an axis line, its ticks and its label.
 */
public final class AxisStyle {

    private Color color = Color.DARK_GRAY;

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = Checks.checkNotNull(color);
    }

}
