package us.galbevio.gui.lib;

/**
 * How a series is drawn: type 0 marks each point, any other type joins the points with lines.
 */
public final class SeriesStyle {

    public final byte type;

    public SeriesStyle(byte type) {
        this.type = type;
    }

    public boolean isPoints() {
        return type == 0;
    }

}
