/*
 * Writes a module's identity and calibration settings, looked up on the server by its MAC address,
 * into the module in one persisted message. runTask fetches the record and fills each field the
 * record has. It optionally adds the module's encryption key and sends everything with
 * sendMessage. When a key was requested, it then requires an OK key status in the reply. Missing
 * record fields are skipped with a warning rather than failing the task.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

final class SetParameterTask extends ModuleTask {

    protected SetParameterTask(InetSocketAddress address, MacAddress destMac, boolean setEncryptionKey) {
        super("SetParameterTask", address);
        this.moduleId = destMac;
        this.applyEncryptionKey = setEncryptionKey;
    }

    /**
     * A 1-second read timeout makes sendMessage throw a SocketTimeoutException instead of blocking
     * when the module does not answer.
     */
    @Override
    protected final void onConnected(Socket s) throws IOException {
        s.setSoTimeout((int) TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected final void runTask() throws Exception {
        FirmwareClient fwService = FirmwareClient.getInstance();
        // This check comes before any network call, so an unconfigured service fails without
        // contacting the server.
        if (!FirmwareClient.isSetup())
            throw fail("Firmware service has not been configured properly. Task failed.");

        // Get current module info
        DeviceInfo moduleData;
        try {
            updateMessage("Requesting module info from server.");
            String macAddress = moduleId.toString();
            FirmwareClient.checkSetup();
            moduleData = Environment.get(fwService.buildUrl("modules", "address", macAddress),
                    DeviceInfo.class, FirmwareApi.defaultHeaders);
        } catch (IOException e) {
            // Server errors are rethrown in the form FirmwareTask.toIOException gives them.
            throw FirmwareTask.toIOException(e);
        }

        // Start building message
        FrameContext message = FrameContext.create();
        message.requestInfo(true);

        // Add boilerplate
        message.parameters().setPersistAll();
        // The key is added only for the keyed variant. If the record has no key, none is sent, but
        // the key status check after sending still runs.
        if (applyEncryptionKey) {
            fetchField("Encryption Key", moduleData::getAesKeyBytes)
                    .ifPresent(key -> {
                        byte[] keyBytes = moduleData.getAesKeyBytes();
                        message.request().getSetKey().getKey().setBytes(keyBytes, 0, keyBytes.length);
                    });
        }

        // Add custom parameters
        DeviceIdentity cfg = message.moduleSettings();
        // Each present field is copied into the settings. Hardware type and revision go into the
        // mechanical type and revision fields, and spring stiffness is narrowed to float.
        fetchField("Serial Number", moduleData::getSerialNumber).ifPresent(cfg::setSerialNumber);
        fetchField("Electrical Revision", moduleData::getElectricalRevision).ifPresent(cfg::setElectricalRevision);
        fetchField("Hardware Type", moduleData::getHardwareType).ifPresent(cfg::setMechanicalType);
        fetchField("Hardware Revision", moduleData::getHardwareRevision).ifPresent(cfg::setMechanicalRevision);
        fetchField("Spring Stiffness", moduleData::getSpringStiffness)
                .ifPresent(stiffness -> message.parameters().mutableActuator().setSpringConstant(stiffness.floatValue()));

        // Now send
        sendMessage("Updating settings", message);

        if (applyEncryptionKey) {
            KeyStatus response = message.response.setKey;
            // A reply with no status counts as a failure, just like a non-OK status.
            if (!response.hasStatus() || ResultCode.fromNumber(response.status) != ResultCode.OK) {
                throw fail("unable to set key. Debug: " + response.debug.toString());
            }
        }
    }

    /**
     * Turns a null from the record into an empty Optional and prints a warning naming the field to
     * standard error.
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
