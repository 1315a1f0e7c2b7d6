package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.stubs.FirmwareFileServer;

/** Firmware check: the latest hash is read from {@code <domain>/latest/<type>/<file>}. */
class FirmwareApiTest {

    @TempDir
    static Path root;

    @BeforeAll
    static void startServer() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Path dir = Files.createDirectories(root.resolve("latest/bootloader_loader"));
        Files.writeString(dir.resolve("T5-A"), "{\"hash\":\"9f3c\",\"label\":\"2.1\",\"upload_date\":\"2026-11-30\"}");
        FirmwareFileServer.main(new String[]{root.toString(), Integer.toString(port)});
        System.setProperty("hebi.web.firmware.domain", "http://127.0.0.1:" + port + "/");
    }

    @Test
    void fetchesLatestHashOfTheTypeAndAnswersMissingFirmwareWithNotFound() throws Exception {
        FirmwareHash latest = FirmwareApi.fetchLatest("T5-A", FirmwareType.BootloaderLoader, FirmwareApi.defaultHeaders);
        assertEquals("9f3c", latest.hash);
        assertEquals("2.1", latest.getLabel());
        assertThrows(FileNotFoundException.class,
                () -> FirmwareApi.fetchLatest("T5-A", FirmwareType.Application, FirmwareApi.defaultHeaders));
    }

}
