package us.galbevio.gui.lib;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * A named series that keeps its newest points, up to its capacity; points are added from the
 * feedback thread and read by the chart when it paints.
 */
public final class BufferedSeries {

    public BufferedSeries(int capacity, String name) {
        Checks.checkArgument(capacity > 0, "capacity must be positive");
        this.name = Checks.checkNotNull(name);
        xs = new double[capacity];
        ys = new double[capacity];
    }

    public synchronized void addPoint(double x, double y) {
        xs[next] = x;
        ys[next] = y;
        next = (next + 1) % xs.length;
        size = Math.min(size + 1, xs.length);
    }

    public synchronized void clearPoints() {
        size = 0;
        next = 0;
    }

    /**
     * Copies the points, oldest first, into the given arrays (resized as needed) and returns the
     * count.
     */
    synchronized int copyPoints(double[][] out) {
        if (out[0] == null || out[0].length < size) {
            out[0] = new double[xs.length];
            out[1] = new double[xs.length];
        }
        int first = (next - size + xs.length) % xs.length;
        for (int i = 0; i < size; i++) {
            int j = (first + i) % xs.length;
            out[0][i] = xs[j];
            out[1][i] = ys[j];
        }
        return size;
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = Checks.checkNotNull(color);
    }

    public SeriesStyle getStyle() {
        return style;
    }

    public void setStyle(SeriesStyle style) {
        this.style = Checks.checkNotNull(style);
    }

    public Stroke getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(Stroke lineStyle) {
        this.lineStyle = Checks.checkNotNull(lineStyle);
    }

    private final String name;
    private final double[] xs;
    private final double[] ys;
    private int next = 0;
    private int size = 0;
    private volatile Color color = Color.BLACK;
    private volatile SeriesStyle style = new SeriesStyle((byte) 1);
    private volatile Stroke lineStyle = new BasicStroke(1f);

}
