/*
 * Holds header values copied from a LogHeaderBuilder and answers the has checks from sentinel
 * values: a non-empty address map, a start time other than -1, and an explicit flag for the time
 * offset. equals and hashCode use all four fields, so two headers built with the same values are
 * equal.
 */
package us.galbevio.gui.lib;

final class ImmutableLogHeader extends LogHeader {

    @Override
    public final boolean hasAddressMap() {
        return addressMap.size() > 0;
    }

    @Override
    public final boolean hasStartTime() {
        return startTime != -1;
    }

    @Override
    public final boolean hasAbsoluteTimeOffset() {
        return hasAbsoluteTimeOffset;
    }

    /**
     * Fields are copied once, so later builder calls don't alter this header, though the
     * AddressMap reference itself is the same object.
     */
    ImmutableLogHeader(final LogHeaderBuilder builder) {
        this.addressMap = builder.addressMap;
        this.startTime = builder.startTime;
        this.absoluteTimeOffset = builder.absoluteTimeOffset;
        this.hasAbsoluteTimeOffset = builder.hasAbsoluteTimeOffset;
    }

    @Override
    public final String toString() {
        return "LogHeader.ImmutableLogHeader("
                + "addressMap=" + this.addressMap + ", "
                + "startTime=" + this.startTime + ", "
                + "absoluteTimeOffset=" + this.absoluteTimeOffset + ", "
                + "hasAbsoluteTimeOffset=" + this.hasAbsoluteTimeOffset
                + ")";
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImmutableLogHeader)) {
            return false;
        }
        final ImmutableLogHeader that = (ImmutableLogHeader) o;
        return (this.startTime == that.startTime)
                && (this.absoluteTimeOffset == that.absoluteTimeOffset)
                && (this.hasAbsoluteTimeOffset == that.hasAbsoluteTimeOffset)
                && ((this.addressMap == null) ? (that.addressMap == null) : this.addressMap.equals(that.addressMap));
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Each long is folded by XORing its high and low halves, so the default start time -1
        // becomes 0xFFFFFFFF00000000, which truncates to int 0.
        result = result * 59 + (int) ((startTime >>> 32) ^ startTime);
        result = result * 59 + (int) ((absoluteTimeOffset >>> 32) ^ absoluteTimeOffset);
        // Distinct constants for true, false and a null map keep those cases from hashing alike.
        result = result * 59 + (hasAbsoluteTimeOffset ? 79 : 97);
        result = result * 59 + ((addressMap == null) ? 43 : addressMap.hashCode());
        return result;
    }

    @Override
    public final AddressMap getAddressMap() {
        return addressMap;
    }

    @Override
    public final long getStartTime() {
        return startTime;
    }

    @Override
    public final long getAbsoluteTimeOffset() {
        return absoluteTimeOffset;
    }

    private AddressMap addressMap;
    private long startTime;
    private long absoluteTimeOffset;
    private boolean hasAbsoluteTimeOffset;
}
