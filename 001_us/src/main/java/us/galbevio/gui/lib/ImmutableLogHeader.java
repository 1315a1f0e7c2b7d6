/*
 * Holds the values taken from a LogHeaderBuilder and reports each optional part through a presence
 * check. The address map counts as present only when it is non-empty. The start time counts as
 * present when it differs from the builder's -1 default. The offset relies on an explicit flag,
 * because any long, zero included, is a valid offset. equals and hashCode cover all four fields.
 */
package us.galbevio.gui.lib;

final class ImmutableLogHeader extends LogHeader {


    @Override
    public final boolean hasAddressMap() {
        // A map left at the builder's empty default is reported as absent.
        return addressMap.size() > 0;
    }

    @Override
    public final boolean hasStartTime() {
        // -1 is the builder's marker for a start time that was never set.
        return startTime != -1;
    }

    @Override
    public final boolean hasAbsoluteTimeOffset() {
        return hasAbsoluteTimeOffset;
    }

    /**
     * Fields are copied once here, so later setter calls on the builder do not change this header.
     */
    ImmutableLogHeader(LogHeaderBuilder builder) {
        this.addressMap = builder.addressMap;
        this.startTime = builder.startTime;
        this.absoluteTimeOffset = builder.absoluteTimeOffset;
        this.hasAbsoluteTimeOffset = builder.hasAbsoluteTimeOffset;
    }

    private AddressGroup addressMap;
    private long startTime;
    private long absoluteTimeOffset;
    private boolean hasAbsoluteTimeOffset;

    @Override
    public final String toString() {
        return "LogHeader.ImmutableLogHeader(addressMap=" + this.addressMap + ", startTime=" + this.startTime
                + ", absoluteTimeOffset=" + this.absoluteTimeOffset + ", hasAbsoluteTimeOffset="
                + this.hasAbsoluteTimeOffset + ")";
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        // Because of the instanceof check, another LogHeader subclass with the same values is
        // never equal to this header.
        if (!(o instanceof ImmutableLogHeader)) return false;
        final ImmutableLogHeader other = (ImmutableLogHeader) o;
        final Object this$addressMap = this.addressMap;
        final Object other$addressMap = other.addressMap;
        if (this$addressMap == null ? other$addressMap != null : !this$addressMap
                .equals(other$addressMap)) return false;
        if (this.startTime != other.startTime) return false;
        if (this.absoluteTimeOffset != other.absoluteTimeOffset) return false;
        if (this.hasAbsoluteTimeOffset != other.hasAbsoluteTimeOffset) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $addressMap = this.addressMap;
        result = result * PRIME + ($addressMap == null ? 43 : $addressMap.hashCode());
        final long $startTime = this.startTime;
        // Each long is folded into an int by XORing its high and low 32-bit halves, so both halves
        // affect the hash.
        result = result * PRIME + (int) ($startTime >>> 32 ^ $startTime);
        final long $absoluteTimeOffset = this.absoluteTimeOffset;
        result = result * PRIME + (int) ($absoluteTimeOffset >>> 32 ^ $absoluteTimeOffset);
        // Distinct constants for true and false keep the flag in the hash.
        result = result * PRIME + (this.hasAbsoluteTimeOffset ? 79 : 97);
        return result;
    }

    @Override
    public final AddressGroup getAddressMap() {
        return this.addressMap;
    }

    @Override
    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public final long getAbsoluteTimeOffset() {
        return this.absoluteTimeOffset;
    }
}
