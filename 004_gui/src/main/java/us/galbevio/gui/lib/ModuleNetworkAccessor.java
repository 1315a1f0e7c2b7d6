/*
 * Decodes the message's option counters into a MAC address, three InetAddress values and device
 * identifiers. Flags in bits decide which identifiers are present.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.List;

final class ModuleNetworkAccessor implements NetworkInfo4 {

    @Override
    public final MacAddress getHost() {
        return HexFormatter.fromLong(network.time);
    }

    @Override
    public final InetAddress getLocalAddress() {
        return IpAddresses.intToAddress(network.channel);
    }

    @Override
    public final InetAddress getGatewayAddress() {
        return IpAddresses.intToAddress(network.slot);
    }

    @Override
    public final InetAddress getBroadcastAddress() {
        return IpAddresses.intToAddress(network.mode);
    }

    @Override
    public final LongId getPrimaryDevice() {
        // When bit 0x10 is clear the result is LongId.ZERO rather than null.
        return (network.bits & 0x10) != 0 ? LongId.of(network.start) : LongId.ZERO;
    }

    @Override
    public final void setDevices(final List<LongId> list) {
        // The list is cleared first, so it ends up empty when bit 0x20 is clear. With bits = 0x20,
        // end = 5 and values = {7, 9} it becomes [5, 7, 9], and with values null it is only [5].
        list.clear();
        if ((network.bits & 0x20) == 0) return;
        list.add(LongId.of(network.end));
        long[] values = network.values;
        if (values == null || values.length == 0) return;
        for (int i = 0; i < values.length; i++) {
            list.add(LongId.of(values[i]));
        }
    }

    private Counters network;

    private ModuleInfo4 module;

    ModuleNetworkAccessor(ModuleInfo4 module) {
        this.module = module;
        this.network = this.module.msg.getOptions();
    }

}
