/*
 * Programs a module with firmware that a server builds from a local file. The file is read whole
 * and posted as a multipart form to a URL built from the module's MAC address. The returned image
 * is then decoded and written through the same routine FirmwareWriteTask uses.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

final class CustomFirmwareProgramTask extends FirmwareWriteTask {

    public CustomFirmwareProgramTask(InetSocketAddress address, File file, MacAddress firmware) {
        super(address, file);
        this.firmware = firmware;
    }

    @Override
    protected final void runTask() throws Exception {
        // Read the file to upload
        final byte[] fileBytes = Files.readAllBytes(Path.of(file.toURI()));
        FirmwareFile image;
        try {

            final FirmwareClient config = FirmwareClient.getInstance();
            // Fails before any upload when the client has not been set up.
            if (!FirmwareClient.isSetup()) {
                throw fail("Firmware service has not been configured properly. Task failed.");
            }

            // Upload the file and receive the firmware image
            updateMessage("Requesting firmware file from server.");
            FirmwareClient.checkSetup();
            image = Environment.post(config.buildUrl("firmware", "custom", firmware.toString()),
                    new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", "(custom)",
                                    RequestBody.create(Environment.OCTET_STREAM, fileBytes))
                            .build(),
                    FirmwareFile.class, FirmwareApi.defaultHeaders);

        } catch (IOException e) {
            throw FirmwareTask.toIOException(e);
        }

        // Program the received image the same way as a file upload
        updateMessage("Programming firmware on module.");
        FirmwareWriteTask.writeFirmware(image.decodeFile(), this);
    }

    /**
     * Holds the module's MAC address, which becomes the last path segment of the request URL.
     */
    private final MacAddress firmware;

}
