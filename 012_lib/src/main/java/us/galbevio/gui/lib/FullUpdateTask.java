/*
 * Brings a module's bootloader and application up to date in one run. It reads the installed
 * hashes, decides which stages are needed, and either only boots the module or runs the stages in
 * order. The stages are: program the bootloader loader, boot into it and reconnect, program and
 * verify the bootloader, boot into bootloader mode and reconnect, then program, verify and boot
 * the application.
 */
package us.galbevio.gui.lib;

public final class FullUpdateTask extends UpdateTaskBase {

    protected FullUpdateTask(ModuleAddress module) {
        super("FullUpdateTask", module);
    }

    @Override
    protected final void performTask() throws Exception {
        // Get firmware info
        super.readModuleInfo();

        // Decide which stages to include
        boolean installBootloader = !FeatureFlags.getBoolean("hebi.update.firmware.forceAvailability")
                && super.isInstalled(super.getLatestHash(UpdateType.Bootloader), UpdateType.Bootloader)
                ? false : true;
        // Same rule as for the bootloader just above: a stage is installed when the
        // force-availability flag is set or its latest hash is not installed. A stage is skipped
        // only when the flag is off and the hash is installed.
        boolean installApplication = !FeatureFlags.getBoolean("hebi.update.firmware.forceAvailability")
                && super.isInstalled(super.getLatestHash(UpdateType.Application), UpdateType.Application)
                ? false : true;

        // Early out
        if (!installBootloader && !installApplication) {
            // Nothing needs installing, so the module is only told to boot; the result of
            // sendBootCommand is not checked here.
            FirmwareClient.sendBootCommand(super.module);
            super.updateMessage("Bootloader and Application are up to date. Nothing to do!");
            return;
        }

        super.startProgress();

        // Get the images to install
        FirmwareImage application = super.fetchImage(UpdateType.Application);
        if (installBootloader) {
            FirmwareImage bootloader = super.fetchImage(UpdateType.Bootloader);
            FirmwareImage bootloaderLoader = super.fetchImage(UpdateType.BootloaderLoader);

            String title = "Program Bootloader Loader";
            super.setStage(title);

            updateMessage("Programming bootloader loader");
            FileUploadTask.program(bootloaderLoader.data, this);

            // Cancelling after the loader is written programs the application image back before
            // returning.
            if (isCancelled()) {
                updateMessage("Task cancelled. Reverting back to Application");
                FileUploadTask.program(application.data, this);
                return;
            }

            // Trigger the bootloader loader
            title = "Program Bootloader";
            super.setStage(title);
            super.startProgress();
            // Booting into the loader ends the session, so the task waits for the reboot and opens
            // a fresh socket before writing the bootloader.
            if (!FirmwareClient.sendBootCommand(super.module))
                throw error("Failed to send message to boot into bootloader loader mode. Device did not respond.");

            super.awaitReboot();
            super.connect();

            FileUploadTask.program(bootloader.data, this);
            readModuleInfo();
            // Retry once if the hash does not match
            if (!super.isInstalled(bootloader.hash.decode(TextCodecs.DEFAULT), UpdateType.Bootloader)) {
                // The bootloader is written at most twice; a second hash mismatch aborts with a
                // warning not to reset the device.
                updateMessage("Error programming the bootloader loader. Hash does not match. Retrying.");
                FileUploadTask.program(bootloader.data, this);
                readModuleInfo();
                if (!super.isInstalled(bootloader.hash.decode(TextCodecs.DEFAULT), UpdateType.Bootloader)) {
                    throw error("Failed to program bootloader. Aborting. Don't reset the device!");
                }
            }
            super.onInstalled(UpdateType.Bootloader, bootloader);

            String continueTitle = "Program Application";
            super.setStage(continueTitle);
            super.startProgress();
            if (!FirmwareClient.sendBootCommand(super.module))
                throw error("Failed to send message to boot into bootloader mode. Device did not respond.");
            super.awaitReboot();
            super.connect();
        } else {
            String continueTitle = "Program Application";
            super.setStage(continueTitle);
        }

        // Both paths reach this write: the bootloader path after a second reboot and reconnect,
        // the other path directly.
        FileUploadTask.program(application.data, this);

        readModuleInfo();

        // Verify hash
        if (!super.isInstalled(application.hash.decode(TextCodecs.DEFAULT), UpdateType.Application))
            throw error("Error updating the module. Hash does not match");

        // Trigger the application boot sequence
        FirmwareClient.sendBootCommand(super.module);
        super.onInstalled(UpdateType.Application, application);
        updateMessage("Module is up to date");
    }

}
