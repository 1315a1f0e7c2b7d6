/*
 * Circle that marks one point of an editable data set and converts between data values and screen
 * positions through the two axes. The editor's press handler starts a drag that ends up calling
 * moveBy. moveBy applies the editor's x and y shift switches and the data set's edit constraints,
 * writes the new values back, and updates the cached values. Listeners on both axes and on the
 * data set move the circle on the FX thread. The point's index is not stored; it is found again
 * from the cached x value.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.Axis;
import de.gsi.chart.utils.FXUtils;
import de.gsi.dataset.DataSet;
import de.gsi.dataset.EditConstraints;
import de.gsi.dataset.EditableDataSet;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Circle;

public final class DataPointMarker extends Circle {

    private final Axis xAxis, yAxis;
    final EditableDataSet dataSet;
    /**
     * Cached data coordinates; index() finds the point by matching valueX, so these must be
     * updated after every write to the data set.
     */
    private double valueX, valueY;
    private ChartEditor editor;

    DataPointMarker(final ChartEditor editor, final Axis xAxis, final Axis yAxis,
                    final EditableDataSet dataSet, int index) {
        this.editor = editor;

        getStyleClass().add("chart-select-marker");

        // mark points that may not be changed
        EditConstraints constraints = dataSet.getEditConstraints();
        // With no constraints the not-editable pseudo-class is cleared. For a changeable point it
        // is left as it was.
        if (constraints == null) {
            pseudoClassStateChanged(ChartEditor.NOT_EDITABLE, false);
        } else if (!constraints.canChange(index)) {
            pseudoClassStateChanged(ChartEditor.NOT_EDITABLE, true);
        }

        // basic init
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.dataSet = dataSet;
        this.valueX = dataSet.get(DataSet.DIM_X, index);
        this.valueY = dataSet.get(DataSet.DIM_Y, index);

        // init point appearance
        this.setCenterX(displayX());
        this.setCenterY(displayY());
        this.setRadius(5);

        // Clears the editor's pointDragged flag and resets the cursor. It runs on mouse release
        // and on drag-over, both as an event filter and as a handler.
        final EventHandler<? super MouseEvent> dragReseter = event -> {
            editor.pointDragged = false;
            this.setCursor(Cursor.DEFAULT);
        };
        this.setOnMouseEntered(event -> this.setCursor(Cursor.OPEN_HAND));
        this.addEventFilter(MouseDragEvent.MOUSE_DRAG_OVER, dragReseter);
        this.setOnMousePressed(editor.createDragStartHandler(this));
        this.setOnMouseReleased(dragReseter);
        this.setOnMouseDragOver(dragReseter);

        // follow axis and data changes
        xAxis.addListener(event -> FXUtils.runFX(() -> this.setCenterX(displayX())));
        yAxis.addListener(event -> FXUtils.runFX(() -> this.setCenterY(displayY())));
        dataSet.addListener(event -> FXUtils.runFX(this::refreshPosition));
    }

    /**
     * @param dx change in mouse x
     * @param dy change in mouse y
     */
    public final void moveBy(final double dx, final double dy) {
        // Starts from the current screen position and adds the mouse delta only on permitted axes.
        // It then converts back through the axes, so a blocked coordinate is rewritten with its
        // display-to-value round trip.
        double newDisplayX = displayX();
        double newDisplayY = displayY();

        EditConstraints constraints = dataSet.getEditConstraints();
        if (constraints == null) {
            if (editor.allowShiftX.get()) {
                newDisplayX += dx;
            }
            if (editor.allowShiftY.get()) {
                newDisplayY += dy;
            }

            final double newValueX = xAxis.getValueForDisplay(newDisplayX);
            final double newValueY = yAxis.getValueForDisplay(newDisplayY);
            dataSet.set(index(), newValueX, newValueY);
            valueX = newValueX;
            valueY = newValueY;

        } else {
            // A point that may not change gets no delta on either axis, but set is still called
            // with the round-tripped values.
            boolean allowMove = constraints.canChange(index());
            boolean allowX = allowMove && constraints.isEditable(DataSet.DIM_X);
            boolean allowY = allowMove && constraints.isEditable(DataSet.DIM_Y);

            if (allowX && editor.allowShiftX.get()) {
                newDisplayX += dx;
            }

            if (allowY && editor.allowShiftY.get()) {
                newDisplayY += dy;
            }

            final double newValueX = xAxis.getValueForDisplay(newDisplayX);
            final double newValueY = yAxis.getValueForDisplay(newDisplayY);
            dataSet.set(index(), newValueX, newValueY);
            valueX = newValueX;
            valueY = newValueY;

        }
    }

    public final boolean remove() {
        EditConstraints constraints = dataSet.getEditConstraints();
        if (constraints == null) {
            dataSet.remove(index());
            return true;
        }

        if (constraints.canDelete(index())) {
            dataSet.remove(index());
            return true;
        }

        return false;
    }

    /**
     * Linear search for the first entry in dimension 0 that exactly equals valueX. Duplicate x
     * values resolve to the earliest match, and -1 comes back when nothing matches.
     */
    public final int index() {
        for (int i = 0; i < dataSet.getDataCount(); i++) {
            if (valueX == dataSet.get(0, i)) {
                return i;
            }
        }

        return -1;
    }

    private double displayX() {
        return xAxis.getDisplayPosition(valueX);
    }

    private double displayY() {
        return yAxis.getDisplayPosition(valueY);
    }

    @Override
    public final String toString() {
        // Runs the full index search on every call.
        return "selected index=" + index();
    }

    public final void refreshPosition() {
        setCenterX(displayX());
        setCenterY(displayY());
    }
}
