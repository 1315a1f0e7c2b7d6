/*
 * Helpers for talking to devices. One group builds HTTP headers that identify this client build, a
 * device's application and bootloader hashes, and the host OS name and architecture. Three probes
 * each open a TCP socket to a fixed port, send one request message and close it. No reply is read,
 * so success only means that the connection opened and the send did not throw.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import okhttp3.Headers;

public final class ConnectionUtil {

    /**
     * Both hashes come from the state's firmware info.
     */
    public static Headers buildHeadersFromInfo(DeviceState state) {
        return buildHeaders(
                state.getFirmwareInfo().getApplicationHash(),
                state.getFirmwareInfo().getBootloaderHash()
        );
    }

    public static Headers buildHeaders(String applicationHash, String bootloaderHash) {
        return Headers.of(
                "client", BuildInfo.getBuildName(),
                "applicationHash", applicationHash,
                "bootloaderHash", bootloaderHash,
                "clientOs", osName.get(),
                "clientArch", osArch.get()
        );
    }

    public static boolean pingDevice(InetAddress address) {
        // Starts true and turns false only when an IOException leaves the try block, such as a
        // refused or unreachable connection; try-with-resources closes the socket either way.
        boolean reachable = true;

        try (
                Socket socket = new Socket(address, 16663);
        ) {

            HebiMessage message = HebiMessage.create();
            message.setDeviceInfoRequest(true);

            SocketMessenger.create(socket).send(message);

        } catch (IOException ioe) {
            reachable = false;
        }

        return reachable;
    }

    /**
     * This is the same check against port 16671.
     */
    public static boolean pingBootloader(InetAddress address) {
        boolean reachable = true;

        try (
                Socket socket = new Socket(address, 16671);
        ) {

            HebiMessage message = HebiMessage.create();
            message.setDeviceInfoRequest(true);

            SocketMessenger.create(socket).send(message);

        } catch (IOException ioe) {
            reachable = false;
        }

        return reachable;
    }

    public static boolean pingStatus(InetAddress address) {
        boolean reachable = true;


        try (
                Socket socket = new Socket(address, 16671);
        ) {

            HebiMessage message = HebiMessage.create();
            // Asks for application info rather than the device info requested by the two probes
            // above.
            message.setAppInfoRequest(true);

            SocketMessenger messenger = SocketMessenger.create(socket);
            messenger.send(message);

        } catch (IOException ioe) {
            reachable = false;
        }

        return reachable;
    }

    // ----------------------------------
    // Collect info about host machine
    // ----------------------------------

    private static ThreadLocal<String> osName = ThreadLocal.withInitial(() -> System.getProperty("os.name"));

    /**
     * Each thread reads the system property once, on its first get, and reuses that value
     * afterwards.
     */
    private static ThreadLocal<String> osArch = ThreadLocal.withInitial(() -> System.getProperty("os.arch"));

}
