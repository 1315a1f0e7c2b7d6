/*
 * Displays a sequence of 3D samples as a colored line built with ColorMeshBuilder. Samples are
 * read through a size supplier and per-index x, y and z functions. Changing the color or showAll
 * rebuilds the line. Changing the selected index rebuilds it only while showAll is off, and then
 * only the stretch ending at the selected index is drawn. Non-finite samples split the line into
 * separate segments.
 */
package us.galbevio.gui.lib;

import java.util.function.IntSupplier;
import java.util.function.IntToDoubleFunction;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.Group;
import javafx.scene.paint.Color;

public class TracePlot extends Group {

    public TracePlot(DataSeries[] data, Color color) {
        // data[0] supplies the sample count, so all three series are read over that length.
        this(data[0]::size, data[0]::get, data[1]::get, data[2]::get, color);
    }

    public TracePlot(Trajectory3D trajectory, Color color) {
        this(trajectory::getLength, trajectory::getX, trajectory::getY, trajectory::getZ, color);
    }

    private TracePlot(IntSupplier sizeSupplier, IntToDoubleFunction x, IntToDoubleFunction y, IntToDoubleFunction z, Color color) {
        this.builder = new ColorMeshBuilder().enableSelfIllumination();
        builder.fullBright = true;
        this.sizeSupplier = sizeSupplier;
        this.xFunction = x;
        this.yFunction = y;
        this.zFunction = z;
        // ChangeListeners fire only when the value actually differs, so setting the same color
        // again does not rebuild.
        this.color.addListener((ChangeListener<Color>) (observable, oldValue, newValue) -> rebuild());
        this.showAll.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> rebuild());
        this.selectedIndex.addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> {
            if (!showAll.get())
                rebuild();
        });
        // Set after the listeners are registered so this first change triggers rebuild; a null
        // color equals the initial null and builds nothing.
        this.color.set(color);
        getChildren().setAll(builder.view);
    }

    public final void rebuild() {

        // With showAll off and no selection, which is the initial -1, the mesh is simply emptied.
        if (!showAll.get() && selectedIndex.get() < 0) {
            builder.clear();
            return;
        }

        int start = 0;
        int end = sizeSupplier.getAsInt() - 1;
        int plottedRange = 500;
        if (!showAll.get() && selectedIndex.get() >= 0) {
            // Before clamping, selectedIndex 800 gives the inclusive range 300 to 800, at most 501
            // samples.
            start = MathUtil.clamp(selectedIndex.get() - plottedRange, sizeSupplier.getAsInt() - 1);
            end = MathUtil.clamp(selectedIndex.get(), sizeSupplier.getAsInt() - 1);
        }

        // Build the line
        buildRange(start, end);
    }

    private void buildRange(int start, int end) {

        // Restart construction
        builder.clear();
        // Must come before the line calls, since faces take their texture indices from the color
        // set here.
        builder.setColor(color.get());
        boolean isDrawing = false;
        boolean lastPointValid = false;
        double deltaSq = 0.002 * 0.002;
        double lastX = Double.NaN, lastY = Double.NaN, lastZ = Double.NaN;
        for (int i = start; i <= end; i++) {

            // Summing the three coordinates lets one test catch NaN or infinity in any of them.
            if (!Double.isFinite(xFunction.applyAsDouble(i) + yFunction.applyAsDouble(i) + zFunction.applyAsDouble(i))) {

                // End line segment early
                if (isDrawing) {
                    builder.endLine();
                    isDrawing = false;
                }
                // Resetting the last point to NaN makes the distance test below fail for the next
                // point.
                lastX = lastY = lastZ = Double.NaN;
                lastPointValid = false;

            } else {

                // Check next data point
                boolean nextPointValid = i + 1 < sizeSupplier.getAsInt()
                        && !Double.isNaN(xFunction.applyAsDouble(i + 1) + yFunction.applyAsDouble(i + 1) + zFunction.applyAsDouble(i + 1));

                // Skip the segment if we're too close to the last one
                // This means that we're not drawing exactly single points.
                boolean isFarEnoughFromLast = lastPointValid || nextPointValid;
                // A point is kept when the previous valid point was drawn or the next one is
                // valid; otherwise lastX to lastZ are NaN here, the squared distance is NaN, the
                // comparison is false, and the isolated point is skipped.
                if (!isFarEnoughFromLast) {
                    double dX = xFunction.applyAsDouble(i) - lastX;
                    double dY = yFunction.applyAsDouble(i) - lastY;
                    double dZ = zFunction.applyAsDouble(i) - lastZ;
                    isFarEnoughFromLast = (dX * dX + dY * dY + dZ * dZ) > deltaSq;
                }
                if (!isFarEnoughFromLast)
                    continue;

                // Now it's safe to draw the line
                lastX = xFunction.applyAsDouble(i);
                lastY = yFunction.applyAsDouble(i);
                lastZ = zFunction.applyAsDouble(i);
                lastPointValid = true;

                // Build line segment
                if (!isDrawing) {
                    // The first point of a segment only sets the origin, and startLine places the
                    // builder's start shape there.
                    builder.setOrigin((float) lastX, (float) lastY, (float) lastZ);
                    builder.startLine();
                    isDrawing = true;
                } else {
                    builder.lineTo((float) lastX, (float) lastY, (float) lastZ);
                }

            }
        }
    }

    public final void setSelectedIndex(int index) {
        selectedIndex.set(index);
    }

    private final IntSupplier sizeSupplier;
    private final IntToDoubleFunction xFunction, yFunction, zFunction;

    public final BooleanProperty showAll = new SimpleBooleanProperty(false);
    private final IntegerProperty selectedIndex = new SimpleIntegerProperty(-1);
    private final ObjectProperty<Color> color = new SimpleObjectProperty(null);

    private final ColorMeshBuilder builder;

}
