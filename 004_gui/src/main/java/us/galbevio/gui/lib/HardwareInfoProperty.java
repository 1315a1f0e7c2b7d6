/*
 * Holds five hardware description strings as JavaFX properties that views can bind to or update,
 * and serves them through the ModuleInfo getters. Equality, hash and text form read the current
 * string values at call time, not the property objects. So two instances built separately compare
 * equal once their contents match, and an instance's hash follows any later property change.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

import javafx.beans.property.SimpleStringProperty;

public final class HardwareInfoProperty implements ModuleInfo {

    public SimpleStringProperty electricalRevision = new SimpleStringProperty();
    public SimpleStringProperty electricalType = new SimpleStringProperty();
    public SimpleStringProperty mechanicalRevision = new SimpleStringProperty();
    public SimpleStringProperty mechanicalType = new SimpleStringProperty();
    public SimpleStringProperty serialNumber = new SimpleStringProperty();

    @Override
    public String getModuleVersion() {
        return electricalRevision.get();
    }

    @Override
    public String getModuleName() {
        return electricalType.get();
    }

    @Override
    public String getSerialNumber() {
        return mechanicalRevision.get();
    }

    @Override
    public String getHardwareId() {
        return mechanicalType.get();
    }

    @Override
    public String getBuildDate() {
        return serialNumber.get();
    }

    // compares the current property values, not the property objects
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HardwareInfoProperty)) {
            return false;
        }
        HardwareInfoProperty other = (HardwareInfoProperty) o;
        // All five values must match. Each pair is compared with Objects.equals, so two nulls
        // count as equal.
        return Objects.equals(electricalRevision.get(), other.electricalRevision.get())
                && Objects.equals(electricalType.get(), other.electricalType.get())
                && Objects.equals(mechanicalRevision.get(), other.mechanicalRevision.get())
                && Objects.equals(mechanicalType.get(), other.mechanicalType.get())
                && Objects.equals(serialNumber.get(), other.serialNumber.get());
    }

    @Override
    public int hashCode() {
        String electricalRevisionValue = electricalRevision.get();
        // Uses a 59 multiplier with 43 standing in for null. With all five values null the result
        // is 1244954382, which still fits in an int. Other values can overflow, and int arithmetic
        // then wraps silently. Since the hash reads live values, setting any property moves the
        // instance's hash, so it must not be changed while held as a key in a hash-based
        // collection.
        int result = 59 + (electricalRevisionValue == null ? 43 : electricalRevisionValue.hashCode());
        String electricalTypeValue = electricalType.get();
        result = result * 59 + (electricalTypeValue == null ? 43 : electricalTypeValue.hashCode());
        String mechanicalRevisionValue = mechanicalRevision.get();
        result = result * 59 + (mechanicalRevisionValue == null ? 43 : mechanicalRevisionValue.hashCode());
        String mechanicalTypeValue = mechanicalType.get();
        result = result * 59 + (mechanicalTypeValue == null ? 43 : mechanicalTypeValue.hashCode());
        String serialNumberValue = serialNumber.get();
        return result * 59 + (serialNumberValue == null ? 43 : serialNumberValue.hashCode());
    }

    @Override
    public String toString() {
        return "SimpleHardwareInfoProperty(electricalRevision=" + electricalRevision.get()
                + ", electricalType=" + electricalType.get() + ", mechanicalRevision=" + mechanicalRevision.get()
                + ", mechanicalType=" + mechanicalType.get() + ", serialNumber=" + serialNumber.get() + ")";
    }

}
