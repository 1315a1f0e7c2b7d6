/*
 * Routes each inbound byte event out over UDP and drops events that are not outgoing. A broadcast
 * id (0x3FFF) goes to every configured destination, and any other id goes to the AddressRange at
 * position id-1 of the shared address map. Sending uses one UdpClient per event source, created on
 * first use, connected to this transformer's channel and run on a daemon thread so its replies
 * flow on down the pipeline. At the end of a batch, a sweep closes clients that saw no traffic
 * since the previous sweep. The clients map, sendBuffer and header are reused across calls without
 * locking.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import us.galbevio.glue.Buffer6;

public final class ClientRouter extends AbstractChannelTransformer {

    public ClientRouter(AddressMapHolder session, List<InetSocketAddress> destinations, int sessionId) {
        this.session = session;
        this.destinations.addAll(destinations);
        this.sessionId = sessionId;
    }

    @Override
    public void onEvent(Object o, long l, boolean endOfBatch) throws Exception {
        final InputBytesEvent event = (InputBytesEvent) o;
        try {

            // The header fields are read straight after this call, so it must run first for each
            // event; destinationId and sessionKey then describe the current payload.
            encoder.write(event.array,
                    event.buffer.position(),
                    event.getLength(), header.next());

            // Ignore if not outgoing
            int id = header.destinationId;
            if (id == 0) return;
            // Broadcast packets tagged with this router's own sessionId are dropped rather than
            // sent out again.
            if (id == 0x3FFF && header.sessionKey == sessionId) return;

            // Get or create client
            UdpClient client = clients.get(event.source);
            if (client == null) {
                client = newClient(event.source);
            }
            // The sweep sets idle to true and the next sweep closes any client still idle, so a
            // client needs at least one event between two sweeps to stay open.
            client.idle = false;

            // Send to multicast
            if (id == 0x3FFF) {
                Buffer6.clear(sendBuffer);
                SubAddressCodec.writeLengthPrefixed(sessionId, 0x3FFF,
                        event.array, event.buffer.position(), event.getLength(), sendBuffer);
                Buffer6.flip(sendBuffer);
                for (InetSocketAddress address : destinations) {
                    client.send(sendBuffer, address);
                    // DatagramChannel.send consumes the buffer's remaining bytes, so without the
                    // rewind every destination after the first would get an empty datagram.
                    Buffer6.rewind(sendBuffer);
                }
            } else {
                // Checkout destination
                AddressRange destination = session.addressMap.get(id - 1);
                // An id with no map entry is dropped silently, and the idle sweep below still
                // runs.
                if (destination == null) return;

                // Send to point-to-point
                Buffer6.clear(sendBuffer);
                // Point-to-point packets carry session 0 and the destination's own sub-address
                // instead of this router's sessionId.
                SubAddressCodec.writeLengthPrefixed(0, destination.subAddress,
                        event.array, event.buffer.position(), event.getLength(), sendBuffer
                );
                Buffer6.flip(sendBuffer);
                client.send(sendBuffer, destination.address());
            }

        } catch (IOException e) {
            // A failed send or client creation is only printed, so one bad event does not stop the
            // handler or skip the sweep.
            e.printStackTrace();
        }

        // Sweep out idle connections
        long nowNanos = System.nanoTime();
        // Sweeps happen only at the end of a batch and at most about once a minute; toMinutes
        // truncates, so 90 s since the last sweep gives 1 and sweeps, while 59 s gives 0 and
        // skips.
        if (endOfBatch && TimeUnit.NANOSECONDS.toMinutes(nowNanos - lastSweepNanos) >= 1) {
            Iterator<Map.Entry<InetSocketAddress, UdpClient>> it = clients.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<InetSocketAddress, UdpClient> entry = it.next();
                if (entry.getValue().idle) {
                    // Removing through the iterator keeps the HashMap walk valid; the client is
                    // closed after it leaves the map.
                    it.remove();
                    Argument.closeQuietly(entry.getValue());
                } else {
                    entry.getValue().idle = true;
                }
            }
            lastSweepNanos = nowNanos;
        }

    }

    private UdpClient newClient(InetSocketAddress source) throws IOException {
        UdpClient client = new UdpClient(source);
        // The client is connected before its receive thread starts, so the loop in UdpClient.run
        // has this transformer's channel to publish into from its first packet.
        client.connect(getChannel());
        System.out.println("Starting new client: " + client.remoteAddress);
        DaemonThreadFactory.INSTANCE.newThread(client).start();
        // Keyed by the event source, so later events from the same source reuse this socket and
        // its local port.
        clients.put(source, client);
        return client;
    }

    private final List<InetSocketAddress> destinations = new ArrayList<>();

    private final AddressMapHolder session;
    private final int sessionId;

    private final HashMap<InetSocketAddress, UdpClient> clients = new HashMap<>(131);
    private long lastSweepNanos = System.nanoTime();

    /**
     * Shared by both send paths, each of which clears, fills and flips it before sending.
     */
    private final ByteBuffer sendBuffer = ByteBuffer.allocateDirect(1024);

    private final PacketWriter encoder = new PacketWriter();
    private final LongTracker header = new LongTracker();

}
