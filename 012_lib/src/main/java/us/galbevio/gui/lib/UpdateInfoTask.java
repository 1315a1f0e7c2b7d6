/*
 * Looks up the latest firmware of one type for each module in parallel and returns one UpdateInfo
 * per module, in input order.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Check.checkNotNull;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.concurrent.Task;

import okhttp3.Headers;

final class UpdateInfoTask extends Task<List<UpdateInfo>> {

    UpdateInfoTask(List<Module> modules, FirmwareType updateType) {
        // List.copyOf takes a snapshot of the modules and rejects a null list or any null element.
        this.modules = List.copyOf(modules);
        this.updateType = checkNotNull(updateType);
    }

    @Override
    protected final List<UpdateInfo> call() throws Exception {
        updateTitle(String.format("Checking %s firmware updates for %d modules", updateType, modules.size()));
        if (modules.isEmpty()) return Collections.emptyList();

        return modules.parallelStream()
                .map(this::checkUpdate)
                .collect(Collectors.toList());
    }

    /**
     * A cancelled task or an IOException yields an UpdateInfo with no firmware, so that module
     * still gets an entry and the whole lookup does not fail.
     */
    private UpdateInfo checkUpdate(Module module) {
        try {
            if (!isCancelled()) {
                Headers versionInfo = BootloaderClient.buildHeaders(module.getInfo());
                FirmwareHash firmwareInfo = firmwareService.fetchLatest(module.getInfo().networkInfo.macAddress.get().toString(), updateType, versionInfo);
                return new UpdateInfo(module, updateType, Optional.ofNullable(firmwareInfo));
            }
        } catch (IOException e) {
            System.err.println("Firmware update request for " + module + " failed.");
        }
        return new UpdateInfo(module, updateType, Optional.empty());
    }

    private final List<Module> modules;
    private final FirmwareType updateType;

    private static final FirmwareApi firmwareService = FirmwareApi.getInstance();

}
