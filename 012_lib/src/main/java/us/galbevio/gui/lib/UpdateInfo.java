/*
 * Pairs a module with the latest firmware found for it, if any, and decides whether that firmware
 * differs from what the module runs.
 */
package us.galbevio.gui.lib;

import java.util.Optional;

/**
 * The constructor takes the fields in declared order: device, update type, firmware info.
 */
public class UpdateInfo {

    public UpdateInfo(Module device, FirmwareType updateType, Optional<FirmwareHash> firmwareInfo) {
        this.device = device;
        this.updateType = updateType;
        this.firmwareInfo = firmwareInfo;
    }

    public final String describeFirmware() {
        return firmwareInfo
                .map(FirmwareHash::getLabel)
                .orElse("");
    }

    public boolean hasFirmware() {
        return firmwareInfo.isPresent();
    }

    /**
     * No firmware means no update, and the force-availability flag means an update regardless of
     * hashes. Otherwise hashes are compared ignoring case, so ABC12 against abc12 is not an
     * update. Bootloader compares the bootloader hash; Application and BootloaderLoader compare
     * the application hash.
     */
    public boolean isUpdateAvailable() {
        // Check if has update
        if (!firmwareInfo.isPresent()) {
            return false;
        }

        // Check debug param
        if (Check.isEnabled("hebi.update.firmware.forceAvailability")) {
            return true;
        }

        // Check version hash
        FirmwareInfoProperty version = device.getInfo().firmwareInfo;
        switch (updateType) {
            case Bootloader:
                return !version.getBootloaderHash().equalsIgnoreCase(firmwareInfo.get().hash);
            case Application:
            case BootloaderLoader:
                return !version.getApplicationHash().equalsIgnoreCase(firmwareInfo.get().hash);
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // %S uppercases the module name, the revision and the Optional text.
        return String.format("%S (%b): %S -> %S",
                device.getInfo().name.get(),
                isUpdateAvailable(),
                device.getInfo().firmwareInfo.revision.get(),
                firmwareInfo.toString());
    }

    public final Module device;
    private final FirmwareType updateType;
    private final Optional<FirmwareHash> firmwareInfo;

}
