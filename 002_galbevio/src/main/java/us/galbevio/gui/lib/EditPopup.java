/*
 * A small auto-hiding popup that offers add, delete and delete-all actions on a PointEditPlugin's
 * points. showFor enables buttons from the current markers and the clicked marker, and rebinds
 * delete to that marker. It then opens the popup at the mouse's screen position over the chart's
 * window.
 */
package us.galbevio.gui.lib;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;

public final class EditPopup extends Popup {

    private final Button addButton = new Button("add");
    private final Button deleteButton = new Button("delete");
    private final Button deleteAllButton = new Button("delete all");
    private PointEditPlugin plugin;

    public EditPopup(PointEditPlugin plugin) {
        super();
        this.plugin = plugin;
        this.setAutoFix(true);
        this.setAutoHide(true);
        this.setHideOnEscape(true);
        this.setAutoHide(true);

        final ObservableList<Node> content = this.getContent();
        var vBox = new VBox();
        vBox.getChildren().add(new Label("popup"));
        vBox.getChildren().add(addButton);
        vBox.getChildren().add(deleteButton);
        vBox.getChildren().add(deleteAllButton);

        content.add(vBox);

        addButton.setOnAction(evt -> {
            // The new point is placed at the popup's own screen origin, normally the click
            // position where showFor opened it.
            double xScreenPos = this.getX();
            double yScreenPos = this.getY();
            plugin.addPoint(xScreenPos, yScreenPos);
        });

        deleteAllButton.setOnAction(evt -> {
            plugin.deleteAllPoints();
        });
    }

    public final void showFor(final MouseEvent event, final DataPointMarker selectedPointMarker) {
        // Delete all is disabled while the plugin shows no markers.
        deleteAllButton.setDisable(this.plugin.markerPane.getChildren().isEmpty());
        if (selectedPointMarker == null) {
            deleteButton.setDisable(true);
        } else {
            deleteButton.setDisable(false);
            // The handler is rebuilt on each show, so it captures the marker clicked this time and
            // not an earlier one.
            deleteButton.setOnAction(evt -> {
                // markedIndices is updated only if the data set allowed the deletion; markers are
                // redrawn either way.
                if (selectedPointMarker.removeFromDataSet()) {
                    this.plugin.markedIndices.get(selectedPointMarker.dataSet).remove(Integer.valueOf(selectedPointMarker.selectedIndex()));
                }
                this.plugin.updateMarkers();
            });
        }
        this.show(this.plugin.getChart().getScene().getWindow(), event.getScreenX(), event.getScreenY());
    }
}
