package us.galbevio.gui.lib;

import java.util.Optional;

import lombok.AllArgsConstructor;

/**
 * Lombok builds the constructor from the fields in declared order: device, update type, firmware
 * info.
 */
@AllArgsConstructor
public class UpdateInfo {

    public final String describeFirmware() {
        return firmwareInfo
                .map(FirmwareInfo::getDescription)
                .orElse("");
    }

    public boolean hasFirmware() {
        return firmwareInfo.isPresent();
    }

    public boolean isUpdateAvailable() {
        // Check if has update
        if (!firmwareInfo.isPresent()) {
            return false;
        }

        // Check debug param
        if (FeatureFlags.getBoolean("hebi.update.firmware.forceAvailability")) {
            return true;
        }

        // Check version hash
        VersionInfo version = device.getInfo().versionInfo;
        // Application and bootloader-loader updates are compared with the application hash; other
        // types never report an update.
        switch (updateType) {
            case Bootloader:
                return !version.getBootloaderHash().equalsIgnoreCase(firmwareInfo.get().hash.decode(TextCodecs.DEFAULT));
            case Application:
            case BootloaderLoader:
                return !version.getApplicationHash().equalsIgnoreCase(firmwareInfo.get().hash.decode(TextCodecs.DEFAULT));
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // %S prints the name and versions in upper case.
        return String.format("%S (%b): %S -> %S",
                device.getInfo().identity.name.get(),
                isUpdateAvailable(),
                device.getInfo().versionInfo.version.get(),
                firmwareInfo.toString());
    }

    public final Device device;
    private final UpdateType updateType;
    private final Optional<FirmwareInfo> firmwareInfo;

}
