/*
 * Collects log header values and freezes them into an ImmutableLogHeader with build.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.checkArgument;

public final class LogHeaderBuilder {
    /**
     * Defaults to an empty group, so hasAddressMap reports false until a non-empty map is set.
     */
    AddressGroup addressMap = AddressGroup.empty();
    public final LogHeaderBuilder setAddressMap(AddressGroup addressMap) {
        checkArgument(addressMap.size() > 0, "AddressMap can't be empty");
        this.addressMap = addressMap;
        return this;
    }

    /**
     * -1 means unset; there is no setter, so the value is assigned directly within the package,
     * for example by LogReader.
     */
    long startTime = -1;

    long absoluteTimeOffset;
    boolean hasAbsoluteTimeOffset = false;
    public final LogHeaderBuilder setAbsoluteTimeOffset(long absoluteTimeOffset) {
        this.absoluteTimeOffset = absoluteTimeOffset;
        hasAbsoluteTimeOffset = true;
        return this;
    }

    public final LogHeader build() {
        return new ImmutableLogHeader(this);
    }
}
