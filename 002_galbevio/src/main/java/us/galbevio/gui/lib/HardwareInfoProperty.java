package us.galbevio.gui.lib;

import javafx.beans.property.SimpleStringProperty;

/**
 * Mutable holder for hardware identity strings; every property is public, so callers may set or
 * bind them directly.
 */
@SuppressWarnings("all")
public class HardwareInfoProperty implements HardwareInfo {
    /**
     * Starts out null; getters return null until the field is set.
     */
    public SimpleStringProperty electricalRevision = new SimpleStringProperty();
    public SimpleStringProperty electricalType = new SimpleStringProperty();
    public SimpleStringProperty mechanicalRevision = new SimpleStringProperty();
    public SimpleStringProperty mechanicalType = new SimpleStringProperty();
    public SimpleStringProperty serialNumber = new SimpleStringProperty();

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
     * Compares current string values, with null equal only to null. The check is instanceof rather
     * than class equality, so subclasses can compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // Any subclass that overrides equals should keep this symmetric with the base class.
        if (!(o instanceof HardwareInfoProperty)) return false;
        final HardwareInfoProperty other = (HardwareInfoProperty) o;
        final String this$electricalRevision = this.electricalRevision.get();
        final String other$electricalRevision = other.electricalRevision.get();
        if (this$electricalRevision == null ? other$electricalRevision != null : !this$electricalRevision.equals(other$electricalRevision)) return false;
        final String this$electricalType = this.electricalType.get();
        final String other$electricalType = other.electricalType.get();
        if (this$electricalType == null ? other$electricalType != null : !this$electricalType.equals(other$electricalType)) return false;
        final String this$mechanicalRevision = this.mechanicalRevision.get();
        final String other$mechanicalRevision = other.mechanicalRevision.get();
        if (this$mechanicalRevision == null ? other$mechanicalRevision != null : !this$mechanicalRevision.equals(other$mechanicalRevision)) return false;
        final String this$mechanicalType = this.mechanicalType.get();
        final String other$mechanicalType = other.mechanicalType.get();
        if (this$mechanicalType == null ? other$mechanicalType != null : !this$mechanicalType.equals(other$mechanicalType)) return false;
        final String this$serialNumber = this.serialNumber.get();
        final String other$serialNumber = other.serialNumber.get();
        if (this$serialNumber == null ? other$serialNumber != null : !this$serialNumber.equals(other$serialNumber)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, and 43 for a null string, so two objects that are equal
        // always hash alike.
        final int PRIME = 59;
        int result = 1;
        final String $electricalRevision = this.electricalRevision.get();
        result = result * PRIME + ($electricalRevision == null ? 43 : $electricalRevision.hashCode());
        final String $electricalType = this.electricalType.get();
        result = result * PRIME + ($electricalType == null ? 43 : $electricalType.hashCode());
        final String $mechanicalRevision = this.mechanicalRevision.get();
        result = result * PRIME + ($mechanicalRevision == null ? 43 : $mechanicalRevision.hashCode());
        final String $mechanicalType = this.mechanicalType.get();
        result = result * PRIME + ($mechanicalType == null ? 43 : $mechanicalType.hashCode());
        final String $serialNumber = this.serialNumber.get();
        result = result * PRIME + ($serialNumber == null ? 43 : $serialNumber.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The printed label differs from the class name.
        return "SimpleHardwareInfoProperty(electricalRevision=" + this.electricalRevision.get() + ", electricalType=" + this.electricalType.get() + ", mechanicalRevision=" + this.mechanicalRevision.get() + ", mechanicalType=" + this.mechanicalType.get() + ", serialNumber=" + this.serialNumber.get() + ")";
    }
}
