package us.galbevio.gui.lib;

import java.awt.Color;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

/**
 * A Swing chart of series over an x and a y axis.
 */
public abstract class Chart extends JComponent {

    private final Axis axisX = new Axis();
    private final Axis axisY = new Axis();
    final List<BufferedSeries> series = new CopyOnWriteArrayList<>();
    Color gridColor = Color.LIGHT_GRAY;

    public Axis getAxisX() {
        return axisX;
    }

    public Axis getAxisY() {
        return axisY;
    }

    public void setGridColor(Color color) {
        gridColor = Checks.checkNotNull(color);
    }

    public void addSeries(BufferedSeries added) {
        series.add(Checks.checkNotNull(added));
    }

}
