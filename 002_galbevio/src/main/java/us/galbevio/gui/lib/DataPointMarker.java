/*
 * Draws a circle over one point of an editable data set and lets the user drag or delete that
 * point. The centre comes from the point's cached data coordinates mapped through the x and y
 * axes. Axis and data-set listeners re-centre the circle on the FX thread. The owning
 * PointEditPlugin supplies the press handler and the shift permissions, and shares a dragActive
 * flag that release events clear.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.Axis;
import de.gsi.chart.utils.FXUtils;
import de.gsi.dataset.EditConstraints;
import de.gsi.dataset.EditableDataSet;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.shape.Circle;

public final class DataPointMarker extends Circle {
    final EditableDataSet dataSet;
    private final Axis xAxis;
    private final Axis yAxis;
    private PointEditPlugin owner;
    private double dataX;
    private double dataY;

    /**
     * Reads the point's x and y once into dataX and dataY; later the point is found again by
     * matching dataX against column 0, not by the index passed here.
     */
    DataPointMarker(final PointEditPlugin plugin, final Axis xAxis, final Axis yAxis, final EditableDataSet dataSet, final int index) {
        super();
        this.owner = plugin;
        this.getStyleClass().add("chart-select-marker");
        EditConstraints editConstraints;
        // Without constraints the marker is explicitly marked editable; with constraints only
        // points that cannot change get NOT_EDITABLE set, and a changeable point leaves the
        // pseudo-class as it was.
        if ((editConstraints = dataSet.getEditConstraints()) == null) {
            this.pseudoClassStateChanged(PointEditPlugin.NOT_EDITABLE, false);
        } else if (!editConstraints.canChange(index)) {
            this.pseudoClassStateChanged(PointEditPlugin.NOT_EDITABLE, true);
        }

        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.dataSet = dataSet;
        this.dataX = dataSet.get(0, index);
        this.dataY = dataSet.get(1, index);
        this.setCenterX(this.displayX());
        this.setCenterY(this.displayY());
        this.setRadius(5.0D);
        // Release and drag-over both clear the plugin's shared dragActive flag and restore the
        // default cursor.
        final EventHandler releaseHandler = (event) -> {
            plugin.dragActive = false;
            this.setCursor(Cursor.DEFAULT);
        };
        this.setOnMouseEntered((event) -> {
            this.setCursor(Cursor.OPEN_HAND);
        });
        this.addEventFilter(MouseDragEvent.MOUSE_DRAG_OVER, releaseHandler);
        this.setOnMousePressed(plugin.createPressHandler(this));
        this.setOnMouseReleased(releaseHandler);
        this.setOnMouseDragOver(releaseHandler);
        // Repositioning goes through runFX so the scene-graph change happens on the FX thread;
        // only the matching coordinate is recomputed.
        xAxis.addListener((event) -> {
            FXUtils.runFX(() -> {
                this.setCenterX(this.displayX());
            });
        });
        yAxis.addListener((event) -> {
            FXUtils.runFX(() -> {
                this.setCenterY(this.displayY());
            });
        });
        dataSet.addListener((event) -> {
            FXUtils.runFX(this::update);
        });
    }

    /**
     * Shifts in screen space, then converts back to data values. A delta is applied only on axes
     * the plugin allows; with constraints, the point must also be changeable and that dimension
     * editable. Both branches write to the data set, so a blocked move writes back the current
     * position.
     */
    public final void moveBy(final double dx, final double dy) {
        double posX = this.displayX();
        double posY = this.displayY();
        EditConstraints editConstraints;
        if ((editConstraints = this.dataSet.getEditConstraints()) == null) {
            if (this.owner.allowShiftX.get()) {
                posX += dx;
            }

            if (this.owner.allowShiftY.get()) {
                posY += dy;
            }

            double valueX = this.xAxis.getValueForDisplay(posX);
            double valueY = this.yAxis.getValueForDisplay(posY);
            // selectedIndex searches by the old dataX, so the set has to come before dataX is
            // updated.
            this.dataSet.set(this.selectedIndex(), valueX, valueY);
            this.dataX = valueX;
            this.dataY = valueY;
        } else {
            boolean canChange;
            if ((canChange = editConstraints.canChange(this.selectedIndex())) && editConstraints.isEditable(0) && this.owner.allowShiftX.get()) {
                posX += dx;
            }

            if (canChange && editConstraints.isEditable(1) && this.owner.allowShiftY.get()) {
                posY += dy;
            }

            double valueX = this.xAxis.getValueForDisplay(posX);
            double valueY = this.yAxis.getValueForDisplay(posY);
            this.dataSet.set(this.selectedIndex(), valueX, valueY);
            this.dataX = valueX;
            this.dataY = valueY;
        }
    }

    /**
     * Deletes the point unless constraints forbid it, and reports whether it was removed.
     */
    public final boolean removeFromDataSet() {
        EditConstraints editConstraints;
        if ((editConstraints = this.dataSet.getEditConstraints()) == null) {
            this.dataSet.remove(this.selectedIndex());
            return true;
        } else if (editConstraints.canDelete(this.selectedIndex())) {
            this.dataSet.remove(this.selectedIndex());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear search for the first point whose x equals dataX exactly; with duplicate x values the
     * earliest wins, and -1 means no point has that x.
     */
    public final int selectedIndex() {
        for (int i = 0; i < this.dataSet.getDataCount(); ++i) {
            if (this.dataX == this.dataSet.get(0, i)) {
                return i;
            }
        }

        return -1;
    }

    private double displayX() {
        return this.xAxis.getDisplayPosition(this.dataX);
    }

    private double displayY() {
        return this.yAxis.getDisplayPosition(this.dataY);
    }

    public final String toString() {
        return "selected index=" + this.selectedIndex();
    }

    public final void update() {
        this.setCenterX(this.displayX());
        this.setCenterY(this.displayY());
    }
}
