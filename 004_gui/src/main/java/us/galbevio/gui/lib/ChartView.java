package us.galbevio.gui.lib;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

import javax.swing.Timer;

/**
 * Draws the chart: grid, axes with ticks and labels, each series in its colour and style, and a
 * legend; repaints about 30 times a second while it is shown.
 */
public final class ChartView extends Chart {

    public ChartView() {
        setBackground(Color.WHITE);
        setOpaque(true);
        refresh.start();
    }

    @Override
    public void removeNotify() {
        refresh.stop();
        super.removeNotify();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        refresh.start();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());

        // Copy the points once and find their extent
        int n = series.size();
        double[][][] points = new double[n][][];
        int[] counts = new int[n];
        double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
        for (int s = 0; s < n; s++) {
            points[s] = new double[2][];
            counts[s] = series.get(s).copyPoints(points[s]);
            for (int i = 0; i < counts[s]; i++) {
                minX = Math.min(minX, points[s][0][i]);
                maxX = Math.max(maxX, points[s][0][i]);
                minY = Math.min(minY, points[s][1][i]);
                maxY = Math.max(maxY, points[s][1][i]);
            }
        }
        AxisRange rangeX = getAxisX().update(minX, maxX);
        AxisRange rangeY = getAxisY().update(minY, maxY);

        FontMetrics fm = g.getFontMetrics();
        int left = 60, right = 20, top = 20 + fm.getHeight() * n, bottom = 45;
        int w = Math.max(1, getWidth() - left - right);
        int h = Math.max(1, getHeight() - top - bottom);

        // Grid and tick labels
        for (int i = 0; i <= 5; i++) {
            int x = left + w * i / 5;
            int y = top + h * i / 5;
            g.setColor(gridColor);
            g.drawLine(x, top, x, top + h);
            g.drawLine(left, y, left + w, y);
            String tickX = format(rangeX.min + (rangeX.max - rangeX.min) * i / 5);
            String tickY = format(rangeY.max - (rangeY.max - rangeY.min) * i / 5);
            g.setColor(getAxisX().getStyle().getColor());
            g.drawString(tickX, x - fm.stringWidth(tickX) / 2, top + h + fm.getAscent() + 3);
            g.setColor(getAxisY().getStyle().getColor());
            g.drawString(tickY, left - fm.stringWidth(tickY) - 4, y + fm.getAscent() / 2);
        }

        // Axes and their labels
        g.setColor(getAxisX().getStyle().getColor());
        g.drawLine(left, top + h, left + w, top + h);
        if (getAxisX().getLabel() != null) {
            String text = getAxisX().getLabel().text;
            g.drawString(text, left + (w - fm.stringWidth(text)) / 2, top + h + 2 * fm.getHeight() + 2);
        }
        g.setColor(getAxisY().getStyle().getColor());
        g.drawLine(left, top, left, top + h);
        if (getAxisY().getLabel() != null) {
            Graphics2D rotated = (Graphics2D) g.create();
            String text = getAxisY().getLabel().text;
            rotated.rotate(-Math.PI / 2);
            rotated.drawString(text, -(top + (h + fm.stringWidth(text)) / 2), fm.getAscent());
            rotated.dispose();
        }

        // Series, clipped to the plot area, and the legend above it
        Graphics2D plot = (Graphics2D) g.create(left, top, w + 1, h + 1);
        for (int s = 0; s < n; s++) {
            BufferedSeries line = series.get(s);
            plot.setColor(line.getColor());
            plot.setStroke(line.getLineStyle());
            Path2D path = new Path2D.Double();
            for (int i = 0; i < counts[s]; i++) {
                double x = (points[s][0][i] - rangeX.min) / (rangeX.max - rangeX.min) * w;
                double y = h - (points[s][1][i] - rangeY.min) / (rangeY.max - rangeY.min) * h;
                if (line.getStyle().isPoints()) {
                    plot.fillRect((int) x - 1, (int) y - 1, 3, 3);
                } else if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (!line.getStyle().isPoints()) plot.draw(path);
            g.setColor(line.getColor());
            g.setStroke(new BasicStroke(2f));
            int y = 10 + fm.getHeight() * s + fm.getAscent() / 2;
            g.drawLine(left, y, left + 20, y);
            g.setColor(Color.BLACK);
            g.drawString(line.getName(), left + 26, y + fm.getAscent() / 2 - 1);
        }
        plot.dispose();
        g.dispose();
    }

    private static String format(double value) {
        return String.format("%.3g", value);
    }

    private final Timer refresh = new Timer(33, e -> repaint());

}
