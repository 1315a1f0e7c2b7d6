/*
 * Stores five hardware identification strings for a device; they start as empty strings, and
 * copyFrom replaces all of them from another HardwareInfo.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleHardwareInfo implements HardwareInfo {

    /** Electrical revision string. */
    @Getter private String electricalRevision;

    /** Electrical type string. */
    @Getter private String electricalType;

    /** Mechanical revision string. */
    @Getter private String mechanicalRevision;

    /** Mechanical type string. */
    @Getter private String mechanicalType;

    /** Serial number string. */
    @Getter private String serialNumber;

    public SimpleHardwareInfo() {
        reset();
    }

    /**
     * Assigns the source's string references directly, so a null returned by any source getter is
     * stored as null and replaces the empty default.
     */
    public final void copyFrom(HardwareInfo hardware) {
        this.electricalRevision = hardware.getElectricalRevision();
        this.electricalType = hardware.getElectricalType();
        this.mechanicalRevision = hardware.getMechanicalRevision();
        this.mechanicalType = hardware.getMechanicalType();
        this.serialNumber = hardware.getSerialNumber();
    }

    /**
     * Uses empty strings rather than null, so a fresh or reset instance returns a non-null value
     * from every getter.
     */
    final void reset() {
        electricalRevision = "";
        electricalType = "";
        mechanicalRevision = "";
        mechanicalType = "";
        serialNumber = "";
    }

}
