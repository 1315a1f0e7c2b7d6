/*
 * Keeps firmware details, four strings and a FirmwareType3 mode, behind the FirmwareInfo getters.
 * The instance initializer calls clear(), so a new object starts with empty strings and
 * FirmwareType3.Unknown. copyFrom then replaces every field with the values another FirmwareInfo
 * returns, and equals, hashCode and toString cover all five.
 */
package us.galbevio.gui.lib;

public final class SimpleFirmwareInfo implements FirmwareInfo {
    
    /**
     * Only clear and copyFrom assign these fields; a source that returns null leaves the matching
     * field null.
     */
    private String revision;
    private String type;
    private String applicationHash;
    private String bootloaderHash;
    private FirmwareType3 mode;

    {
        // Make sure everything is initialized
        clear();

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
    public final FirmwareType3 getMode() {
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
     * Copies the values of the specified source.
     * 
     * @param src
     *            the source of the data
     */
    public final void copyFrom(FirmwareInfo src) {
        // Immutable values
        applicationHash = src.getApplicationHash();
        // Only references are copied and no value is checked, so this object mirrors src exactly,
        // nulls included.
        bootloaderHash = src.getBootloaderHash();
        mode = src.getMode();
        revision = src.getRevision();
        type = src.getType();

    }

    /**
     * Package-private reset used by the instance initializer; it gives every field a non-null
     * value.
     */
    final void clear() {
        // Immutable values
        applicationHash = "";
        bootloaderHash = "";
        mode = FirmwareType3.Unknown;
        revision = "";
        type = "";

    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleFirmwareInfo)) return false;
        SimpleFirmwareInfo other = (SimpleFirmwareInfo) o;
        // Each field is null-checked because copyFrom can store null; otherwise the value's own
        // equals decides.
        if (this.applicationHash == null ? other.applicationHash != null : !this.applicationHash.equals(other.applicationHash)) return false;
        if (this.bootloaderHash == null ? other.bootloaderHash != null : !this.bootloaderHash.equals(other.bootloaderHash)) return false;
        if (this.mode == null ? other.mode != null : !this.mode.equals(other.mode)) return false;
        if (this.revision == null ? other.revision != null : !this.revision.equals(other.revision)) return false;
        if (this.type == null ? other.type != null : !this.type.equals(other.type)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the five fields in the same order as equals, as result * 59 plus each hash or 43
        // for null, so equal objects share a code.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.applicationHash == null ? 43 : this.applicationHash.hashCode());
        result = result * PRIME + (this.bootloaderHash == null ? 43 : this.bootloaderHash.hashCode());
        result = result * PRIME + (this.mode == null ? 43 : this.mode.hashCode());
        result = result * PRIME + (this.revision == null ? 43 : this.revision.hashCode());
        result = result * PRIME + (this.type == null ? 43 : this.type.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleFirmwareInfo(applicationHash=" + this.applicationHash + ", bootloaderHash=" + this.bootloaderHash + ", mode=" + this.mode + ", revision=" + this.revision + ", type=" + this.type + ")";
    }
}
