/*
 * On each call, sets a new sequence number on one request message, encodes it for every configured
 * endpoint into reserved output events, and then publishes them together. The two factories differ
 * only in which request flags the message carries. run lets a scheduler trigger sendAll.
 * setAddresses swaps in a deduplicated list that the next sendAll picks up.
 */
package us.galbevio.gui.lib;

import java.util.List;

import static us.galbevio.glue.Buffer6.clear;
import static us.galbevio.glue.Buffer6.flip;
import static us.galbevio.gui.lib.Checks.checkNotNull;

/**
 * Encodes data and writes it to a RingBuffer.
 */
public final class BatchSender extends ChannelBinding<OutputBytesEvent> implements Runnable {

    /**
     * Requests network, device config, base, tool, device info and app info data, whereas create
     * requests only tool data.
     */
    public static BatchSender createFast() {
        final MessageBundle bundle = new MessageBundle();
        bundle.message.setNetworkRequest(true).setDeviceConfigRequest(true).setBaseRequest(true)
                .setToolRequest(true);
        bundle.message.setDeviceInfoRequest(true).setAppInfoRequest(true);
        return new BatchSender(bundle);
    }

    public static BatchSender create() {
        MessageBundle bundle = new MessageBundle();
        bundle.message.setToolRequest(true);
        return new BatchSender(bundle);
    }

    // Request message and its encoder
    private final MessageBundle bundle;

    // Addresses
    public volatile List<SocketEndpoint> addresses = Lists.withCapacity(1);

    // Sequence number
    private long tx = 0;

    private BatchSender(MessageBundle bundle) {
        this.bundle = checkNotNull(bundle);
    }

    public final void sendAll() {
        final List<SocketEndpoint> addresses = this.addresses; // sync
        final int size = addresses.size();
        if (size == 0)
            return;

        // reserve events for writing
        final long start = Clock.monotonicMicros();
        final EventPoller<OutputBytesEvent> poller = getOutputChannel().poller;
        // Slots lo..hi are filled from hi downward as hi - i; e.g. size 3 and hi 10 give lo 8 and
        // slots 10, 9, 8.
        final long hi = poller.reserve(size);
        final long lo = hi - (size - 1);

        byte[] cachedBuf = null;
        int cachedLength = 0;
        int cachedPort = -1;
        // One sequence number per batch, shared by every endpoint's copy.
        bundle.message.mutableContents().setSequenceNumber(tx++);
        for (int i = 0; i < size; i++) {
            final SocketEndpoint address = addresses.get(i);

            // setup destination
            final OutputBytesEvent buffer = poller.get(hi - i);
            buffer.destination = address.socketAddress;
            buffer.timestamp = start;

            // encode
            if (address.port == cachedPort) {
                // An endpoint with the same port as the last encoded one reuses those bytes from
                // the earlier event's array, which stays unpublished until publish. Ports 1, 1, 2,
                // 1 give encode, copy, encode, encode.
                clear(buffer.buffer);
                buffer.buffer.put(cachedBuf, 0, cachedLength);
                flip(buffer.buffer);
            } else {
                cachedBuf = buffer.array;
                cachedPort = address.port;
                bundle.message.mutableContents().setTxTime(start);
                cachedLength = bundle.encoder.encode(cachedBuf, 0, cachedBuf.length, cachedPort, bundle.message);
                buffer.setLength(cachedLength);
            }

        }

        // Publishing the whole range at once makes all copies visible together.
        poller.publish(lo, hi);

    }

    @Override
    public final void run() {
        sendAll();
    }

    //// Configuration

    public final BatchSender setAddresses(List<SocketEndpoint> addresses) {
        // Keeps the first occurrence of each equal endpoint in its original order. The volatile
        // field is replaced in a single write, so a running sendAll keeps its own snapshot.
        final List<SocketEndpoint> safe = Lists.withCapacity(addresses.size());
        for (SocketEndpoint address : addresses) {
            if (!safe.contains(address)) {
                safe.add(address);
            }
        }
        this.addresses = safe;
        return this;
    }

}
