package us.galbevio.gui.lib;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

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

    private static int freePort() throws Exception {
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

}
