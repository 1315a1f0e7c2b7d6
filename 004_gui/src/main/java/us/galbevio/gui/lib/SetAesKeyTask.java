/*
 * Fetches a module's AES key from the firmware server by MAC address and writes it to the module
 * over the task's socket. onConnected sets a one-second read timeout, so a module that does not
 * reply within that time fails the task. The task fails if the firmware client is not configured,
 * if the server lookup raises an IOException, which is converted through FirmwareTask, or if the
 * module's reply has no status or a status other than OK.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;


public final class SetAesKeyTask extends ModuleTask {

    public SetAesKeyTask(InetSocketAddress address, MacAddress moduleAddress) {
        super("SetParameterTask", address);
        this.moduleAddress = moduleAddress;
    }

    private MacAddress moduleAddress;

    @Override
    protected final void onConnected(Socket socket) throws IOException {
        // One second becomes 1000 ms; a read on the socket then throws SocketTimeoutException
        // after that long without data.
        socket.setSoTimeout((int) TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected final void runTask() throws Exception {

        // Check config
        FirmwareClient service = FirmwareClient.getInstance();
        if (!FirmwareClient.isSetup()) {
            throw fail("Firmware service has not been configured properly. Task failed.");
        }

        DeviceInfo moduleResponse;
        try {
            // Request module info
            updateMessage("Requesting module info from server.");
            FirmwareClient.checkSetup();
            // The server is queried by the module's MAC address in string form.
            moduleResponse = Environment.get(service.buildUrl("modules", "address", moduleAddress.toString()), DeviceInfo.class, FirmwareApi.defaultHeaders);
        } catch (IOException e) {
            throw FirmwareTask.toIOException(e);
        }

        // Write to module
        FrameContext handshakeRequest = FrameContext.create();
        byte[] key = moduleResponse.getAesKeyBytes();
        handshakeRequest.request().getSetKey().getKey().setBytes(key, 0, key.length);
        sendMessage("settings", handshakeRequest);

        // Debug
        KeyStatus result = handshakeRequest.response.setKey;
        // Unlike the erase task, a reply without a status counts as a failure here.
        if (!result.hasStatus() || ResultCode.fromNumber(result.status) != ResultCode.OK) {
            throw fail("unable to set key. Debug: " + result.debug);
        }


    }
}
