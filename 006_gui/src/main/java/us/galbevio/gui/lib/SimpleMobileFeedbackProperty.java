/*
 * Holds a mobile device's readings (altitude, AR orientation W/X/Y/Z, AR position X/Y/Z, AR
 * quality and battery level) as observable JavaFX properties that a GUI can bind to or listen on.
 * Each double property has a companion boolean binding that is true while the value is a number
 * and false while it is NaN. The bindings are recomputed whenever their source property changes.
 * The interface getters return current values, so code that only knows `Mobile` can read a
 * snapshot.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public final class SimpleMobileFeedbackProperty implements Mobile {

    /**
     * A new SimpleDoubleProperty holds 0.0, so this and every other reading starts as a real
     * number and its NotNaN binding starts true until NaN is set.
     */
    SimpleDoubleProperty altitude = new SimpleDoubleProperty();

    /**
     * Setting altitude to Double.NaN flips this binding to false; setting 12.5 afterwards flips it
     * back to true. Excluding it from equals/hashCode keeps equality tied to the properties rather
     * than to derived state.
     */
    @EqualsAndHashCode.Exclude
    public final BooleanBinding altitudeNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(altitude.get()),
            altitude
    );

    SimpleDoubleProperty arOrientationW = new SimpleDoubleProperty();

    @EqualsAndHashCode.Exclude
    public final BooleanBinding arOrientationWNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(arOrientationW.get()),
            arOrientationW
    );

    SimpleDoubleProperty arOrientationX = new SimpleDoubleProperty();

    /**
     * Unlike the W, X-position, altitude and battery bindings, this one is private, so outside
     * code cannot bind to it directly.
     */
    @EqualsAndHashCode.Exclude
    private final BooleanBinding arOrientationXNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(arOrientationX.get()),
            arOrientationX
    );

    SimpleDoubleProperty arOrientationY = new SimpleDoubleProperty();

    @EqualsAndHashCode.Exclude
    private final BooleanBinding arOrientationYNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(arOrientationY.get()),
            arOrientationY
    );

    SimpleDoubleProperty arOrientationZ = new SimpleDoubleProperty();

    @EqualsAndHashCode.Exclude
    private final BooleanBinding arOrientationZNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(arOrientationZ.get()),
            arOrientationZ
    );

    SimpleDoubleProperty arPositionX = new SimpleDoubleProperty();

    @EqualsAndHashCode.Exclude
    public final BooleanBinding arPositionXNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(arPositionX.get()),
            arPositionX
    );

    SimpleDoubleProperty arPositionY = new SimpleDoubleProperty();

    @EqualsAndHashCode.Exclude
    private final BooleanBinding arPositionYNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(arPositionY.get()),
            arPositionY
    );

    SimpleDoubleProperty arPositionZ = new SimpleDoubleProperty();

    @EqualsAndHashCode.Exclude
    private final BooleanBinding arPositionZNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(arPositionZ.get()),
            arPositionZ
    );

    /**
     * Public and not final, so a caller may replace the whole property object; anything bound to
     * the old object then stops tracking this field. Its value is null until something sets it.
     */
    public SimpleObjectProperty<ArQuality> arQuality = new SimpleObjectProperty<>();

    SimpleDoubleProperty batteryLevel = new SimpleDoubleProperty();

    @EqualsAndHashCode.Exclude
    public final BooleanBinding batteryLevelNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(batteryLevel.get()),
            batteryLevel
    );

    /**
     * Reads the property's current value. A NaN result here matches altitudeNotNaN being false.
     */
    @Override
    public final double getAltitude() {
        return altitude.get();
    }

    @Override
    public final double getArOrientationW() {
        return arOrientationW.get();
    }

    @Override
    public final double getArOrientationX() {
        return arOrientationX.get();
    }

    @Override
    public final double getArOrientationY() {
        return arOrientationY.get();
    }

    @Override
    public final double getArOrientationZ() {
        return arOrientationZ.get();
    }

    @Override
    public final double getArPositionX() {
        return arPositionX.get();
    }

    @Override
    public final double getArPositionY() {
        return arPositionY.get();
    }

    @Override
    public final double getArPositionZ() {
        return arPositionZ.get();
    }

    @Override
    public final ArQuality getArQuality() {
        return arQuality.get();
    }

    @Override
    public final double getBatteryLevel() {
        return batteryLevel.get();
    }
}
