/*
 * Renders a PointShiftMode in a list or combo box as a dark blue icon to the left of a short
 * label.
 */
package us.galbevio.gui.lib;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;
import javafx.scene.control.Tooltip;
import javafx.scene.paint.Color;

import org.kordamp.ikonli.javafx.FontIcon;

final class ShiftModeCell extends ListCell<PointShiftMode> {
    public ShiftModeCell() {
        super();
        this.setContentDisplay(ContentDisplay.LEFT);
    }

    /**
     * super.updateItem runs first so the cell's item and empty state are current; a null or empty
     * row only loses its icon.
     */
    @Override protected final void updateItem(final PointShiftMode item, final boolean empty) {
        super.updateItem(item, empty);
        if ((item == null) || (empty)) {
            this.setGraphic(null);
        } else {
            var tooltip = new Tooltip();
            FontIcon icon;
            // Icon codes name ikonli FontAwesome glyphs with the pixel size after the colon:
            // horizontal arrows for x, four-way arrows for xy, vertical arrows for y. Any other
            // value gets a question-mark icon and "-".
            switch (item) {
                case SHIFTX:
                    icon = new FontIcon("fa-arrows-h:18");
                    tooltip.setText("Allow to modify the points's x values");
                    this.setText("shift x");
                    break;
                case SHIFTXY:
                    icon = new FontIcon("fa-arrows:18");
                    tooltip.setText("Allow to modify the points freely");
                    this.setText("shift xy");
                    break;
                case SHIFTY:
                    icon = new FontIcon("fa-arrows-v:18");
                    tooltip.setText("Allow to modify the point's y values");
                    this.setText("shift y");
                    break;
                default:
                    icon = new FontIcon("fa-question-circle-o:18");
                    this.setText("-");
            }

            icon.setFill(Color.DARKBLUE);
            this.setGraphic(icon);
        }

    }
}
