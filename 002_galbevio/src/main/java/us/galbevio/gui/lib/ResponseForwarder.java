/*
 * Turns each feedback packet into a reply on the shared address map. It looks up the sender's
 * address and sub-address, appending it when unseen, and re-encodes the payload with that entry's
 * 1-based position as sub-address. The message then goes to downstream with the packet's address
 * as destination. ClientRouter reads the same map, so the position handed out here is what later
 * outbound packets use to reach this sender.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

import us.galbevio.glue.Buffer6;

public final class ResponseForwarder implements EventSink {

    public ResponseForwarder(AddressMapHolder session
    ) {
        this.session = session;
    }

    @Override
    public void onEvent(Object o, long sequence, boolean endOfBatch) throws Exception {
        FeedbackPacket event = (FeedbackPacket) o;

        // Create header
        AddressMapHolder session = this.session;
        InetSocketAddress sender = event.sender;
        int senderSubAddress = event.subAddress();
        AddressMap addressMap = session.addressMap;
        // -1 means this address and sub-address pair has no entry yet.
        int index = addressMap.indexOf(sender, senderSubAddress);
        if (index == -1) {
            // Register a previously unknown sender
            int size = addressMap.size();
            // A new AddressMap one entry longer replaces the old one instead of being changed in
            // place; with 3 known senders, the newcomer gets index 3.
            AddressRange[] endpoints = new AddressRange[size + 1];
            for (int i = 0; i < size; i++) {
                endpoints[i] = addressMap.get(i);
            }
            index = size;
            endpoints[index] = AddressRange.of(sender, senderSubAddress);
            session.addressMap = AddressMap.of(endpoints);
        }
        // Kept 1-based because ClientRouter treats id 0 as not outgoing and looks up id-1; index 3
        // becomes sub-address 4.
        int subAddress = index + 1;

        // Invert sub-address
        Buffer6.clear(message.buffer);
        SubAddressCodec.writeLengthPrefixed(
                subAddress, 0x00,
                event.array, event.buffer.position(), event.getLength(),
                message.buffer
        );
        Buffer6.flip(message.buffer);
        message.timestamp = Timestamps.monotonicMicros();
        message.destination = event.address;
        // Every reply is passed on as the end of its own batch.
        downstream.onEvent(message, sequence, true);
    }

    /**
     * Set by UdpGateway after construction and must be set before the first packet arrives.
     */
    EventHandler2<OutputBytesEvent> downstream;
    private AddressMapHolder session;
    /**
     * One message object is reused for every packet, so downstream must finish with it before the
     * next onEvent call.
     */
    private OutputBytesEvent message = new OutputBytesEventFactory().create();

}
