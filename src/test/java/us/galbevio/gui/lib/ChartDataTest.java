package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.gsi.chart.axes.spi.AxisRange;

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The data sets and axis the live plots rest on: the rolling buffer keeps the newest 6000 samples,
 * its ranges follow the time window, and a limited axis always spans its limits.
 */
class ChartDataTest {

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
    }

    @Test
    void rollingDataSetWrapsAndRangesFollowTheTimeWindow() {
        RollingDataSet data = new RollingDataSet("position", 10);
        for (int i = 0; i < 6010; i++) {
            data.addSample(i, i < 10 ? -1000 : i);
        }
        // the ten oldest samples, and their low values, were overwritten
        assertEquals(6000, data.getDataCount());
        assertEquals(10, data.getX(0));
        assertEquals(6009, data.getX(5999));
        assertEquals(10, data.getAxisDescription(0).getMin());
        assertEquals(10, data.getAxisDescription(1).getMin());

        // only the last 50 s count for both ranges
        data.timeWindow = 50;
        data.recomputeLimits(0);
        assertEquals(5959, data.getAxisDescription(0).getMin());
        assertEquals(6009, data.getAxisDescription(0).getMax());
        assertEquals(5959, data.getAxisDescription(1).getMin());
    }

    @Test
    void limitedAxisRangeAlwaysSpansItsLimits() {
        LimitedAxis axis = new LimitedAxis("Values");
        AxisRange free = axis.computeRange(-1, 1, 400, 20);
        axis.setLimits(-10, 5);
        AxisRange limited = axis.computeRange(-1, 1, 400, 20);
        AxisRange wider = axis.computeRange(-20, 30, 400, 20);

        assertEquals(-1, free.getMin(), 1e-9);
        assertEquals(-10, limited.getMin(), 1e-9);
        assertEquals(5, limited.getMax(), 1e-9);
        // data beyond the limits still widens the range
        assertEquals(-20, wider.getMin(), 1e-9);
        assertEquals(30, wider.getMax(), 1e-9);
    }
}
