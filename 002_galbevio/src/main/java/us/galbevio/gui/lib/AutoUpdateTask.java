package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

final class AutoUpdateTask extends FirmwareTask {

    private final FirmwareType firmware;

    public AutoUpdateTask(InetSocketAddress address, FirmwareType image) {
        super("AutoUpdateTask", address);
        this.firmware = image;
    }

    @Override
    protected final void runTask() throws Exception {
        // Fails before any work if the module is unreachable.
        readModuleInfo();

        // Hash of the latest image on the server
        String hash = fetchLatestHash(firmware);

        // Don't update if our firmware is up to date, unless an update is forced
        if (hashMatches(hash, firmware) &&
                !Check.isEnabled("hebi.update.firmware.forceAvailability")) {
            // When no update is needed, this only pings the status and reports success.
            ConnectionUtil.pingStatus(address.getAddress());
            updateMessage("Application firmware is up to date");
            return;
        }

        // Get our application firmware
        FirmwareFile record = downloadFirmware(firmware);

        // Install on module
        updateMessage("Programming firmware on module");

        // Returns early if cancelled, without verifying or saving the record.
        FirmwareWriteTask.writeFirmware(record.decodeFile(), this);
        if (isCancelled()) {
            return;
        }

        // Verify installation
        readModuleInfo();

        // Verify using the actual checksum we queried from the module
        if (!hashMatches(hash, firmware)) {
            // After programming, the module hash is queried again. A mismatch means the install
            // failed.
            throw fail("Error updating the module. Hash does not match");
        }

        // Ping the module status
        ConnectionUtil.pingStatus(address.getAddress());

        // Save the firmware record
        reportInstalled(firmware, record);

        // The record is saved only after the hash is confirmed.
        updateMessage("Module is up to date");
    }
}
