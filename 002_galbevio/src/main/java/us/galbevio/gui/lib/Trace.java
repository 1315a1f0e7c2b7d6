package us.galbevio.gui.lib;

import de.gsi.dataset.DataSet2D;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.scene.paint.Color;

/**
 * Data set with a name, line style, visibility and color kept as observable properties.
 */
public interface Trace extends DataSet2D {

    Trace setName(String name);

    default LineStyle getLineStyle() {
        return traceTypeProperty().get();
    }

    default Trace setLineStyle(LineStyle style) {
        traceTypeProperty().set(style);
        return this;
    }

    default Color getColor() {
        return colorProperty().get();
    }

    default Trace setColor(Color color) {
        colorProperty().set(color);
        return this;
    }

    ObjectProperty<LineStyle> traceTypeProperty();

    BooleanProperty visibleProperty();

    ObjectProperty<Color> colorProperty();

}
