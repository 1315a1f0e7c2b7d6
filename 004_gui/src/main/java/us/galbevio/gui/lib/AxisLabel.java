package us.galbevio.gui.lib;

/**
 * Text drawn beside an axis.
 */
public final class AxisLabel {

    public final String text;

    public AxisLabel(String text) {
        this.text = text;
    }

}
