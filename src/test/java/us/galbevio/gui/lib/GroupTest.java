package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The group's log: packets of its modules (through its event handler) go to the file after the
 * address map; packets of other modules do not.
 */
class GroupTest {

    @TempDir
    File dir;

    private static InputBytesEvent packet(InetSocketAddress source, byte... payload) {
        InputBytesEvent event = new FeedbackInputBytesEventFactory().create();
        event.copyFrom(payload, 0, payload.length);
        event.source = source;
        event.rxTimestamp = 1234;
        return event;
    }

    @Test
    void logsOnlyTheGroupsPackets() throws Exception {
        InetSocketAddress module = new InetSocketAddress("127.0.0.1", 16665);
        InputBytesEvent own = packet(module, (byte) 1, (byte) 2, (byte) 3);
        InputBytesEvent other = packet(new InetSocketAddress("127.0.0.2", 16665), (byte) 9);
        SocketEndpoint address = SocketEndpoint.of(module, own.checksum());
        Group group = Group.create(AddressGroup.of(address)).start();
        try {
            File file = new File(dir, "group.hebilog");
            group.startLogging(file, LogHeader.newBuilder().setStartTime(77).build());
            group.eventHandler.onEvent(other, 0, true);
            group.eventHandler.onEvent(own, 1, true);
            // The disk ring writes (and flushes) on its own thread.
            for (int i = 0; i < 100 && file.length() < 28 + 27; i++) Thread.sleep(50);
            assertEquals(file, group.getLogFile());

            ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            assertEquals(LogFormat.AddressMapFormat, in.getInt());
            in.getShort();
            assertEquals(1, in.getShort());
            assertEquals(address.toPackedLong(), in.getLong());
            assertEquals(LogFormat.StartTimeFormat, in.getInt());
            assertEquals(77, in.getLong());
            assertEquals(PayloadType.toTag(PayloadType.Feedback), in.getInt());
            assertEquals(address.toPackedLong(), in.getLong());
            assertEquals(3, in.getInt());
            assertEquals(1234, in.getLong());
            byte[] payload = new byte[3];
            in.get(payload);
            assertArrayEquals(new byte[]{1, 2, 3}, payload);
            assertEquals(0, in.remaining());
        } finally {
            group.shutdown();
        }
    }

    @Test
    void refusesAHeaderWithAnAddressMap() {
        SocketEndpoint address = SocketEndpoint.of(new InetSocketAddress("127.0.0.1", 16665), 1);
        Group group = Group.create(AddressGroup.of(address));
        LogHeader header = LogHeader.newBuilder().setAddressMap(AddressGroup.of(address).toAddressMap()).build();
        assertThrows(IllegalArgumentException.class, () -> group.startLogging(new File(dir, "x.hebilog"), header));
    }

}
