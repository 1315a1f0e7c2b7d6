/*
 * Holds a mutable copy of firmware details behind the FirmwareInfo getters. The constructor resets
 * every field, and copyFrom later overwrites all five fields from another FirmwareInfo.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public final class SimpleFirmwareInfo implements FirmwareInfo {

    public SimpleFirmwareInfo() {
        reset();
    }

    @Override
    public final String getApplicationHash() {
        return applicationHash;
    }

    @Override
    public final String getBootloaderHash() {
        return bootloaderHash;
    }

    @Override
    public final FirmwareMode getMode() {
        return mode;
    }

    @Override
    public final String getRevision() {
        return revision;
    }

    @Override
    public final String getType() {
        return type;
    }

    /**
     * Copies field by field. Lombok's equals compares all five fields, so a copy equals another
     * copy taken from the same source.
     */
    public final void copyFrom(FirmwareInfo info) {
        applicationHash = info.getApplicationHash();
        bootloaderHash = info.getBootloaderHash();
        mode = info.getMode();
        revision = info.getRevision();
        type = info.getType();
    }

    /**
     * Package-private. It sets the defaults that getters return before any copyFrom: empty strings
     * rather than null, and an Unknown mode.
     */
    final void reset() {
        applicationHash = "";
        bootloaderHash = "";
        mode = FirmwareMode.Unknown;
        revision = "";
        type = "";
    }

    private String applicationHash;
    private String bootloaderHash;
    private FirmwareMode mode;
    private String revision;
    private String type;

}
