package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.stubs.BootloaderPeer;

/** The bootloader jobs over TCP frames against the module stand-in: program, save, erase. */
class BootloaderTasksTest {

    @TempDir
    static Path dir;
    static InetSocketAddress module;

    @BeforeAll
    static void startModule() throws Exception {
        try {
            Platform.startup(() -> { }); // task messages go through the FX thread
        } catch (IllegalStateException alreadyStarted) {
        }
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new BootloaderPeer(0x020000000001L).listen(server);
        module = new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort());
    }

    @Test
    void programsABinReadsItBackAndErasesTheApplication() throws Exception {
        byte[] image = new byte[1000]; // four blocks, the last one short
        new Random(7).nextBytes(image);
        File bin = Files.write(dir.resolve("app.bin"), image).toFile();
        File saved = dir.resolve("application.bin").toFile();

        assertTrue(new FirmwareWriteTask(module, bin).call());
        assertTrue(new PartitionReadTask(module, Tier.APPLICATION, saved).call());
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        assertTrue(new ReadPartitionTask(module, Tier.APPLICATION, saved).call()); // 375-byte blocks
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));

        assertTrue(new EraseTask(module, Tier.APPLICATION).call());
        assertTrue(new PartitionReadTask(module, Tier.APPLICATION, saved).call());
        assertEquals(0, saved.length());
    }

    @Test
    void bootAndStayInBootloaderSwitchTheModulesMode() throws Exception {
        StandIns.module();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        assertTrue(BootloaderClient.requestBootloaderUpdate(loopback));
        assertEquals(BootMode.APPLICATION.getNumber(), awaitMode(BootMode.APPLICATION));
        assertTrue(BootloaderClient.requestBootloaderStart(loopback));
        assertEquals(BootMode.BOOTLOADER.getNumber(), awaitMode(BootMode.BOOTLOADER));
        assertTrue(BootloaderClient.requestBootloaderReset(loopback)); // stays, as asked before
        assertEquals(BootMode.BOOTLOADER.getNumber(), awaitMode(BootMode.APPLICATION));
    }

    /** The mode the module reports, once it is the expected one or after a second. */
    private static int awaitMode(BootMode expected) throws Exception {
        int mode = -1;
        for (int i = 0; i < 20 && mode != expected.getNumber(); i++) {
            Thread.sleep(50); // the module handles each request on its own connection
            mode = modeOf(new InetSocketAddress(InetAddress.getLoopbackAddress(), 16671));
        }
        return mode;
    }

    /** The mode the module reports in its firmware info. */
    private static int modeOf(InetSocketAddress address) throws Exception {
        FrameContext info = FrameContext.create().requestFirmwareInfo(true);
        ModuleTask probe = new ModuleTask("InfoTask", address) {
            @Override
            protected void runTask() throws Exception {
                sendMessage("Requesting module info", info);
            }
        };
        probe.call();
        return info.firmware.mode;
    }

    @Test
    void framesCarryTheirLengthLittleEndianBeforeTheRootMessage() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
             Socket peer = server.accept()) {
            FrameContext frame = FrameContext.create().requestFirmwareInfo(true);
            frame.request().getErase().setPartition(Tier.DATABASE);
            SocketMessenger.create(client).send(frame);

            DataInputStream in = new DataInputStream(peer.getInputStream());
            int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
            byte[] body = new byte[length];
            in.readFully(body);
            assertArrayEquals(frame.toByteArray(), body);
            assertEquals(frame.getSerializedSize(), length);
        }
    }

    @Test
    void refusesAMissingFileBeforeConnecting() {
        FirmwareWriteTask task = new FirmwareWriteTask(module, dir.resolve("none.bin").toFile());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, task::call);
        assertTrue(e.getMessage().startsWith("Invalid file"));
    }

}
