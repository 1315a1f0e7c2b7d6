package us.galbevio.gui.tools.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.FileMessage;
import us.galbevio.gui.lib.LogHandler;
import us.galbevio.gui.lib.LogWriter;
import us.galbevio.gui.lib.MapsFileReader;
import us.galbevio.gui.lib.MapsListener;
import us.galbevio.gui.lib.MessageType;

/**
 * A .mapslog written by LogWriter is printed entry by entry; reading stops once the handlers are
 * done, and a file that is no .mapslog is refused.
 */
class MapsReaderTest {

    @TempDir
    Path dir;

    private File scanLog() throws IOException {
        File file = dir.resolve("scan.mapslog").toFile();
        LogWriter writer = LogWriter.create();
        writer.write(file, LogWriter.newMessage().setStringField("scan"));
        InetSocketAddress arm = new InetSocketAddress("127.0.0.1", 16669);
        writer.log(100, arm, MessageType.MapsRequest, ByteBuffer.wrap(new byte[]{0x08, 0x05, 0x1a, 0x00}));
        writer.log(250, arm, ByteBuffer.wrap(new byte[]{0x08, 0x05}));
        writer.log(400, arm, ByteBuffer.wrap(new byte[]{0x08, 0x06}));
        writer.finish();
        return file;
    }

    @Test
    void printsTheHeaderAndEachEntry() throws Exception {
        File file = scanLog();
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            MapsReader.main(new String[]{file.getPath()});
        } finally {
            System.setOut(console);
        }
        List<String> lines = printed.toString().lines().toList();
        assertTrue(lines.get(0).contains("\"contentDescription\":\"scan\""), lines.get(0));
        assertEquals(List.of(
                "request 0 at 100 us: {\"senderId\":5,\"feedbackRequest\":{}}",
                "response 0 at 250 us: {\"senderId\":5}",
                "response 1 at 400 us: {\"senderId\":6}",
                "end of log"), lines.subList(1, lines.size()));
    }

    @Test
    void readingStopsOnceTheHandlersAreDoneAndOtherFilesAreRefused() throws Exception {
        List<Long> times = new ArrayList<>();
        LogHandler firstResponse = new LogHandler() {
            @Override
            public boolean isDone() {
                return !times.isEmpty();
            }

            @Override
            public void onResponse(FileMessage metaData, FeedbackMessage response, int index) {
                times.add(metaData.timestamp);
            }
        };
        MapsFileReader.read(scanLog(), new MapsListener(LogHandler.combineHandlers(firstResponse)));
        assertEquals(List.of(250L), times);

        File other = Files.write(dir.resolve("other.mapslog"), new byte[]{1, 2, 3, 4, 5}).toFile();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> MapsFileReader.read(other, new MapsListener(firstResponse)));
        assertTrue(e.getMessage().startsWith("Not a .mapslog file"), e.getMessage());
    }

}
