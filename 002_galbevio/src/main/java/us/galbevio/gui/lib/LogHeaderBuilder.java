/*
 * Collects header fields for ImmutableLogHeader, which reads them directly, and build can be
 * called more than once.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Check.checkArgument;

public final class LogHeaderBuilder {

    /**
     * The empty map, -1 and false are the absent markers that ImmutableLogHeader's has methods
     * test for.
     */
    LogHeaderBuilder() {
        addressMap = AddressMap.empty();
        startTime = -1;
        hasAbsoluteTimeOffset = false;
    }

    public LogHeaderBuilder setAddressMap(final AddressMap addressMap) {
        // An empty map would read back as absent.
        checkArgument(addressMap.size() > 0, "AddressMap can't be empty");
        this.addressMap = addressMap;
        return this;
    }

    public LogHeaderBuilder setStartTime(final long startTime) {
        // Negative times are refused, so -1 can only mean unset.
        checkArgument(startTime >= 0, "time must be positive");
        this.startTime = startTime;
        return this;
    }

    public LogHeaderBuilder setAbsoluteTimeOffset(final long absoluteTimeOffset) {
        this.absoluteTimeOffset = absoluteTimeOffset;
        this.hasAbsoluteTimeOffset = true;
        return this;
    }

    public LogHeader build() {
        return new ImmutableLogHeader(this);
    }

    AddressMap addressMap;
    long startTime;
    long absoluteTimeOffset;
    boolean hasAbsoluteTimeOffset;

}
