/*
 * Contract for a two-dimensional data set whose line style, color and visibility live in JavaFX
 * properties. The default getters and setters only read and write those properties. Implementers
 * therefore supply the three property accessors and setName.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.DataSet2D;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.scene.paint.Color;

public interface StyledTrace extends DataSet2D {

    StyledTrace setName(String name);

    default LineStyle getTraceType() {
        return traceTypeProperty().get();
    }

    default void setTraceType(LineStyle type) {
        traceTypeProperty().set(type);
    }

    default Color getColor() {
        return colorProperty().get();
    }

    default StyledTrace setColor(Color color) {
        colorProperty().set(color);
        return this;
    }

    /**
     * Parses CSS-style color text through Color.web, such as "#ff0000" or "red". Text it cannot
     * parse makes it throw IllegalArgumentException.
     */
    default void setColorWeb(String colorWeb) {
        setColor(Color.web(colorWeb));
    }

    ObjectProperty<LineStyle> traceTypeProperty();

    BooleanProperty visibleProperty();

    ObjectProperty<Color> colorProperty();

}
