package us.galbevio.gui.lib;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

import static us.galbevio.gui.lib.RequestErrors.wrapException;
import static us.galbevio.gui.lib.ServerConfig.baseUrl;
import static us.galbevio.gui.lib.Utils.checkState;
import static us.galbevio.gui.lib.Utils.closeQuietly;
import static us.galbevio.gui.lib.Utils.request;
import static us.galbevio.gui.lib.Utils.send;
import static us.galbevio.gui.lib.Utils.withBody;

/**
 * Uploads a locally held file to the firmware server and programs the image the server returns
 * onto the module, reusing the chunked write of the parent class.
 */
public final class UploadFirmwareTask extends WriteFileTask {

    public UploadFirmwareTask(InetSocketAddress address, File sourceFile, MacAddress firmwareName) {
        super(address, sourceFile);
        this.firmwareName = firmwareName;
    }

    private final MacAddress firmwareName;

    @Override
    protected final void execute() throws Exception {
        checkState(sourceStream != null, "Invalid firmware source");
        // Sizes the buffer from available(); a file stream opened in onStart reports the remaining
        // bytes, so a short read means the file could not be loaded whole.
        byte[] data = new byte[sourceStream.available()];
        if (sourceStream.read(data) != data.length) throw fail("Could not fully load file.");
        closeQuietly(sourceStream);
        // Clearing the field keeps onFinish from closing this stream again if the server request
        // fails before a replacement is set.
        sourceStream = null;

        FirmwareImage firmwareUpdates;
        try {
            ProductFeatures.load();
            if (!ProductFeatures.isConfigured()) {
                throw fail("Firmware service has not been configured properly. Task failed.");
            }

            updateMessage("Requesting firmware file from server.");
            ProductFeatures.prepare();
            // The file contents go out as the request body, and the response is parsed as the
            // image to program.
            firmwareUpdates = send(withBody(request(baseUrl + "/latest/custom/" + firmwareName.toString()), data), FirmwareImage.class);
        } catch (IOException e) {
            throw wrapException(e);
        }

        updateMessage("Programming firmware on module.");
        // Swapping in the downloaded image is required before super.execute(), which writes
        // whatever sourceStream holds.
        sourceStream = new ByteArrayInputStream(firmwareUpdates.getData());
        super.execute();
    }

}
