package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends the file to the firmware service together with the module's firmware, then programs the
 * image the server returns.
 */
final class CustomFirmwareProgramTask extends FileUploadTask {

    public CustomFirmwareProgramTask(ModuleAddress address, File file, Firmware firmware) {
        super(address, file);
        this.firmware = firmware;
    }

    @Override
    protected final void performTask() throws Exception {
        // Read the file to upload
        final byte[] fileBytes = Files.readAllBytes(Path.of(file.toURI()));
        FirmwareImage image;
        try {

            final ServiceConfig config = ServiceConfig.getInstance();
            if (!config.isConfigured()) {
                // Fails before any upload if the service has no configuration.
                throw error("Firmware service has not been configured properly. Task failed.");
            }

            // Upload the file and receive the firmware image
            updateMessage("Requesting firmware file from server.");
            ServiceConfig.ensureInitialized();
            image = ServiceClient.post(config.url("firmware", "custom", firmware.toString()),
                    new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", "(custom)",
                                    RequestBody.create(ServiceClient.BINARY, fileBytes))
                            .build(),
                    FirmwareImage.parser(), config.getClient());

        } catch (IOException e) {
            // Only IO errors from the request are wrapped; the configuration error passes through
            // unchanged.
            throw AutoUpdateTask.wrapIOException(e);
        }

        // Program the received image the same way as a file upload
        updateMessage("Programming firmware on module.");
        FileUploadTask.program(image.data, this);
    }

    private final Firmware firmware;

}
