package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFormatTest {

    @TempDir
    Path dir;

    @Test
    void writtenHeaderAndEntriesReadBack() throws IOException {
        AddressRange first = AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 1);
        AddressRange second = AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 2);
        LogHeader header = LogHeader.newBuilder()
                .setAddressMap(AddressMap.of(first, second))
                .setStartTime(1_000_000L)
                .setAbsoluteTimeOffset(-42L)
                .build();

        ByteBuffer out = ByteBuffer.allocate(1024);
        LogFormat.writeHeader(header, out);
        byte[] feedback = {1, 2, 3};
        byte[] info = {9, 8, 7, 6};
        LogFormat.writeEntry(PayloadType.Feedback, 1_000_100L, second.key(), feedback, 0, feedback.length, out);
        LogFormat.writeEntry(PayloadType.Info, 1_000_200L, first.key(), info, 0, info.length, out);
        File file = dir.resolve("test.hebilog").toFile();
        Files.write(file.toPath(), Arrays.copyOf(out.array(), out.position()));

        assertEquals(LogType.Hebilog, LogType.detect(file));
        try (LogReader reader = LogReader.open(file)) {
            LogHeader read = reader.readHeader();
            assertEquals(2, read.getAddressMap().size());
            assertEquals(1, read.getAddressMap().indexOfKey(second.key()));
            assertEquals(1_000_000L, read.getStartTime());
            assertTrue(read.hasAbsoluteTimeOffset());
            assertEquals(-42L, read.getAbsoluteTimeOffset());

            LogEntry entry = LogEntry.create();
            assertTrue(reader.findEntryFormat());
            reader.readEntry(entry);
            assertEquals(LogFormat.FeedbackFormat, entry.magic);
            assertEquals(second.key(), entry.source);
            assertEquals(1_000_100L, entry.timestamp);
            assertArrayEquals(feedback, Arrays.copyOf(entry.payload, entry.length));

            assertTrue(reader.findEntryFormat());
            reader.readEntry(entry);
            assertEquals(LogFormat.InfoFormat, entry.magic);
            assertArrayEquals(info, Arrays.copyOf(entry.payload, entry.length));
            assertFalse(reader.findEntryFormat());
        }
    }

    @Test
    void entryCutOffAtTheEndOfTheFileReadsAsEndOfFile() throws IOException {
        AddressRange first = AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 1);
        ByteBuffer out = ByteBuffer.allocate(1024);
        LogFormat.writeHeader(LogHeader.newBuilder().setAddressMap(AddressMap.of(first)).setStartTime(1_000_000L).build(), out);
        byte[] feedback = new byte[600];
        LogFormat.writeEntry(PayloadType.Feedback, 1_000_100L, first.key(), feedback, 0, feedback.length, out);
        File file = dir.resolve("cut.hebilog").toFile();
        Files.write(file.toPath(), Arrays.copyOf(out.array(), out.position() - 100));

        try (LogReader reader = LogReader.open(file)) {
            reader.readHeader();
            LogEntry entry = LogEntry.create();
            assertTrue(reader.findEntryFormat());
            assertThrows(EOFException.class, () -> reader.readEntry(entry));
        }
    }

    @Test
    void refusesWhatIsNotALog() throws IOException {
        File text = dir.resolve("notes.txt").toFile();
        Files.writeString(text.toPath(), "just some text, not a log");
        assertEquals(LogType.Unknown, LogType.detect(text));

        // an address map record that holds no endpoint is refused with the reader's message
        ByteBuffer out = ByteBuffer.allocate(16).putInt(LogFormat.AddressMapFormat).putShort((short) 0).putShort((short) 0);
        File empty = dir.resolve("empty.hebilog").toFile();
        Files.write(empty.toPath(), Arrays.copyOf(out.array(), out.position()));
        try (LogReader reader = LogReader.open(empty)) {
            IllegalStateException e = assertThrows(IllegalStateException.class, reader::readHeader);
            assertEquals("Address Map in log file is empty", e.getMessage());
        }
    }
}
