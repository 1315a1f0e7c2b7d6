/*
 * Chart renderer that draws only MapsFeedbackDataSet instances, gathered from the chart's data
 * sets and then its own. For each visible set it stores pixel-mapping functions and the A-scan
 * list in fields. It then draws the A-scan polyline, a dashed line at the thickness sample, and
 * three gates with their limit markers. The private draw helpers read those fields, so they only
 * make sense after render has set them for the current set. The graphics state is saved and
 * restored around each set.
 */
package us.galbevio.gui.views.maps.utils;

import de.gsi.chart.Chart;
import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.marker.DefaultMarker;
import de.gsi.dataset.DataSet;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import us.galbevio.gui.ScopeTheme;
import us.galbevio.gui.lib.ChartRenderer;
import us.galbevio.gui.lib.DoubleUnaryFunction;
import us.galbevio.gui.lib.EntryList;
import us.galbevio.gui.lib.GateList;
import us.galbevio.gui.lib.PositionLimits;
import us.galbevio.gui.lib.ThicknessData;
import us.galbevio.gui.lib.Window2;

/**
 * Not a fully general purpose renderer
 */
public class MapsFeedbackRenderer extends ChartRenderer {

    @Override
    public List<DataSet> render(final GraphicsContext gc, final Chart chart, final int dataSetOffset, final ObservableList<DataSet> datasets) {
        // check for the correct chart type
        if (!(chart instanceof XYChart)) {
            // Any other chart type is rejected before anything is drawn.
            throw new InvalidParameterException("must be derivative of XYChart for renderer - " + this.getClass().getSimpleName());
        }

        // Cleared on every call so sets from an earlier frame are not drawn again. A set present
        // in both lists is added twice and drawn twice.
        drawnDataSets.clear();
        for (DataSet dataSet : datasets) {
            if (dataSet instanceof MapsFeedbackDataSet) {
                drawnDataSets.add(dataSet);
            }
        }
        for (DataSet dataSet : getDatasets()) {
            if (dataSet instanceof MapsFeedbackDataSet) {
                drawnDataSets.add(dataSet);
            }
        }
        if (drawnDataSets.isEmpty()) {
            // Nothing to draw; the caller gets an empty list, not drawnDataSets.
            return Collections.emptyList();
        }

        // get axes
        final Axis xAxis = Optional.ofNullable(getFirstAxis(Orientation.HORIZONTAL)).orElseGet(() -> chart.getFirstAxis(Orientation.HORIZONTAL));
        // An axis attached to this renderer takes precedence; the chart's first axis of that
        // orientation is the fallback.
        final Axis yAxis = Optional.ofNullable(getFirstAxis(Orientation.VERTICAL)).orElseGet(() -> chart.getFirstAxis(Orientation.VERTICAL));

        // loop over data sets (from back to front)
        for (int dataSetIndex = drawnDataSets.size() - 1; dataSetIndex >= 0; dataSetIndex--) {
            // Iterating from the end draws earlier sets last, so they appear on top.
            final MapsFeedbackDataSet dataSet = (MapsFeedbackDataSet) drawnDataSets.get(dataSetIndex);
            if (!dataSet.isVisible()) {
                continue;
            }

            // Keep references around
            xToDisplay = x -> xAxis.getDisplayPosition(dataSet.xTransform.apply(x));
            // Both lambdas capture this set's transforms: an index or raw amplitude goes to data
            // units, then to a pixel position on the chosen axis.
            yToDisplay = y -> yAxis.getDisplayPosition(dataSet.yTransform.apply(y));
            ascan = dataSet.utData.ascan;

            final GateList gates = dataSet.message.feedback.gates;
            final ThicknessData utThickness = dataSet.message.feedback.utData;

            gc.save();

            // Main a-scan view
            drawAscan(gc, ScopeTheme.lightColor);

            // Reference in dashed line
            if (utThickness.hasThicknessSamples()) {
                gc.setLineWidth(refPosWidth);
                // The thickness value is a sample index, so it is drawn on the same index-based x
                // mapping as the A-scan.
                drawDashedVerticalLine(gc, utThickness.thicknessSamples, ScopeTheme.darkColor);
            }

            // Gates
            drawGate(gc, gates.gateA, utThickness.a, gates.echoTriggered, 0, Color.RED);
            // When an echo triggers, gate B is shifted by gate A's reference position and gate C
            // by gate B's. Example: B starts at 200 and A's refPos is 150, so B is drawn from
            // index 350.
            drawGate(gc, gates.gateB, utThickness.b, gates.echoTriggered, utThickness.a.refPos, Color.GREEN);
            drawGate(gc, gates.gateC, utThickness.c, gates.echoTriggered, utThickness.b.refPos, Color.BLUE);

            // Restoring undoes the line width and stroke colour changes made for this set.
            gc.restore();
        }

        return drawnDataSets;
    }

    private void drawAscan(final GraphicsContext gc, final Color color) {

        // An empty A-scan draws nothing, and index 0 below would not exist.
        if (ascan.size() == 0) {
            return;
        }

        gc.setLineWidth(ascanLineWidth);
        gc.setStroke(color);
        gc.beginPath();
        gc.moveTo(xToDisplay.apply(0), yToDisplay.apply(ascan.get(0)));
        for (int i = 1; i < ascan.size(); i++) {
            gc.lineTo(xToDisplay.apply(i), yToDisplay.apply(ascan.get(i)));
        }
        gc.stroke();
    }

    /**
     * offset is in sample indexes and is only applied when echoTriggered is true.
     */
    private void drawGate(final GraphicsContext gc, final Window2 gate, final PositionLimits limits, boolean echoTriggered, int offset, final Color color) {
        if (gate.isEmpty()) {
            return;
        }

        if (!echoTriggered) {
            offset = 0;
        }

        // Gate line
        final double x1 = xToDisplay.apply(gate.start + offset);
        final double x2 = xToDisplay.apply(gate.start + gate.range + offset);
        final double y1 = yToDisplay.apply(gate.level);
        // The end ticks are offset in raw amplitude units before yTransform. Example: a level of
        // 100 gives ticks at 104 and 96, which map to 81.25 % and 75 %.
        final double y2 = yToDisplay.apply(gate.level + gateLineSideLength);
        final double y3 = yToDisplay.apply(gate.level - gateLineSideLength);
        gc.setStroke(color);
        gc.setLineWidth(gateLineWidth);
        // One horizontal bar at the gate level, plus a vertical tick at each end.
        gc.strokeLine(x1, y1, x2, y1);
        gc.strokeLine(x1, y2, x1, y3);
        gc.strokeLine(x2, y2, x2, y3);

        // Draw limits
        if (!limits.isEmpty()) {
            // The cross sits at the reference position on the gate's height, and the circle at the
            // peak position and value; both markers have size 8.
            DefaultMarker.drawCross(gc, xToDisplay.apply(limits.refPos), y1, 8);
            DefaultMarker.drawEmptyCircle(gc, xToDisplay.apply(limits.maxPos), yToDisplay.apply(limits.maxVal), 8);
        }
    }

    private void drawDashedVerticalLine(final GraphicsContext gc, final int x, final Color color) {
        final double x1 = xToDisplay.apply(x);
        // Because yTransform takes the magnitude, -128 maps to 100 % and 0 to 0 %. Taking min and
        // max of the pixels makes the line span the full amplitude range whatever the axis
        // direction.
        final double y1 = Math.min(yToDisplay.apply(-128), yToDisplay.apply(0));
        final double y2 = Math.max(yToDisplay.apply(127), yToDisplay.apply(0));
        gc.setStroke(color);
        gc.setLineDashes(DEFAULT_DASHES);
        gc.strokeLine(x1, y1, x1, y2);
        // Dashes are switched off straight away, so the gate strokes drawn after this are solid.
        gc.setLineDashes(NO_DASHES);
    }

    private static final Logger LOGGER = LoggerFactory.getLogger("MapsFeedbackRenderer");
    /**
     * Set for each data set inside render and read by the draw helpers.
     */
    EntryList ascan;

    DoubleUnaryFunction xToDisplay;
    DoubleUnaryFunction yToDisplay;

    /**
     * Widths are in pixels; gateLineSideLength is in raw amplitude units.
     */
    double ascanLineWidth = 2;
    double gateLineWidth = 2;
    double gateLineSideLength = 4;
    double refPosWidth = 4;
}
