package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Simple ModuleIdentity wrapper that copies information instead of providing a simple view of the original data
 *
 */
@ToString
@EqualsAndHashCode
public final class SimpleHardwareInfo implements ModuleIdentity {

    /**
     * The constructor runs clear() so a new instance starts with empty strings rather than nulls,
     * matching the state clear() restores.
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
     * Value of this variable will be copied into the .field member variables.
     * <p>
     * Sets .field variables  = .resource variables.
     *
     * @param resource (contains values that will be used to set .field variables)
     */
    public final void copyFrom(ModuleIdentity resource) {

        // Strings are immutable, so copying the references is enough to make this instance
        // independent of the source's later changes.
        this.electricalRevision = resource.getElectricalRevision();

        this.electricalType = resource.getElectricalType();

        this.mechanicalRevision = resource.getMechanicalRevision();

        this.mechanicalType = resource.getMechanicalType();

        this.serialNumber = resource.getSerialNumber();

    }
    
    /**
     * Resets all fields to their default values.
     */
    final void clear() {

        // Empty strings rather than null keep the getters from ever returning null unless copyFrom
        // copies a null in.
        this.electricalRevision = "";

        this.electricalType = "";

        this.mechanicalRevision = "";

        this.mechanicalType = "";

        this.serialNumber = "";

    }

    /**
     * Lombok builds equals, hashCode and toString from these fields, so any field added here
     * changes equality.
     */
    private java.lang.String electricalRevision;
    private java.lang.String electricalType;
    private java.lang.String mechanicalRevision;
    private java.lang.String mechanicalType;
    private java.lang.String serialNumber;

}
