/*
 * Builds OkHttp request headers describing this client and a device's firmware, and sends one-shot
 * control messages to a device over TCP. Each request method opens a fresh socket, sends a single
 * HebiMessage through SocketMessenger, and closes the socket when the try-with-resources block
 * exits. The boolean result only reports whether that exchange finished without an IOException,
 * not whether the device acted on it.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import okhttp3.Headers;

public final class BootloaderClient {

    public static Headers buildHeaders(DeviceState info) {
        return buildHeadersFrom(
                info.getFirmwareInfo().getApplicationHash(),
                info.getFirmwareInfo().getBootloaderHash());
    }

    /**
     * Header values come from the caller's hashes, the build name from BuildInfo, and the host OS
     * name and architecture; OkHttp's Headers.of rejects null values, so both hashes must be set.
     */
    public static Headers buildHeadersFrom(String hashApp, String hashBootloader) {
        final String osName = BootloaderClient.osName.get();
        final String osArch = BootloaderClient.osArch.get();
        return Headers.of(
                "client", BuildInfo.getBuildName(),
                "applicationHash", hashApp,
                "bootloaderHash", hashBootloader,
                "clientOs", osName,
                "clientArch", osArch
        );
    }

    public static boolean requestBootloaderStart(InetAddress address) {
        HebiMessage msg;
        // The start request goes to a different port than the reset and update requests; any
        // connect or send failure lands in the catch and returns false.
        try (Socket socket = new Socket(address, 16663)) {
            msg = HebiMessage.create()
                    .forBootloader();
            msg.setReset(true);
            SocketMessenger.create(socket).send(msg);

            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean requestBootloaderReset(InetAddress address) {
        HebiMessage msg;
        try (Socket socket = new Socket(address, 16671)) {
            msg = HebiMessage.create();
            msg.setReset(true);
            SocketMessenger.create(socket).send(msg);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean requestBootloaderUpdate(InetAddress address) {
        HebiMessage msg;
        try (Socket socket = new Socket(address, 16671)) {
            msg = HebiMessage.create();
            msg.mutableBootloader()
                    .setBootApplication();
            SocketMessenger.create(socket).send(msg);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Each thread reads the system property on its first get and keeps its own copy afterwards.
     */
    private static ThreadLocal<String> osName = ThreadLocal.withInitial(() -> System.getProperty("os.name"));
    private static ThreadLocal<String> osArch = ThreadLocal.withInitial(() -> System.getProperty("os.arch"));

}
