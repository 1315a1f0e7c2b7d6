/*
 * Mirrors the JSON files in the probes sub-directory as an observable list of ProbeConfig. On each
 * directory change every file is read on the executor, and the parsed list then replaces the
 * list's contents through FxUtil.FX_EXECUTOR. saveProbe writes into the same watched directory, so
 * a saved probe comes back through the watcher and a reload.
 */
package us.galbevio.gui.views.maps.hrdf;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import lombok.Getter;

import us.galbevio.gui.lib.CodedInput;
import us.galbevio.gui.lib.FloatUtil;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ProbeConfig;

public class ProbeLoader extends DirectoryUpdateService {

    public ProbeLoader() {
        super("probes");
    }

    public void forceReload() {
        // The list stays empty until the asynchronous load finishes and calls setAll.
        probes.clear();
        onDirectoryUpdate();
    }

    public void saveProbe(ProbeConfig probe) {
        // The file name is the probe name plus ".json"; for example, a probe named Contact goes to
        // probes/Contact.json.
        Path destination = getDirectoryPath().resolve(probe.name.getString(FloatUtil.NAME) + ".json");
        if (Files.isRegularFile(destination)) {
            if (!notificationService.confirm("This probe already exists. Do you want to overwrite the content?")) {
                return;
            }
        }

        try {
            // Replaces any existing content; the directory watcher then reports the change and the
            // list reloads.
            Files.writeString(destination, probe.toString());
        } catch (IOException e) {
            notificationService.showError(e);
        }
    }

    @Override
    protected void onDirectoryUpdate() {
        CompletableFuture.supplyAsync(this::loadSourceFiles, executor)
                .thenAcceptAsync(probes::setAll, FxUtil.FX_EXECUTOR);
    }

    private List<ProbeConfig> loadSourceFiles() {
        try (DirectoryStream<Path> directoryStream =
                     Files.newDirectoryStream(getDirectoryPath(), "*.json")) {
            List<ProbeConfig> probes = new ArrayList<>();
            for (Path file : directoryStream) {
                // Empty files are skipped without a message. Errors from size or readAllBytes fall
                // outside the inner try, so one unreadable file ends the whole load with an error
                // and an empty list.
                if (Files.size(file) > 0) {
                    CodedInput input = CodedInput.newInstance(Files.readAllBytes(file));
                    try {
                        ProbeConfig probeConfig = ProbeConfig.parse(input);
                        if (!probeConfig.isValid()) {
                            // Invalid configs are kept but named after their file, extension
                            // included, such as "probe1.json".
                            probeConfig.setName(file.getFileName().toString());
                        }
                        probes.add(probeConfig);
                    } catch (IOException e) {
                        System.err.println(file + " could not be parsed: " + e.getMessage());
                    }
                }
            }
            return probes;
        } catch (IOException e) {
            FxUtil.runOnFx(() -> notificationService.showError(e));
            return Collections.emptyList();
        }
    }

    @Getter
    final ObservableList<ProbeConfig> probes = FXCollections.observableArrayList();


}
