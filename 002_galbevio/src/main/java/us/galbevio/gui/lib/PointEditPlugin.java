package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.plugins.ChartPlugin;
import de.gsi.dataset.DataSet;
import de.gsi.dataset.EditConstraints;
import de.gsi.dataset.EditableDataSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.geometry.Point2D;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

/**
 * Edits the points of the chart's editable data sets: a click near a point marks it (with shift
 * it is added to the marked points), dragging a marker moves all marked points, a right click
 * opens the {@link EditPopup} (add a point there, delete the point under the mouse, delete all).
 */
public class PointEditPlugin extends ChartPlugin {

    static final PseudoClass NOT_EDITABLE = PseudoClass.getPseudoClass("noedit");
    private static final double PICKING_DISTANCE = 10;

    final BooleanProperty allowShiftX = new SimpleBooleanProperty(this, "allowShiftX", true);
    final BooleanProperty allowShiftY = new SimpleBooleanProperty(this, "allowShiftY", true);
    final Map<EditableDataSet, List<Integer>> markedIndices = new LinkedHashMap<>();
    final Pane markerPane = new Pane();
    boolean dragActive = false;
    private double mouseX;
    private double mouseY;
    private EditPopup popup;

    public PointEditPlugin() {
        markerPane.setManaged(false);
        getChartChildren().add(markerPane);
        registerInputEventHandler(MouseEvent.MOUSE_CLICKED, this::onClicked);
        registerInputEventHandler(MouseEvent.MOUSE_DRAGGED, this::onDragged);
        chartProperty().addListener((observable, oldChart, newChart) -> {
            markedIndices.clear();
            markerPane.getChildren().clear();
        });
    }

    /**
     * Starts dragging the marked points when a marker is pressed with the primary button.
     */
    EventHandler<MouseEvent> createPressHandler(final DataPointMarker marker) {
        return event -> {
            if (event.getButton() != MouseButton.PRIMARY)
                return;
            dragActive = true;
            mouseX = event.getScreenX();
            mouseY = event.getScreenY();
            event.consume();
        };
    }

    private void onDragged(final MouseEvent event) {
        if (!dragActive)
            return;
        final double dx = event.getScreenX() - mouseX;
        final double dy = event.getScreenY() - mouseY;
        mouseX = event.getScreenX();
        mouseY = event.getScreenY();
        for (Object node : markerPane.getChildren()) {
            ((DataPointMarker) node).moveBy(dx, dy);
        }
        event.consume();
    }

    private void onClicked(final MouseEvent event) {
        if (!(getChart() instanceof XYChart) || !event.isStillSincePress())
            return;
        if (event.getButton() == MouseButton.SECONDARY) {
            final DataPointMarker marker = event.getTarget() instanceof DataPointMarker ? (DataPointMarker) event.getTarget() : null;
            if (popup == null)
                popup = new EditPopup(this);
            popup.showFor(event, marker);
            return;
        }
        if (event.getButton() != MouseButton.PRIMARY || event.getTarget() instanceof DataPointMarker)
            return;

        // Nearest point of an editable data set within the picking distance
        final XYChart chart = (XYChart) getChart();
        final Point2D mouse = markerPane.sceneToLocal(event.getSceneX(), event.getSceneY());
        EditableDataSet nearestSet = null;
        int nearestIndex = -1;
        double nearestDistance = PICKING_DISTANCE;
        for (DataSet dataSet : chart.getAllDatasets()) {
            if (!(dataSet instanceof EditableDataSet))
                continue;
            for (int i = 0; i < dataSet.getDataCount(); i++) {
                final double x = chart.getXAxis().getDisplayPosition(dataSet.get(DataSet.DIM_X, i));
                final double y = chart.getYAxis().getDisplayPosition(dataSet.get(DataSet.DIM_Y, i));
                final double distance = Math.hypot(x - mouse.getX(), y - mouse.getY());
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestSet = (EditableDataSet) dataSet;
                    nearestIndex = i;
                }
            }
        }

        if (!event.isShiftDown())
            markedIndices.clear();
        if (nearestSet != null) {
            final List<Integer> indices = markedIndices.computeIfAbsent(nearestSet, k -> new ArrayList<>());
            if (!indices.remove(Integer.valueOf(nearestIndex)))
                indices.add(nearestIndex);
        }
        updateMarkers();
    }

    /**
     * Adds a point at the given screen position to the first editable data set that takes one
     * there, keeping its points in x order.
     */
    void addPoint(final double screenX, final double screenY) {
        if (!(getChart() instanceof XYChart))
            return;
        final XYChart chart = (XYChart) getChart();
        final Point2D local = markerPane.screenToLocal(screenX, screenY);
        if (local == null)
            return;
        final double x = chart.getXAxis().getValueForDisplay(local.getX());
        final double y = chart.getYAxis().getValueForDisplay(local.getY());
        for (DataSet dataSet : chart.getAllDatasets()) {
            if (!(dataSet instanceof EditableDataSet))
                continue;
            int index = 0;
            while (index < dataSet.getDataCount() && dataSet.get(DataSet.DIM_X, index) < x)
                index++;
            final EditConstraints constraints = ((EditableDataSet) dataSet).getEditConstraints();
            if (constraints == null || constraints.canAdd(index)) {
                ((EditableDataSet) dataSet).add(index, x, y);
                break;
            }
        }
        updateMarkers();
    }

    /**
     * Removes every marked point its data set lets go of.
     */
    void deleteAllPoints() {
        for (Map.Entry<EditableDataSet, List<Integer>> entry : markedIndices.entrySet()) {
            final EditableDataSet dataSet = entry.getKey();
            final EditConstraints constraints = dataSet.getEditConstraints();
            final List<Integer> indices = new ArrayList<>(entry.getValue());
            indices.sort(Comparator.reverseOrder());
            for (int index : indices) {
                if (index < dataSet.getDataCount() && (constraints == null || constraints.canDelete(index)))
                    dataSet.remove(index);
            }
        }
        markedIndices.clear();
        updateMarkers();
    }

    /**
     * Puts one marker on each marked point.
     */
    void updateMarkers() {
        markerPane.getChildren().clear();
        if (!(getChart() instanceof XYChart))
            return;
        final Axis xAxis = ((XYChart) getChart()).getXAxis();
        final Axis yAxis = ((XYChart) getChart()).getYAxis();
        for (Map.Entry<EditableDataSet, List<Integer>> entry : markedIndices.entrySet()) {
            for (int index : entry.getValue()) {
                if (index < entry.getKey().getDataCount())
                    markerPane.getChildren().add(new DataPointMarker(this, xAxis, yAxis, entry.getKey(), index));
            }
        }
    }

}
