package us.galbevio.gui.lib;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static us.galbevio.gui.lib.Utils.checkState;
import static us.galbevio.gui.lib.Utils.closeQuietly;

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
    protected final void runTask() throws Exception {
        checkState(sourceStream != null, "Invalid firmware source");
        // Sizes the buffer from available(); a file stream opened in setup reports the remaining
        // bytes, so a short read means the file could not be loaded whole.
        byte[] data = new byte[sourceStream.available()];
        if (sourceStream.read(data) != data.length) throw fail("Could not fully load file.");
        closeQuietly(sourceStream);
        // Clearing the field keeps closeResources from closing this stream again if the server request
        // fails before a replacement is set.
        sourceStream = null;

        FirmwareFile firmwareUpdates;
        try {
            FirmwareClient service = FirmwareClient.getInstance();
            if (!FirmwareClient.isSetup()) {
                throw fail("Firmware service has not been configured properly. Task failed.");
            }

            updateMessage("Requesting firmware file from server.");
            FirmwareClient.checkSetup();
            // The file contents go out as the request body, and the response is parsed as the
            // image to program.
            firmwareUpdates = Environment.post(service.buildUrl("firmware", "custom", firmwareName.toString()),
                    new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", "(custom)", RequestBody.create(Environment.OCTET_STREAM, data))
                            .build(),
                    FirmwareFile.class, FirmwareApi.defaultHeaders);
        } catch (IOException e) {
            throw FirmwareTask.toIOException(e);
        }

        updateMessage("Programming firmware on module.");
        // Swapping in the downloaded image is required before super.runTask(), which writes
        // whatever sourceStream holds.
        sourceStream = new ByteArrayInputStream(firmwareUpdates.decodeFile());
        super.runTask();
    }

}
