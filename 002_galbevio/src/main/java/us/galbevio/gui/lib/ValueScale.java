package us.galbevio.gui.lib;

/**
 * ColorMap under the names the map log viewer uses: a value between minimum and maximum to the
 * ARGB colour of the default palette.
 */
public class ValueScale extends ColorMap {

    public void setMinimum(double minimum) {
        min = minimum;
    }

    public void setMaximum(double maximum) {
        max = maximum;
    }

    public int scale(double value) {
        return colorAt(value);
    }

}
