/*
 * Holds five hardware description strings in mutable fields so one instance can be refilled
 * repeatedly instead of allocating a new object for each update. The constructor sets every field
 * to an empty string, and copyFrom then overwrites all five from any HardwareInfo source. equals,
 * hashCode and toString read the same five fields through the getters, so two instances are equal
 * exactly when all five strings match.
 */
package us.galbevio.gui.lib;

/**
 * SimpleHardwareInfo implementation to use as a POJO replacement with minimal garbage collection
 */
public final class SimpleHardwareInfo implements HardwareInfo {

    /**
     * Not null after construction, but copyFrom stores whatever the source returns, so any of the
     * five fields can become null; equals and hashCode accept that.
     */
    private String electricalRevision;
    private String electricalType;
    private String mechanicalRevision;
    private String mechanicalType;
    private String serialNumber;

    /**
     * Starting from empty strings means the getters return empty text, not null, before the first
     * copy.
     */
    public SimpleHardwareInfo() {
        clear();
    }

    @Override
    public final String getElectricalRevision() {
        return electricalRevision;
    }

    @Override
    public final String getElectricalType() {
        return electricalType;
    }

    @Override
    public final String getMechanicalRevision() {
        return mechanicalRevision;
    }

    @Override
    public final String getMechanicalType() {
        return mechanicalType;
    }

    @Override
    public final String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Overwrites all five fields from other, calling each getter once. The strings are shared by
     * reference, which cannot leak changes because Java strings are immutable. A null other throws
     * NullPointerException at the first getter, before any field changes.
     */
    public final void copyFrom(HardwareInfo other) {
        this.electricalRevision = other.getElectricalRevision();
        this.electricalType = other.getElectricalType();
        this.mechanicalRevision = other.getMechanicalRevision();
        this.mechanicalType = other.getMechanicalType();
        this.serialNumber = other.getSerialNumber();
    }

    /**
     * Package-private so SimpleInfo, in the same package, can reset this part; it restores the
     * same empty-string state the constructor sets.
     */
    final void clear() {
        this.electricalRevision = "";
        this.electricalType = "";
        this.mechanicalRevision = "";
        this.mechanicalType = "";
        this.serialNumber = "";
    }

    @java.lang.Override
    public final boolean equals(final java.lang.Object o) {
        // Identity short-circuit first; the instanceof test also returns false for null. Each
        // field then uses a null-safe comparison: both null counts as equal, and exactly one null
        // does not.
        if (o == this) return true;
        if (!(o instanceof SimpleHardwareInfo)) return false;
        final SimpleHardwareInfo other = (SimpleHardwareInfo) o;
        final java.lang.Object thisElectricalRevision = this.getElectricalRevision();
        final java.lang.Object otherElectricalRevision = other.getElectricalRevision();
        if (thisElectricalRevision == null ? otherElectricalRevision != null : !thisElectricalRevision.equals(otherElectricalRevision))
            return false;
        final java.lang.Object thisElectricalType = this.getElectricalType();
        final java.lang.Object otherElectricalType = other.getElectricalType();
        if (thisElectricalType == null ? otherElectricalType != null : !thisElectricalType.equals(otherElectricalType))
            return false;
        final java.lang.Object thisMechanicalRevision = this.getMechanicalRevision();
        final java.lang.Object otherMechanicalRevision = other.getMechanicalRevision();
        if (thisMechanicalRevision == null ? otherMechanicalRevision != null : !thisMechanicalRevision.equals(otherMechanicalRevision))
            return false;
        final java.lang.Object thisMechanicalType = this.getMechanicalType();
        final java.lang.Object otherMechanicalType = other.getMechanicalType();
        if (thisMechanicalType == null ? otherMechanicalType != null : !thisMechanicalType.equals(otherMechanicalType))
            return false;
        final java.lang.Object thisSerialNumber = this.getSerialNumber();
        final java.lang.Object otherSerialNumber = other.getSerialNumber();
        if (thisSerialNumber == null ? otherSerialNumber != null : !thisSerialNumber.equals(otherSerialNumber))
            return false;
        return true;
    }

    @java.lang.Override
    public final int hashCode() {
        // Folds each field in order as result = result * 59 + h, with a null field adding 43
        // instead of its hash. Field order changes the result, equal objects get equal hashes, and
        // int overflow simply wraps around.
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object electricalRevision = this.getElectricalRevision();
        result = result * PRIME + (electricalRevision == null ? 43 : electricalRevision.hashCode());
        final java.lang.Object electricalType = this.getElectricalType();
        result = result * PRIME + (electricalType == null ? 43 : electricalType.hashCode());
        final java.lang.Object mechanicalRevision = this.getMechanicalRevision();
        result = result * PRIME + (mechanicalRevision == null ? 43 : mechanicalRevision.hashCode());
        final java.lang.Object mechanicalType = this.getMechanicalType();
        result = result * PRIME + (mechanicalType == null ? 43 : mechanicalType.hashCode());
        final java.lang.Object serialNumber = this.getSerialNumber();
        result = result * PRIME + (serialNumber == null ? 43 : serialNumber.hashCode());
        return result;
    }

    @java.lang.Override
    public final java.lang.String toString() {
        // Prints the raw values; a null field appears as the text null through string
        // concatenation.
        return "SimpleHardwareInfo(electricalRevision=" + this.getElectricalRevision() +
                ", electricalType=" + this.getElectricalType() +
                ", mechanicalRevision=" + this.getMechanicalRevision() +
                ", mechanicalType=" + this.getMechanicalType() +
                ", serialNumber=" + this.getSerialNumber() + ")";
    }

}
