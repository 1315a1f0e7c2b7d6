/*
 * Double property starting at 10 whose setter never stores anything below 1.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleDoubleProperty;

final class MinClampedDoubleProperty extends SimpleDoubleProperty {

    MinClampedDoubleProperty(Object bean, String name) {
        super(bean, name, 10);
    }

    @Override
    public final void set(double value) {
        // Clamps from below only: set(0.5) stores 1, and set(250) stores 250.
        super.set(Math.max(1, value));
    }

}
