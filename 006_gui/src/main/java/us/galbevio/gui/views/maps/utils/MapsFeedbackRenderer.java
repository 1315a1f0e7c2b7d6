/*
 * Draws a MapsFeedbackDataSet on a canvas: the trace as one polyline, a dashed vertical line at a
 * valid thickness position, and three gates with their peak markers. Each render pass first stores
 * the buffer and two index-to-pixel functions in fields, and the drawing helpers read those
 * fields, so the helpers only work inside render. Style changes are bracketed by save and restore.
 */
package us.galbevio.gui.views.maps.utils;

import io.fair_acc.chartfx.marker.DefaultMarker;
import io.fair_acc.chartfx.renderer.spi.AbstractRendererXY;
import io.fair_acc.chartfx.ui.css.DataSetNode;
import io.fair_acc.dataset.DataSet;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

import us.galbevio.gui.lib.FieldBuffer;
import us.galbevio.gui.lib.Gate;
import us.galbevio.gui.lib.Gates;
import us.galbevio.gui.lib.PeakMarkers;
import us.galbevio.gui.lib.Thickness;
import us.galbevio.gui.lib.ValueTransform;

/**
 * Renderer for "MAPS" data set
 */
public class MapsFeedbackRenderer extends AbstractRendererXY<MapsFeedbackRenderer> {

    @Override
    protected void render(GraphicsContext gc, DataSet dataSet, DataSetNode style) {
        // Any other kind of data set is skipped without drawing.
        if (!(dataSet instanceof MapsFeedbackDataSet)) return;
        MapsFeedbackDataSet data = (MapsFeedbackDataSet) dataSet;

        // Helper functions
        this.xToDisplay = (x -> xAxis.getDisplayPosition(data.xTransform.apply(x)));
        // Both display functions chain the data set's own transforms with the axis mapping, so a
        // sound velocity change moves everything drawn here too.
        this.yToDisplay = (y -> yAxis.getDisplayPosition(data.yTransform.apply(y)));

        // Data components
        ascan = data.utData.buffer;
        Gates gates = data.message.data.gates;
        Thickness thickness = data.message.data.thickness;

        gc.save();

        // Ultrasound data
        drawAscan(gc, style.getLineColor());

        // Thickness
        if (thickness.isValid()) {
            gc.setLineWidth(refPosWidth);
            gc.setStroke(style.getMarkerColor());
            gc.setLineDashes(style.getMarkerLineDashes());
            drawDashedVerticalLine(gc, thickness.position);
            // Restores the series dashes so the gates that follow are not drawn with the marker
            // pattern.
            gc.setLineDashes(style.getLineDashes());
        }

        // Gates
        drawGate(gc, gates.gateA, thickness.peaksA, gates.offsetEnabled, 0, Color.RED);
        // With offsets enabled, gate B is shifted by gate A's cross index and gate C by gate B's;
        // for example a gate B starting at 100 with width 50 and an A cross index of 30 spans
        // indexes 130 to 180.
        drawGate(gc, gates.gateB, thickness.peaksB, gates.offsetEnabled, thickness.peaksA.crossIndex, Color.GREEN);
        drawGate(gc, gates.gateC, thickness.peaksC, gates.offsetEnabled, thickness.peaksB.crossIndex, Color.BLUE);

        gc.restore();
    }

    private void drawAscan(GraphicsContext gc, Paint scanColorPaint) {
        // An empty buffer draws nothing, which also keeps get(0) from running on no data.
        if (ascan.size() == 0) return;
        gc.setLineWidth(ascanLineWidth);
        gc.setStroke(scanColorPaint);

        gc.beginPath();
        gc.moveTo(xToDisplay.apply(0), yToDisplay.apply(ascan.get(0)));
        for (int i = 1; i < ascan.size(); i++) {
            gc.lineTo(xToDisplay.apply(i), yToDisplay.apply(ascan.get(i)));
        }
        gc.stroke();
    }

    private void drawGate(GraphicsContext gc, Gate gate, PeakMarkers peak, boolean enableOffset, int peakOffset, Color color) {
        if (gate.isEmpty()) return;

        // skip peak offsets if disabled
        if (!enableOffset) peakOffset = 0;

        // x-axis
        double x1 = xToDisplay.apply(gate.start + peakOffset);
        double x2 = xToDisplay.apply(gate.start + gate.width + peakOffset);

        // y-axis
        double yLevel = yToDisplay.apply(gate.level);
        // The end ticks reach gateLineSideLength raw sample units above and below the level,
        // converted like any sample.
        double yPlus = yToDisplay.apply(gate.level + gateLineSideLength);
        double yMinus = yToDisplay.apply(gate.level - gateLineSideLength);

        // Gate
        gc.setStroke(color);
        gc.setLineWidth(gateLineWidth);
        gc.strokeLine(x1, yLevel, x2, yLevel);
        gc.strokeLine(x1, yPlus, x1, yMinus);
        gc.strokeLine(x2, yPlus, x2, yMinus);

        // Peak markers
        if (peak.isEmpty()) return;
        // The gate is drawn even without peaks; the cross sits on the gate level and the circle on
        // the peak's own value.
        DefaultMarker.drawCross(gc, xToDisplay.apply(peak.crossIndex), yLevel, 8);
        DefaultMarker.drawEmptyCircle(gc, xToDisplay.apply(peak.circleIndex), yToDisplay.apply(peak.circleValue), 8);
    }

    private void drawDashedVerticalLine(GraphicsContext gc, int x) {
        // Spans from raw 0 to the signed byte extremes; min and max keep the two ends ordered
        // whichever way the axis maps values to pixels.
        gc.strokeLine(
                xToDisplay.apply(x), Math.min(yToDisplay.apply(Byte.MIN_VALUE), yToDisplay.apply(0)),
                xToDisplay.apply(x), Math.max(yToDisplay.apply(Byte.MAX_VALUE), yToDisplay.apply(0))
        );
    }

    /**
     * Line widths are canvas units, while the side length is in raw sample units because it passes
     * through yToDisplay.
     */
    double ascanLineWidth = 2;
    double gateLineWidth = 2;
    double gateLineSideLength = 4;
    double refPosWidth = 4;

    /* State set up for each render pass */
    FieldBuffer ascan;
    ValueTransform xToDisplay;
    ValueTransform yToDisplay;

    @Override
    protected MapsFeedbackRenderer getThis() {
        return this;
    }

}
