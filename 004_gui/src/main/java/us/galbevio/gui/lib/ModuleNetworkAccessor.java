package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.List;
import lombok.val;

final class ModuleNetworkAccessor implements NetworkInfo {

    @Override
    public final MacAddress getHost() {
        return HexFormatter.toMacAddress(network.getTime());
    }

    @Override
    public final InetAddress getLocalAddress() {
        return IpAddresses.toInetAddress(network.getChannel());
    }

    @Override
    public final InetAddress getGatewayAddress() {
        return IpAddresses.toInetAddress(network.getSlot());
    }

    @Override
    public final InetAddress getBroadcastAddress() {
        return IpAddresses.toInetAddress(network.getMode());
    }

    @Override
    public final LongId getPrimaryDevice() {
        // Returns LongId.ZERO rather than null when flagA is clear.
        return network.flagA() ? LongIds.toLongId(network.getStart()) : LongId.ZERO;
    }

    @Override
    public final void setDevices(final List<LongId> list) {
        // The caller's list is always cleared first, so it ends empty when flagB is clear.
        list.clear();
        if (!network.flagB()) return;
        // The end value goes first, then every entry of values in order; a null or empty array
        // adds nothing more.
        list.add(LongIds.toLongId(network.getEnd()));
        val values = network.getValues();
        if (values == null || values.length == 0) return;
        for (int i = 0; i < values.length; i++) {
            list.add(LongIds.toLongId(values[i]));
        }
    }

    private Counters network;

    private ModuleInfo2 module;

    ModuleNetworkAccessor(ModuleInfo2 module) {
        this.module = module;
        this.network = this.module.msg.getOptions();
    }

}
