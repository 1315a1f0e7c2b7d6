package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

/**
 * Updates the bootloader (if needed) and the application firmware of a module.
 */
public final class FullUpdateTask extends FirmwareTask {

    protected FullUpdateTask(InetSocketAddress address) {
        super("FullUpdateTask", address);
    }

    @Override
    protected final void runTask() throws Exception {
        readModuleInfo();
        // Both flags are evaluated before any writing so the later branches know the full plan;
        // force availability makes both true.
        final boolean bootloaderNeedsUpgrade = Check.isEnabled("hebi.update.firmware.forceAvailability") ||
                !hashMatches(fetchLatestHash(FirmwareType.Bootloader), FirmwareType.Bootloader);
        final boolean applicationNeedsUpgrade = Check.isEnabled("hebi.update.firmware.forceAvailability") ||
                !hashMatches(fetchLatestHash(FirmwareType.Application), FirmwareType.Application);

        // Shut down if nothing to do
        if (!bootloaderNeedsUpgrade && !applicationNeedsUpgrade) {
            // Even with nothing to program, the device is still asked to leave the current mode.
            BootloaderClient.requestBootloaderUpdate(address.getAddress());
            updateMessage("Bootloader and Application are up to date. Nothing to do!");
            return;
        }

        // Reset progress
        super.resetProgress();

        // The application image is fetched up front because the cancel path below needs it to
        // restore the module.
        final FirmwareFile applicationFile = downloadFirmware(FirmwareType.Application);

        // Update both application and bootloader
        if (bootloaderNeedsUpgrade) {

            // Get other binaries ready
            final FirmwareFile bootloaderFile = downloadFirmware(FirmwareType.Bootloader);
            final FirmwareFile bootloaderLoaderFile = downloadFirmware(FirmwareType.BootloaderLoader);

            String bootloaderLoaderTitle = "Program Bootloader Loader";
            super.setTitleWithVersion(bootloaderLoaderTitle);
            updateMessage("Programming bootloader loader");

            // Write bootloader loader to module
            FirmwareWriteTask.writeFirmware(bootloaderLoaderFile.decodeFile(), this);

            // Cancelling here writes the application back rather than leaving the loader
            // installed.
            if (isCancelled()) {
                updateMessage("Task cancelled. Reverting back to Application");
                FirmwareWriteTask.restoreFirmware(applicationFile.decodeFile(), this);
                return;
            }

            // Now switch to Bootloader
            final String bootloaderTitle = "Program Bootloader";
            super.setTitleWithVersion(bootloaderTitle);
            super.resetProgress();

            // Ask the device to boot into bootloader loader mode
            if (!BootloaderClient.requestBootloaderUpdate(address.getAddress())) {
                throw fail("Failed to send message to boot into bootloader loader mode. Device did not respond.");
            }
            waitForModeSwitch();
            connect();

            // Write bootloader to module
            FirmwareWriteTask.writeFirmware(bootloaderFile.decodeFile(), this);

            // Check for bootloader validity
            readModuleInfo();
            if (!hashMatches(bootloaderFile.hash, FirmwareType.Bootloader)) {

                // try a second time
                updateMessage("Error programming the bootloader loader. Hash does not match. Retrying.");
                // One retry only; a second mismatch aborts with the bootloader left in an unknown
                // state.
                FirmwareWriteTask.writeFirmware(bootloaderFile.decodeFile(), this);

                // if it still fails, abort
                readModuleInfo();
                if (!hashMatches(bootloaderFile.hash, FirmwareType.Bootloader))
                    throw fail("Failed to program bootloader. Aborting. Don't reset the device!");
            }

            // Bootloader successfully programmed
            reportInstalled(FirmwareType.Bootloader, bootloaderFile);

            // Now on to the application
            String result = "Program Application";
            super.setTitleWithVersion(result);
            super.resetProgress();

            // Ask the device to boot into bootloader mode
            if (!BootloaderClient.requestBootloaderUpdate(address.getAddress())) {
                throw fail("Failed to send message to boot into bootloader mode. Device did not respond.");
            }
            waitForModeSwitch();
            connect();

        } else {
            // Bootloader is up to date
            final String applicationTitle = "Program Application";
            super.setTitleWithVersion(applicationTitle);
        }

        // Write application to module
        FirmwareWriteTask.writeFirmware(applicationFile.decodeFile(), this);

        // Check for application validity
        readModuleInfo();
        if (!hashMatches(applicationFile.hash, FirmwareType.Application))
            throw fail("Error updating the module. Hash does not match");

        // Asks the module to leave bootloader mode and run the new application.
        BootloaderClient.requestBootloaderUpdate(address.getAddress());

        // Yay. All done
        reportInstalled(FirmwareType.Application, applicationFile);
        updateMessage("Module is up to date");
    }

}
