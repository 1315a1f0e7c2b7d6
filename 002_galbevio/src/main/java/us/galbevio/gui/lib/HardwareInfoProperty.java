/*
 * Holds five hardware description strings (electrical and mechanical revision and type, plus
 * serial number) as public JavaFX string properties and returns their current values through the
 * HardwareInfo getters. Because the properties are public, other code sets or binds them directly,
 * and equals, hashCode and toString read them at call time. A new SimpleStringProperty holds null,
 * so every getter returns null until a value is set.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleStringProperty;

@SuppressWarnings("all")
public class HardwareInfoProperty implements HardwareInfo {
    /**
     * These are public, non-final fields, so any caller can replace the property object itself,
     * not just its value. Listeners or bindings attached to the old object then stop seeing
     * updates.
     */
    public SimpleStringProperty electricalRevision = new SimpleStringProperty();
    public SimpleStringProperty electricalType = new SimpleStringProperty();
    public SimpleStringProperty mechanicalRevision = new SimpleStringProperty();
    public SimpleStringProperty mechanicalType = new SimpleStringProperty();
    public SimpleStringProperty serialNumber = new SimpleStringProperty();

    /**
     * The getters are final even though the class is not, so a subclass can add members but cannot
     * change what these getters report.
     */
    @Override
    public final String getElectricalRevision() {
        return this.electricalRevision.get();
    }

    @Override
    public final String getElectricalType() {
        return this.electricalType.get();
    }

    @Override
    public final String getMechanicalRevision() {
        return this.mechanicalRevision.get();
    }

    @Override
    public final String getMechanicalType() {
        return this.mechanicalType.get();
    }

    @Override
    public final String getSerialNumber() {
        return this.serialNumber.get();
    }

    /**
     * Compares each string null-safely in declaration order and returns false at the first
     * mismatch. Two fresh instances are equal because null matches null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HardwareInfoProperty)) return false;
        final HardwareInfoProperty other = (HardwareInfoProperty) o;
        final String thisElectricalRevision = this.electricalRevision.get();
        final String otherElectricalRevision = other.electricalRevision.get();
        if (thisElectricalRevision == null ? otherElectricalRevision != null : !thisElectricalRevision.equals(otherElectricalRevision)) return false;
        final String thisElectricalType = this.electricalType.get();
        final String otherElectricalType = other.electricalType.get();
        if (thisElectricalType == null ? otherElectricalType != null : !thisElectricalType.equals(otherElectricalType)) return false;
        final String thisMechanicalRevision = this.mechanicalRevision.get();
        final String otherMechanicalRevision = other.mechanicalRevision.get();
        if (thisMechanicalRevision == null ? otherMechanicalRevision != null : !thisMechanicalRevision.equals(otherMechanicalRevision)) return false;
        final String thisMechanicalType = this.mechanicalType.get();
        final String otherMechanicalType = other.mechanicalType.get();
        if (thisMechanicalType == null ? otherMechanicalType != null : !thisMechanicalType.equals(otherMechanicalType)) return false;
        final String thisSerialNumber = this.serialNumber.get();
        final String otherSerialNumber = other.serialNumber.get();
        if (thisSerialNumber == null ? otherSerialNumber != null : !thisSerialNumber.equals(otherSerialNumber)) return false;
        return true;
    }

    /**
     * Mixes in each string's hash, or 43 for null, using the multiplier 59, matching equals field
     * for field. With all five null, the result runs 1*59+43 = 102, then 102*59+43 = 6061, and so
     * on. Changing a property while the instance sits in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final String thisElectricalRevision = this.electricalRevision.get();
        result = result * PRIME + (thisElectricalRevision == null ? 43 : thisElectricalRevision.hashCode());
        final String thisElectricalType = this.electricalType.get();
        result = result * PRIME + (thisElectricalType == null ? 43 : thisElectricalType.hashCode());
        final String thisMechanicalRevision = this.mechanicalRevision.get();
        result = result * PRIME + (thisMechanicalRevision == null ? 43 : thisMechanicalRevision.hashCode());
        final String thisMechanicalType = this.mechanicalType.get();
        result = result * PRIME + (thisMechanicalType == null ? 43 : thisMechanicalType.hashCode());
        final String thisSerialNumber = this.serialNumber.get();
        result = result * PRIME + (thisSerialNumber == null ? 43 : thisSerialNumber.hashCode());
        return result;
    }

    /**
     * Prints each current value, so a field that has not been set appears as the text null.
     */
    @Override
    public String toString() {
        return "SimpleHardwareInfoProperty(electricalRevision=" + this.electricalRevision.get() + ", electricalType=" + this.electricalType.get() + ", mechanicalRevision=" + this.mechanicalRevision.get() + ", mechanicalType=" + this.mechanicalType.get() + ", serialNumber=" + this.serialNumber.get() + ")";
    }
}
