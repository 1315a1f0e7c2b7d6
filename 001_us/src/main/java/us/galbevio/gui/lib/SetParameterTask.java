package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Writes the settings stored on the server for one MAC address to the module, optionally with its
 * encryption key.
 */
final class SetParameterTask extends ModuleTask {

    protected SetParameterTask(InetSocketAddress address, MacAddress destMac, boolean setEncryptionKey) {
        super("SetParameterTask", address);
        this.moduleId = destMac;
        this.applyEncryptionKey = setEncryptionKey;
    }

    @Override
    protected final void onConnected(Socket s) throws IOException {
        // A one second read timeout so a silent module fails the task instead of blocking.
        s.setSoTimeout((int) TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected final void runTask() throws Exception {
        FirmwareService fwService = FirmwareService.getInstance();
        if (!FirmwareService.isConfigured())
            throw fail("Firmware service has not been configured properly. Task failed.");

        // Get current module info
        ModuleInfoResponse moduleData;
        try {
            updateMessage("Requesting module info from server.");
            String macAddress = moduleId.toString();
            FirmwareService.ensureConfigured();
            moduleData = JsonHttp.get(fwService.buildUrl("modules", "address", macAddress),
                    ModuleInfoResponse.class, FirmwareApi.defaultHeaders);
        } catch (IOException e) {
            // Server errors are rethrown in the form AutoUpdateTask.wrap gives them.
            throw AutoUpdateTask.wrap(e);
        }

        // Start building message
        FrameContext message = FrameContext.create();
        // Requests info in the same frame as the settings.
        message.requestInfo(true);

        // Add boilerplate
        message.parameters().enable();
        // The key is only added when requested and the database has one.
        if (applyEncryptionKey) {
            fetchField("Encryption Key", moduleData::getEncryptionKey)
                    .ifPresent(key -> {
                        byte[] keyBytes = moduleData.getEncryptionKey();
                        message.command().security().encryptionKey().setBytes(keyBytes, 0, keyBytes.length);
                    });
        }

        // Add custom parameters
        ModuleSettings cfg = message.moduleSettings();
        // Missing fields are skipped with a warning instead of failing, so partial records still
        // apply.
        fetchField("Serial Number", moduleData::getSerialNumber).ifPresent(cfg::setSerialNumber);
        fetchField("Electrical Revision", moduleData::getElectricalRevision).ifPresent(cfg::setElectricalRevision);
        fetchField("Hardware Type", moduleData::getHardwareType).ifPresent(cfg::setHardwareType);
        fetchField("Hardware Revision", moduleData::getHardwareRevision).ifPresent(cfg::setHardwareRevision);
        fetchField("Spring Stiffness", moduleData::getSpringStiffness)
                .ifPresent(stiffness -> message.parameters().spring().setStiffness(stiffness.floatValue()));

        // Now send
        sendMessage("Updating settings", message);

        // A key reply is only checked when a key was requested; a missing status counts as
        // failure.
        if (applyEncryptionKey) {
            KeyedStatusMessage response = message.response.key;
            if (!response.hasStatus() || ResultCode.fromNumber(response.status) != ResultCode.OK) {
                throw fail("unable to set key. Debug: " + response.debug.decode(Hebi.charset));
            }
        }
    }

    /**
     * Wraps a possibly null database value and warns on stderr when it is absent.
     */
    private static <T> Optional<T> fetchField(String fieldName, Supplier<T> fromDatabase) {
        Optional<T> result = Optional.ofNullable(fromDatabase.get());
        if (!result.isPresent())
            System.err.println("Warning: Missing Field in Database '" + fieldName + "'");
        return result;
    }

    private MacAddress moduleId;
    private boolean applyEncryptionKey;

}
