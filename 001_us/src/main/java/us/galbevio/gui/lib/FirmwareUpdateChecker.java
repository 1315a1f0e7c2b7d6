/*
 * Handles each info event by fetching the latest application firmware hash for the device once per
 * MAC address, on a cached daemon thread pool. When a fetch completes, a listener compares that
 * hash with the one the device reports. If they differ, or a forced-availability flag is enabled,
 * it sets updatesAvailable on the JavaFX thread. The flag stays set until
 * clearUpdatesAvailableFlag is called, and the hashes map makes later events from the same device
 * start no new request.
 */
package us.galbevio.gui.lib;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import okhttp3.Headers;

public final class FirmwareUpdateChecker implements EventHandler2<InfoEvent> {

    private final BooleanProperty updatesAvailable = new SimpleBooleanProperty(false);

    @Override
    public final void onEvent(InfoEvent evt, long sequence, boolean endOfBatch) throws Exception {
    MacAddress parameters = Check.checkNotNull(evt.info.getNetworkInfo().getMacAddress());
    // The future is stored whether or not the fetch later succeeds, so a MAC is queried at most
    // once.
    if (!hashes.containsKey(parameters)) {
        // Captured before submitting so the callback compares against the hash from this event.
        String pragma = evt.info.getFirmwareInfo().getApplicationHash();
        Headers headers = BootloaderClient.buildHeaders(evt.info);
        final ListeningFuture<FirmwareHash> future = executorService.submit(() -> FirmwareApi.fetchLatest(parameters.toString(), FirmwareType.Application, headers));
        future.addListener(() -> {
            try {
                FirmwareHash firmwareHash = future.get();
                // A null or empty remote hash leaves the flag unchanged.
                if (Strings.isNullOrEmpty(firmwareHash.hash)) {
                    return;
                }

                // Flag updates available
                if (!firmwareHash.hash.equalsIgnoreCase(pragma) || Check.isEnabled("hebi.update.firmware.forceAvailability")) {
                    // The property is set through Platform.runLater so bound UI updates on the FX
                    // thread.
                    Platform.runLater(() -> updatesAvailable.set(true));
                }
            } catch (ExecutionException | InterruptedException ex) {
            }
        }, CallbackExecutor.INSTANCE);

        hashes.put(parameters, future);
    }
}

    public final void clearUpdatesAvailableFlag() {
    this.updatesAvailable.set(false);
}

    public final ReadOnlyBooleanProperty updatesAvailableProperty() {
    return this.updatesAvailable;
}

    final HashMap<MacAddress, Future<FirmwareHash>> hashes;
    private final FirmwareApi webClient;
    private final ListeningExecutor executorService;

    public FirmwareUpdateChecker() {
        this.hashes = new HashMap(43);
        this.webClient = FirmwareApi.getInstance();
        this.executorService = ListeningExecutors.decorate(Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
    }
}
