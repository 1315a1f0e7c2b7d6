/*
 * Finds the folder of XML chart definitions, exposes it as JavaFX bindings, and reads the XML
 * files in it into XmlChart objects. After injection, init resolves a default folder. On first run
 * it copies the bundled charts into the path that pathResolver gives for "charts". It then builds
 * the bindings on top of properties.chartsDirectory. The bindings stay null until init has run, so
 * every accessor and forEachXml depend on it running first.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.ObjectBinding;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

public class ChartDirectoryManager {

    @Inject
    AppProperties properties;

    @Inject
    NotificationService notificationService;

    @Inject
    PathResolver pathResolver;

    /**
     * Picks the bundled charts folder: the base directory's charts folder if it exists, otherwise
     * charts two folders above the jar or classes folder that holds this class. A URI error keeps
     * the base-directory path, so the result may not exist.
     */
    private Path chartsDirectory() {
        // Search for charts folder in the base directory
        Path defaultPath = pathResolver.baseDirectory.resolve("charts");
        if (Files.isDirectory(defaultPath))
            return defaultPath;

        // Look for charts folder two levels above the code location
        try {
            Path codeLocation = Paths.get(ChartDirectoryManager.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            defaultPath = codeLocation.getParent().getParent().resolve("./charts");
        } catch (URISyntaxException ignored) {
        }

        return defaultPath;
    }

    private Path resolveChartsDirectory() {
        // The per-user copy is made only when nothing exists at savedPath, so an existing folder
        // is never refreshed from the bundled one. If copying fails, the error is reported and the
        // bundled folder is used directly.
        Path savedPath = pathResolver.resolve("charts");
        if (!Files.exists(savedPath)) {
            Path defaultPath = chartsDirectory();
            try {
                DirectoryCopier.copy(defaultPath.toString(), savedPath.toString());
            } catch (IOException e) {
                notificationService.reportError(e);
                return defaultPath;
            }
        }

        return savedPath;
    }

    // Control fields

    private Path defaultDirectory;

    /**
     * Follows properties.chartsDirectory: a blank value selects defaultDirectory, and any other
     * text is taken as a path.
     */
    private ObjectBinding<Path> selectedDirectory;

    public ObjectBinding<Path> selectedDirectoryProperty() {
        return selectedDirectory;
    }

    private BooleanBinding isDefaultBinding;

    public BooleanBinding isDefaultProperty() {
        return isDefaultBinding;
    }

    private BooleanBinding isAvailableBinding;

    public BooleanBinding isAvailableProperty() {
        return isAvailableBinding;
    }

    public boolean isAvailable() {
        return isAvailableBinding.get();
    }

    public boolean isDefault() {
        return isDefaultBinding.get();
    }

    public Path getSelectedDirectory() {
        return selectedDirectory.get();
    }

    public void setSelectedDirectory(Path path) {
        // Null is stored as an empty string, which the selectedDirectory binding maps back to the
        // default folder.
        String value = Optional.ofNullable(path)
                .map(Path::toString).orElse("");
        properties.chartsDirectory.set(value);
    }

    // Loading tools

    public void forEachXml(Consumer<XmlChart> handler) {
        forEachXml(handler, (path, error) -> System.err.println("Failed to parse \"" + path + "\": " + error));
    }

    public void forEachXml(Consumer<XmlChart> chartedSended, BiConsumer<Path, String> errorHandler) {

        // An unavailable folder yields no handler calls at all, not even an error.
        if (!isAvailable())
            return;

        // Collect all XML files
        List<Path> filePaths = new ArrayList<>();
        Path folder = getSelectedDirectory();
        // Only files ending in .xml directly inside the folder are listed, and subfolders are not
        // searched. A listing failure is reported against the folder, and any paths added before
        // it are still read.
        try (DirectoryStream<Path> filesInFolder = Files.newDirectoryStream(folder, "*.xml")) {
            filesInFolder.forEach(filePaths::add);
        } catch (IOException e) {
            errorHandler.accept(folder, e.getLocalizedMessage());
        }

        // Read definitions in parallel
        filePaths.stream().parallel()
                .map((Path path) -> {
                    // Each file gets its own reader. Parsing runs on the common pool, so
                    // errorHandler may be called from several threads at once. Failed files map to
                    // null and are dropped, and forEachOrdered hands the rest to the consumer in
                    // listing order.
                    try (InputStream in = Files.newInputStream(path)) {
                        XmlChartReader reader = new XmlChartReader();
                        return reader.readXml(in);
                    } catch (Exception e) {
                        errorHandler.accept(path, Preconditions.describe(e));
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .forEachOrdered(chartedSended);

    }

    // Load and update logic

    @PostConstruct
    public void init() {

        // Resolved once, so later changes on disk do not move the default.
        defaultDirectory = resolveChartsDirectory();

        // Customizable path
        selectedDirectory = Bindings.createObjectBinding(
                () -> {
                    String customPath = properties.chartsDirectory.get();
                    return customPath.isBlank() ? defaultDirectory : Path.of(customPath);
                },
                properties.chartsDirectory
        );

        // Compares with equals on Path, so a custom path spelled the same as the default also
        // counts as default.
        isDefaultBinding = selectedDirectory.isEqualTo(defaultDirectory);
        // Recomputed only when selectedDirectory changes, not when the folder is created or
        // deleted on disk.
        isAvailableBinding = Bindings.createBooleanBinding(
                () -> Files.isDirectory(selectedDirectory.get()),
                selectedDirectory
        );

    }


}
