/*
 * Adds the display attributes of a chart trace to a 2D data set: name, line style, color and
 * visibility, held as JavaFX properties. The default getters and setters just delegate to those
 * properties. setName and setColor return the display for chaining, and setColorName parses a web
 * color string with Color.web.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.DataSet2D;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.scene.paint.Color;

public interface TraceDisplay extends DataSet2D {
    TraceDisplay setName(final String name);

    default LineStyle getTraceType() {
        return (LineStyle) this.traceTypeProperty().get();
    }

    default void setTraceType(final LineStyle option) {
        this.traceTypeProperty().set(option);
    }

    default Color getColor() {
        return (Color) this.colorProperty().get();
    }

    default TraceDisplay setColor(final Color option) {
        this.colorProperty().set(option);
        return this;
    }

    default void setColorName(final String option) {
        this.setColor(Color.web(option));
    }

    ObjectProperty<LineStyle> traceTypeProperty();

    BooleanProperty visibleProperty();

    ObjectProperty<Color> colorProperty();
}
