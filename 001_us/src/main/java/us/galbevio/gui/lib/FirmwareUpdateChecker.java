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
    HardwareParameters parameters = Check.checkNotNull(evt.info.getHardwareInfo().getParameters());
    if (!hashes.containsKey(parameters)) {
        String pragma = evt.info.getFirmwareInfo().getPragma();
        Headers headers = BootloaderClient.buildHeaders(evt.info);
        final ListeningFuture<FirmwareHash> future = executorService.submit(() -> FirmwareWebClient.fetchHash(parameters.toString(), FirmwareType2.Application, headers));
        future.addListener(() -> {
            try {
                FirmwareHash firmwareHash = future.get();
                if (Strings.isNullOrEmpty(firmwareHash.hash)) {
                    return;
                }

                // Flag updates available
                if (!firmwareHash.hash.equalsIgnoreCase(pragma) || Check.getBoolean("hebi.update.firmware.forceAvailability")) {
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

    final HashMap<HardwareParameters, Future<FirmwareHash>> hashes;
    private final FirmwareWebClient webClient;
    private final ListeningExecutor executorService;

    public FirmwareUpdateChecker() {
        this.hashes = new HashMap(43);
        this.webClient = FirmwareWebClient.create();
        this.executorService = ListeningExecutors.decorate(Executors.newCachedThreadPool(PooledThreadFactory.INSTANCE));
    }
}
