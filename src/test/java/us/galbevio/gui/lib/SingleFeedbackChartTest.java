package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * The series a feedback field gets by its name: the field's expression is compiled and each
 * update appends its value.
 */
class SingleFeedbackChartTest {

    @Test
    void plotsTheNamedFeedbackField() {
        ChartSeries series = SingleFeedbackChart.createSupplier("Velocity").get();
        FlatFeedback prev = new FlatFeedback();
        FlatFeedback fbk = new FlatFeedback();
        fbk.velocity = 2.5;
        series.update(0.5, prev, fbk);

        MarkerDataSet trace = series.getTraces().get(0);
        assertEquals("velocity", trace.getName());
        assertEquals(LineStyle.SOLID_LINE, trace.getTraceType());
        assertEquals(1, trace.getDataCount());
        assertEquals(0.5, trace.getX(0));
        assertEquals(2.5, trace.getY(0));
        assertEquals(-1, series.getAxisRange().getMin());
    }

}
