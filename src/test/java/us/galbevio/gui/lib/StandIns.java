package us.galbevio.gui.lib;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

import us.galbevio.stubs.BootloaderPeer;
import us.galbevio.stubs.FirmwareFileServer;
import us.galbevio.stubs.SignInServer;

/**
 * The firmware server and the sign-in stand-ins on loopback, started once per test JVM (the
 * program reads their domains once): both serve one folder, the sign-in one under the private and
 * the sign-in domain, signing in {@link #ACCOUNT}.
 */
public final class StandIns {

    public static final String ACCOUNT = "alice@example.com";
    private static Path root;

    public static synchronized Path start() throws Exception {
        if (root == null) {
            root = Files.createTempDirectory("firmware");
            int files = freePort(), signIn = freePort();
            FirmwareFileServer.main(new String[]{root.toString(), Integer.toString(files)});
            SignInServer.main(new String[]{root.toString(), Integer.toString(signIn), ACCOUNT});
            System.setProperty("hebi.web.firmware.domain", "http://127.0.0.1:" + files + "/");
            System.setProperty("hebi.web.firmware.private.domain", "http://127.0.0.1:" + signIn + "/");
            System.setProperty("hebi.web.auth.domain", "http://127.0.0.1:" + signIn + "/");
        }
        return root;
    }

    /** What a browser does with the URL it is shown: follows the redirects, answers the page text. */
    public static String browse(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Serves the latest application for the MAC, announced with the hash of {@code announced} and
     * served as {@code file}, and an empty latest bootloader.
     */
    public static void serveLatest(long mac, String label, byte[] announced, byte[] file) throws Exception {
        String name = MacAddresses.macFor(true, mac).toString();
        String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(announced));
        String emptyHash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest());
        Path app = Files.createDirectories(start().resolve("latest/application/" + name + "/file"));
        Files.writeString(app.getParent().resolve("index.json"), "{\"hash\":\"" + hash + "\",\"label\":\"" + label + "\"}");
        Files.writeString(app.resolve("index.json"), "{\"id\":7,\"hash\":\"" + hash + "\",\"label\":\"" + label + "\",\"file\":\""
                + Base64.getEncoder().encodeToString(file) + "\"}");
        Path boot = Files.createDirectories(root.resolve("latest/bootloader/" + name));
        Files.writeString(boot.resolve("index.json"), "{\"hash\":\"" + emptyHash + "\",\"label\":\"1.0\"}");
    }

    /**
     * The module's TCP side on the fixed ports the program uses (16671 bootloader, 16663
     * application), with the MAC the simulator reports for a module on 127.0.0.1.
     */
    public static synchronized BootloaderPeer module() throws Exception {
        if (module == null) {
            module = new BootloaderPeer(MODULE_MAC);
            module.listen(new ServerSocket(16671, 50, InetAddress.getLoopbackAddress()));
            module.listen(new ServerSocket(16663, 50, InetAddress.getLoopbackAddress()));
        }
        return module;
    }

    public static final long MODULE_MAC = 0x02007F000001L;
    private static BootloaderPeer module;

    /** The module's application partition, as the Bootloader's save partition reads it. */
    public static byte[] readApplication() throws Exception {
        File saved = Files.createTempFile("application", ".bin").toFile();
        try {
            new PartitionReadTask(new InetSocketAddress(InetAddress.getLoopbackAddress(), 16671), Tier.APPLICATION, saved).call();
            return Files.readAllBytes(saved.toPath());
        } finally {
            saved.delete();
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

}
