package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The older generation's request sender: one send cycle publishes one length-prefixed trace
 * record per distinct target, all with the cycle's sequence number and the requested parts.
 */
class PacketSenderTest {

    @Test
    void publishesOneRequestPerDistinctTarget() throws Exception {
        PoolChannel<OutputBytesEvent> channel = PoolChannel.newBuilder("requests", new OutputBytesEventFactory()).build();
        PacketSender sender = PacketSender.create();
        sender.connect(channel);
        InetSocketAddress a = new InetSocketAddress("127.0.0.1", 16665);
        InetSocketAddress b = new InetSocketAddress("127.0.0.2", 16665);
        sender.setTargets(List.of(a, b, a));

        sender.sendPackets();
        sender.sendPackets();

        // two cycles of two targets (the repeated address is sent once per cycle)
        assertEquals(b, channel.get(0).destination);
        assertEquals(a, channel.get(1).destination);
        for (int slot = 0; slot < 4; slot++) {
            TraceRecord request = decode(channel.get(slot));
            assertTrue(request.locked && request.visible && request.verified && request.flagged && request.ready);
            assertEquals(slot / 2, request.getHeader().updatedAt);
        }
    }

    private static TraceRecord decode(OutputBytesEvent event) throws Exception {
        byte[] bytes = event.array;
        int length = (bytes[0] & 0xff) << 8 | bytes[1] & 0xff;
        assertEquals(event.remaining(), 2 + length);
        TraceRecord record = new TraceRecord();
        record.mergeFrom(CodedInput.newInstance(bytes, 2, length));
        return record;
    }
}
