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
import java.util.List;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.control.ChoiceBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.views.bootloader.upload.UploadFormView;
import us.galbevio.stubs.BootloaderPeer;

/**
 * Firmware check and update: the latest hash is read from {@code <domain>/latest/<type>/<file>},
 * the firmware from {@code .../<file>/file}, and programmed into the module stand-in.
 */
class FirmwareApiTest {

    static Path root;

    @BeforeAll
    static void startServer() throws Exception {
        root = StandIns.start();
        Path dir = Files.createDirectories(root.resolve("latest/bootloader_loader"));
        Files.writeString(dir.resolve("T5-A"), "{\"hash\":\"9f3c\",\"label\":\"2.1\",\"upload_date\":\"2026-11-30\"}");
        Files.writeString(root.resolve("module_types"), "[{\"id\":3,\"name\":\"X5-1\"},{\"id\":4,\"name\":\"X8-3\"}]");
        Files.writeString(root.resolve("firmware_types"), "[{\"id\":1,\"name\":\"application\"}]");
    }

    static void startFx() {
        try {
            Platform.startup(() -> { }); // task messages go through the FX thread
        } catch (IllegalStateException alreadyStarted) {
        }
    }

    @Test
    void fullUpdateProgramsTheLatestApplicationFromTheServer() throws Exception {
        ServerSocket port = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new BootloaderPeer(0x020000000001L).listen(port);
        byte[] image = "application image 1.1".getBytes();
        StandIns.serveLatest(0x020000000001L, "1.1", image, image);
        startFx();

        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port.getLocalPort());
        FullUpdateTask update = new FullUpdateTask(address);
        assertTrue(update.call());
        File saved = root.resolve("read.bin").toFile();
        new PartitionReadTask(address, Tier.APPLICATION, saved).call();
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
    }

    @Test
    void cancelledFullUpdateWritesTheApplicationBack() throws Exception {
        ServerSocket port = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new BootloaderPeer(0x020000000002L).listen(port);
        byte[] image = "application image 1.2".getBytes();
        StandIns.serveLatest(0x020000000002L, "1.2", image, image);
        String name = MacAddresses.macFor(true, 0x020000000002L).toString();
        Files.writeString(root.resolve("latest/bootloader/" + name + "/index.json"), "{\"hash\":\"b007\",\"label\":\"2.0\"}");
        for (String type : new String[]{"bootloader", "bootloader_loader"}) {
            Path file = Files.createDirectories(root.resolve("latest/" + type + "/" + name + "/file"));
            Files.writeString(file.resolve("index.json"), "{\"id\":8,\"hash\":\"b007\",\"label\":\"2.0\",\"file\":\"bG9hZGVy\"}");
        }
        startFx();

        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port.getLocalPort());
        FullUpdateTask update = new FullUpdateTask(address);
        update.cancel(); // the loader write stops at once; the application is written back whole
        update.call();
        File saved = root.resolve("restored.bin").toFile();
        new PartitionReadTask(address, Tier.APPLICATION, saved).call();
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
    }

    @Test
    void uploadFormListsTheServersModuleAndFirmwareTypes() throws Exception {
        startFx();
        ChoiceBox<?>[] boxes = new ChoiceBox<?>[2];
        CountDownLatch shown = new CountDownLatch(1);
        Platform.runLater(() -> {
            Parent form = new UploadFormView().getView();
            boxes[0] = (ChoiceBox<?>) form.lookup("#moduleTypeChoiceBox");
            boxes[1] = (ChoiceBox<?>) form.lookup("#firmwareTypeChoiceBox");
            shown.countDown();
        });
        assertTrue(shown.await(10, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && boxes[1].getItems().isEmpty(); i++) Thread.sleep(50);
        assertEquals(List.of("X8-3", "X5-1"), List.copyOf(boxes[0].getItems())); // newest module type first
        assertEquals(List.of("application"), List.copyOf(boxes[1].getItems()));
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
