package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A scan session written as a .mapslog: recognised by LogType, header and entries read back in order. */
class MapslogWriteTest {

    @Test
    void sessionIsDetectedAndEntriesReadBack(@TempDir Path dir) throws Exception {
        LogWriter writer = LogWriter.create();
        assertNull(writer.finish());
        File file = dir.resolve("scan.mapslog").toFile();
        SessionMessage header = LogWriter.newMessage().setStringField("MAPS Feedback Log");
        writer.write(file, header);
        InetSocketAddress controller = new InetSocketAddress("127.0.0.1", 16669);
        byte[] request = {0x1a, 0x00};
        byte[] response = {0x08, 0x05};
        writer.log(100, controller, MessageType.MapsRequest, ByteBuffer.wrap(request));
        writer.log(250, controller, ByteBuffer.wrap(response));
        assertEquals(file, writer.finish());
        writer.log(300, controller, ByteBuffer.wrap(response)); // dropped: no file open

        assertEquals(LogType.Mapslog, LogType.detect(file));
        byte[] bytes = Files.readAllBytes(file.toPath());
        CodedInput input = CodedInput.newInstance(Arrays.copyOfRange(bytes, 4, bytes.length));
        SessionMessage readHeader = SessionMessage.create();
        input.readMessage(readHeader);
        assertEquals(header, readHeader);
        FileMessage entry = FileMessage.create();
        input.readMessage(entry);
        assertEquals(MessageType.MapsRequest, entry.getPayloadType());
        assertEquals(100, entry.timestamp);
        assertArrayEquals(request, input.readBytes());
        entry.clear();
        input.readMessage(entry);
        assertEquals(MessageType.MapsResponse, entry.getPayloadType());
        assertEquals(250, entry.timestamp);
        assertArrayEquals(response, input.readBytes());
        assertTrue(input.isAtEnd());
    }
}
