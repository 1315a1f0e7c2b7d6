/*
 * Pairs a module with the server's latest version of one firmware type and decides whether that
 * module needs an update. The latest version is optional; when it is absent the label is empty and
 * no update is reported, even with the force flag set.
 */
package us.galbevio.gui.lib;

import java.util.Optional;

public final class ModuleFirmwareStatus {

    public ModuleFirmwareStatus(Module module, FirmwareType type, Optional<FirmwareHash> latestVersion) {
        this.module = module;
        this.type = type;
        this.latestVersion = latestVersion;
    }

    public final Module module;
    private final FirmwareType type;
    private final Optional<FirmwareHash> latestVersion;

    public final String getLabel() {
        return latestVersion.map(FirmwareHash::getLabel).orElse("");
    }

    public final boolean hasLatestVersion() {
        return latestVersion.isPresent();
    }

    /**
     * Application and BootloaderLoader compare against the module's application hash, and
     * Bootloader against its bootloader hash, ignoring case. The force flag only applies once a
     * latest version exists.
     */
    public final boolean isUpdateNeeded() {
        if (!hasLatestVersion())
            return false;

        // force push mode
        if (Check.isEnabled("hebi.update.firmware.forceAvailability"))
            return true;

        FirmwareInfo fwInfo = module.getInfo().firmwareInfo;
        switch (type) {
            case Application:
            case BootloaderLoader:
                return !fwInfo.getApplicationHash().equalsIgnoreCase(latestVersion.get().hash);
            case Bootloader:
                return !fwInfo.getBootloaderHash().equalsIgnoreCase(latestVersion.get().hash);
            default:
                break;
        }
        return false;
    }

    /**
     * %S upper-cases the name, the revision and the Optional's own text, and isUpdateNeeded is
     * evaluated again each time this runs.
     */
    @Override
    public final String toString() {
        return String.format("%S (%b): %S -> %S",
                module.getInfo().name.get(),
                isUpdateNeeded(),
                module.getInfo().firmwareInfo.revision.get(),
                latestVersion.toString()
        );
    }

}
