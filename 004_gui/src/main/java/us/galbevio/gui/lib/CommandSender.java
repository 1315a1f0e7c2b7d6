/*
 * Publishes command datagrams for a device onto the outgoing ring buffer of a "command" message
 * bus, whose events a UDP socket handler consumes. start must run before send: it connects the
 * outgoing channel to the codec, gives the codec the incoming channel for replies, and starts the
 * bus, while stop halts the bus. send claims a slot, fills its bytes from the device status,
 * encodes into them, sets destination and timestamp, then publishes the slot.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Optional;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import static us.galbevio.gui.lib.NetworkUtil.toSocketAddress;
import static us.galbevio.gui.lib.TimeUtil.nowMicros;
import static us.galbevio.gui.lib.Utils.checkArgument;
import static us.galbevio.gui.lib.Utils.checkNotNull;
import static us.galbevio.gui.lib.Utils.encode;

public final class CommandSender {

    private MessageBus commandChannels = MessageBus.create("command");
    private Channel<OutputBytesEvent> outgoingChannel = commandChannels.outgoing();
    private Channel<InputBytesEvent> incomingChannel = commandChannels.incoming();
    private DatagramEventHandler codec = new UdpSocketHandler();

    /**
     * An absent address makes this a no-op, so callers can pass an unresolved selection without
     * checking it first.
     */
    public final void send(Optional<InetAddress> address, NanoDevice device) {
        if (address.isPresent()) send(address.get(), device);
    }

    public final void send(InetAddress address, NanoDevice device) {
        // Both null and the empty placeholder address are rejected before any ring slot is
        // claimed.
        checkArgument(!checkNotNull(address).equals(IpAddresses.EMPTY_ADDRESS), "Address can't be empty");
        checkNotNull(device);

        InetSocketAddress destination = toSocketAddress(address);
        long timestamp = nowMicros();
        // Claims the next ring-buffer sequence; the event in that slot is filled in place and is
        // only released to consumers by the publish call below.
        long sequence = outgoingChannel.ringBuffer.next();
        OutputBytesEvent event = outgoingChannel.get(sequence);
        byte[] bytes = event.bytes;
        int length = event.bytes.length;
        device.status.write(bytes, 0, length);
        // The value returned by encode becomes the event's limit.
        event.setLimit(encode(device.params, device.status));
        event.destination = destination;
        event.timestamp = timestamp;
        // Publishing comes last so that the bytes, destination and timestamp are all written
        // before consumers can see the slot.
        outgoingChannel.publish(sequence);
    }

    @PostConstruct
    public final void start() {
        outgoingChannel.connect(codec);
        codec.setChannel(incomingChannel);
        commandChannels.start();
    }

    @PreDestroy
    public final void stop() {
        commandChannels.stop();
    }

}
