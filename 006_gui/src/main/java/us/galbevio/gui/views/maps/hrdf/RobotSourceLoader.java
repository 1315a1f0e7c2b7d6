/*
 * Mirrors the JSON files in the robots sub-directory as an observable list of RobotSource. On each
 * directory change the files are parsed on the executor, and the result replaces the list's
 * contents through FxUtil.FX_EXECUTOR.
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
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.RobotConfig;

public class RobotSourceLoader extends DirectoryUpdateService {

    public RobotSourceLoader() {
        super("robots");
    }

    public void forceReload() {
        // Clearing first leaves the list empty until the asynchronous load calls setAll.
        sources.clear();
        onDirectoryUpdate();
    }

    @Override
    protected void onDirectoryUpdate() {
        CompletableFuture.supplyAsync(this::loadSourceFiles, executor)
                .thenAcceptAsync(sources::setAll, FxUtil.FX_EXECUTOR);
    }

    private List<RobotSource> loadSourceFiles() {
        try (DirectoryStream<Path> directoryStream =
                     Files.newDirectoryStream(getDirectoryPath(), "*.json")) {
            List<RobotSource> sources = new ArrayList<>();
            for (Path file : directoryStream) {
                // Empty files are skipped. A failure in size or readAllBytes falls to the outer
                // catch and empties the whole list, while a parse failure skips only that file.
                if (Files.size(file) > 0) {
                    CodedInput input = CodedInput.newInstance(Files.readAllBytes(file));
                    try {
                        RobotConfig robotConfig = RobotConfig.parse(input);
                        // Configs without elements are dropped instead of listed.
                        if (robotConfig.elements.size() > 0) {
                            sources.add(new RobotSource(robotConfig));
                        }
                    } catch (IOException e) {
                        System.err.println(file + " could not be parsed: " + e.getMessage());
                    }
                }
            }
            return sources;
        } catch (IOException e) {
            FxUtil.runOnFx(() -> notificationService.showError(e));
            // The empty list still reaches setAll, so a failed listing clears sources.
            return Collections.emptyList();
        }
    }

    @Getter
    final ObservableList<RobotSource> sources = FXCollections.observableArrayList();


}
