package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.stubs.BootloaderPeer;
import us.galbevio.stubs.FirmwareFileServer;

/**
 * Firmware check and update: the latest hash is read from {@code <domain>/latest/<type>/<file>},
 * the firmware from {@code .../<file>/file}, and programmed into the module stand-in.
 */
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
    void fullUpdateProgramsTheLatestApplicationFromTheServer() throws Exception {
        try {
            Platform.startup(() -> { }); // task messages go through the FX thread
        } catch (IllegalStateException alreadyStarted) {
        }
        ServerSocket port = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        BootloaderPeer module = new BootloaderPeer(0x020000000001L);
        module.listen(port);
        String mac = MacAddresses.macFor(true, 0x020000000001L).toString();
        byte[] image = "application image 1.1".getBytes();
        String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(image));
        String emptyHash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest());
        Path app = Files.createDirectories(root.resolve("latest/application/" + mac + "/file"));
        Files.writeString(app.getParent().resolve("index.json"), "{\"hash\":\"" + hash + "\",\"label\":\"1.1\"}");
        Files.writeString(app.resolve("index.json"), "{\"id\":7,\"hash\":\"" + hash + "\",\"label\":\"1.1\",\"file\":\""
                + Base64.getEncoder().encodeToString(image) + "\"}");
        Path boot = Files.createDirectories(root.resolve("latest/bootloader/" + mac));
        Files.writeString(boot.resolve("index.json"), "{\"hash\":\"" + emptyHash + "\",\"label\":\"1.0\"}");

        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port.getLocalPort());
        FullUpdateTask update = new FullUpdateTask(address);
        assertTrue(update.call());
        File saved = root.resolve("read.bin").toFile();
        new PartitionReadTask(address, Tier.APPLICATION, saved).call();
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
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
