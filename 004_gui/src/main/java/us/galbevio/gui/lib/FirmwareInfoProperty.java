/*
 * Exposes firmware identity as three JavaFX properties that views can bind to or set, while the
 * DeviceIdentity2 getters read their current values. Equality, hash and text form are all computed
 * from those values at call time, so two instances with equal contents are equal even though their
 * property objects differ.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

public final class FirmwareInfoProperty implements DeviceIdentity2 {

    public SimpleObjectProperty<FirmwareType2> mode = new SimpleObjectProperty<>();
    public SimpleStringProperty revision = new SimpleStringProperty();
    public SimpleStringProperty type = new SimpleStringProperty();

    @Override
    public FirmwareType2 getType() {
        return mode.get();
    }

    @Override
    public String getSerial() {
        return revision.get();
    }

    @Override
    public String getName() {
        return type.get();
    }

    // compares the current property values, not the property objects
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The class is final, so instanceof gives a symmetric test.
        if (!(o instanceof FirmwareInfoProperty)) {
            return false;
        }
        FirmwareInfoProperty other = (FirmwareInfoProperty) o;
        return Objects.equals(getType(), other.getType())
                && Objects.equals(revision.get(), other.revision.get())
                && Objects.equals(type.get(), other.type.get());
    }

    @Override
    public int hashCode() {
        FirmwareType2 modeValue = getType();
        // Each null value contributes 43. With all three null the hash is ((59+43)*59+43)*59+43 =
        // 357642. Because it reads live values, setting any property changes the hash, so an
        // instance held in a HashSet or as a map key must not be changed while there.
        int result = 59 + (modeValue == null ? 43 : modeValue.hashCode());
        String revisionValue = revision.get();
        result = result * 59 + (revisionValue == null ? 43 : revisionValue.hashCode());
        String typeValue = type.get();
        return result * 59 + (typeValue == null ? 43 : typeValue.hashCode());
    }

    @Override
    public String toString() {
        return "SimpleFirmwareInfoProperty(mode=" + getType() + ", revision=" + revision.get()
                + ", type=" + type.get() + ")";
    }
}
