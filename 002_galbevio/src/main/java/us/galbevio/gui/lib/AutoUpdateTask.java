package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

final class AutoUpdateTask extends ModuleTask {

    private final FirmwareImage firmware;

    public AutoUpdateTask(InetSocketAddress address, FirmwareImage image) {
        super("AutoUpdateTask", address);
        this.firmware = image;
    }

    @Override
    protected final void updateFirmware() throws Exception {
        // Fails before any work if the module is unreachable.
        checkConnection();

        // Compute hash of local application image
        String hash = computeHash(firmware);

        // Don't update if our firmware is up to date, unless an update is forced
        if (hash.equalsIgnoreCase(getModuleHash(firmware)) &&
                !Checks.isFlagEnabled("hebi.update.firmware.forceAvailability")) {
            // When no update is needed, this only pings the status and reports success.
            ConnectionUtil.pingStatus(socketAddress.getAddress());
            updateMessage("Application firmware is up to date");
            return;
        }

        // Get our application firmware
        FileRecord record = loadFirmware(firmware);

        // Install on module
        updateMessage("Programming firmware on module");

        // Returns early if cancelled, without verifying or saving the record.
        FirmwareProgrammer.program(record.file, this);
        if (isCancelled()) {
            return;
        }

        // Verify installation
        checkConnection();

        // Verify using the actual checksum we queried from the module
        if (!hash.equalsIgnoreCase(getModuleHash(firmware))) {
            // After programming, the module hash is queried again. A mismatch means the install
            // failed.
            throw createError("Error updating the module. Hash does not match");
        }

        // Ping the module status
        ConnectionUtil.pingStatus(socketAddress.getAddress());

        // Save the firmware record
        saveFirmware(firmware, record);

        // The record is saved only after the hash is confirmed.
        updateMessage("Module is up to date");
    }
}
