/*
 * List cell that shows a ShiftMode as a dark blue arrow icon, placed left of a short text, with
 * one icon and text per enum value. Empty or null rows get no graphic and return before any text
 * is set.
 */
package us.galbevio.gui.lib;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;
import javafx.scene.control.Tooltip;
import javafx.scene.paint.Color;

import org.kordamp.ikonli.javafx.FontIcon;

final class ShiftModeCell extends ListCell<ShiftMode> {

    public ShiftModeCell() {
        setContentDisplay(ContentDisplay.LEFT);
    }

    @Override
    protected final void updateItem(final ShiftMode item, boolean empty) {
        super.updateItem(item, empty);

        // super.updateItem has already stored the item and empty flag; this path only removes the
        // icon.
        if ((item == null) || empty) {
            setGraphic(null);
            return;
        }

        FontIcon graphic;
        Tooltip tooltip = new Tooltip();
        switch (item) {
            case SHIFTX:
                graphic = new FontIcon("fa-arrows-h:18");
                tooltip.setText("Allow to modify the points's x values");
                setText("shift x");
                break;

            case SHIFTY:
                graphic = new FontIcon("fa-arrows-v:18");
                tooltip.setText("Allow to modify the point's y values");
                setText("shift y");
                break;

            case SHIFTXY:
                graphic = new FontIcon("fa-arrows:18");
                tooltip.setText("Allow to modify the points freely");
                setText("shift xy");
                break;

            // Any value outside the three listed cases gets a question-mark icon and the text "-".
            default:
                graphic = new FontIcon("fa-question-circle-o:18");
                setText("-");
        }

        // The fill is applied after the switch, so every case shares the same icon color.
        graphic.setFill(Color.DARKBLUE);
        setGraphic(graphic);
    }


}
