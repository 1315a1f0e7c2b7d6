package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BinarySinkTest {

    @Test
    void streamSinkWritesInItsByteOrderAndCannotSeek() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BinaryOutput out = AppSettings.wrap(bytes, 6);
        out.writeShort((short) 0x0102);
        out.withOrder(ByteOrder.LITTLE_ENDIAN).writeInt(0x03040506);
        out.writeInts(new int[]{7, 8}, 2); // more than the 8-byte scratch in one call
        assertEquals(14, out.position());
        assertArrayEquals(new byte[]{1, 2, 6, 5, 4, 3, 7, 0, 0, 0, 8, 0, 0, 0}, bytes.toByteArray());
        assertThrows(IllegalStateException.class, () -> out.seek(0));
    }

    @Test
    void deflatedOutputInflatesBack() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BinaryOutput out = AppSettings.wrap(bytes, 64).withDeflater(new Deflater());
        for (int i = 0; i < 1000; i++) {
            out.writeInt(i);
        }
        out.close();
        try (DataInputStream in = new DataInputStream(new InflaterInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())))) {
            for (int i = 0; i < 1000; i++) {
                assertEquals(i, in.readInt());
            }
        }
    }

    @Test
    void fileWriterFlushesBeforeSeekingAndOnClose(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("out.bin");
        BufferedFileWriter out = new BufferedFileWriter(
                FileChannel.open(file, StandardOpenOption.CREATE, StandardOpenOption.WRITE), ByteBuffer.allocateDirect(4));
        out.writeBytes(new byte[]{1, 2, 3, 4, 5, 6}, 0, 6);
        assertEquals(6, out.position());
        out.seek(1);
        out.writeByte((byte) 9);
        out.close();
        assertArrayEquals(new byte[]{1, 9, 3, 4, 5, 6}, Files.readAllBytes(file));
    }
}
