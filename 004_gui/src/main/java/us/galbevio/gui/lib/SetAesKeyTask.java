package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import static us.galbevio.gui.lib.RequestErrors.wrapException;
import static us.galbevio.gui.lib.ServerConfig.baseUrl;
import static us.galbevio.gui.lib.Utils.authorize;
import static us.galbevio.gui.lib.Utils.request;
import static us.galbevio.gui.lib.Utils.send;

/**
 * Fetches the module's key from the server by its address and sends it to the module.
 */
public final class SetAesKeyTask extends ModuleTask {

    public SetAesKeyTask(InetSocketAddress address, MacAddress moduleAddress) {
        super("SetParameterTask", address);
        this.moduleAddress = moduleAddress;
    }

    private MacAddress moduleAddress;

    @Override
    protected final void onConnected(Socket socket) throws IOException {
        // A one-second read timeout keeps the wait for the reply from blocking forever.
        socket.setSoTimeout((int) TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected final void execute() throws Exception {

        // Check config
        ProductFeatures.load();
        if (!ProductFeatures.isConfigured()) {
            throw fail("Firmware service has not been configured properly. Task failed.");
        }

        ModuleResponse moduleResponse;
        try {
            // Request module info
            updateMessage("Requesting module info from server.");
            ProductFeatures.prepare();
            moduleResponse = send(authorize(request(baseUrl + "/modules/address/" + moduleAddress.toString())), ModuleResponse.class);
        } catch (IOException e) {
            throw wrapException(e);
        }

        // Write to module
        DisplayStateBuilder handshakeRequest = DisplayState.newBuilder();
        handshakeRequest.getInfoBuilder().getBodyBuilder()
                .setPayload(ByteString.copyFrom(Base64.getDecoder().decode(moduleResponse.aesKey)));
        DisplayState handshakeReply = sendAndAwaitAck("settings", handshakeRequest.build());

        // Debug
        Reply result = handshakeReply.getStatus().getSection5();
        // Unlike the other tasks, a reply with no status is treated as failure here.
        if (!result.hasStatus() || result.getStatus() != StatusCode.OK) {
            throw fail("unable to set key. Debug: " + result.getMessage());
        }


    }
}
