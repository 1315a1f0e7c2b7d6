/*
 * Chooses the directory that chart XML files are read from and exposes it as JavaFX bindings. A
 * path string stored in the injected ChartProperties picks the directory, and a blank string falls
 * back to a default found once at class load. init must run after injection and before any binding
 * getter, because it creates all three bindings. forEachXml checks availability, parses each
 * matching file, and reports failures for a single file or for the whole directory.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.ObjectBinding;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

/**
 * Manages the directory of configured chart definitions
 *
 */
public class ChartDirectoryManager {

    /**
     * Search for a valid charts directory
     */
    private static Path findChartsDirectory() {

        // Search current work dir for relative path
        Path dir = Paths.get("./charts");
        if (Files.isDirectory(dir)) return dir;

        // Search within the App image directory
        String bundleDir = System.getProperty("APPDIR");
        if (bundleDir != null) {
            Path bundleCharts = Paths.get(bundleDir).resolve("./charts");
            if (Files.isDirectory(bundleCharts)) return bundleCharts;
        }

        // Use the directory two levels above the code location
        try {
            // Resolves charts two levels above the code source, so a jar at /opt/app/lib/app.jar
            // gives /opt/app/charts. The result is not checked for existence, so isAvailable may
            // report false.
            return Paths.get(ChartDirectoryManager.class.getProtectionDomain()
                    .getCodeSource().getLocation().toURI())
                    .getParent().getParent()
                    .resolve("./charts");
        } catch (URISyntaxException e) {
            // Fall back to the relative path
            return dir;
        }

    }

    public ObjectBinding<Path> selectedDirectoryProperty() {
        return selectedDirectoryBinding;
    }

    public BooleanBinding isDefaultProperty() {
        return isDefaultBinding;
    }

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
        return selectedDirectoryBinding.get();
    }

    public void setSelectedDirectory(final Path selected) {
        // A null path is stored as an empty string, which the selected-directory binding turns
        // back into the default directory.
        String pathValue = Optional.ofNullable(selected)
                .map(Path::toString)
                .orElse("");
        properties.chartDirectory.set(pathValue);
    }

    public void forEachXml(Consumer<XmlChart> charts) {
        forEachXml(charts, (path, message) -> System.err.println("Failed to parse \"" + path + "\": " + message));
    }

    public void forEachXml(Consumer<XmlChart> callback, BiConsumer<Path, String> errorConsumer) {

        // Validate
        if (!isAvailable()) return;

        // Consume each chart xml file
        Path chartDir = getSelectedDirectory();
        try (
                DirectoryStream<Path> chartFiles = Files.newDirectoryStream(chartDir, "*.xml")
        ) {
            for (Path chartFile : chartFiles) {
                // Each file has its own try, so a bad file is reported and the loop moves on to
                // the next one; a new reader is built for each file.
                try (InputStream input = Files.newInputStream(chartFile)) {
                    callback.accept(new ChartFormatReader().readXml(input));
                } catch (Exception e) {
                    errorConsumer.accept(chartFile, Preconditions2.getErrorMessage(e));
                }
            }
        } catch (IOException e) {
            // Reached when listing the directory throws an IOException; the error is reported
            // against the directory rather than a file.
            errorConsumer.accept(chartDir, e.getLocalizedMessage());
        }

    }

    @PostConstruct
    public void init() {

        // Provide reactive bindings
        selectedDirectoryBinding = Bindings.createObjectBinding(() -> {
            String path = properties.chartDirectory.get();
            return path.isBlank() ? defaultDirectory : Path.of(path);
        }, properties.chartDirectory);
        // Compares by Path equality, so the same folder written another way counts as not default.
        isDefaultBinding = selectedDirectoryBinding.isEqualTo(defaultDirectory);
        // Recomputed only when the selected path changes, not when the folder is later created or
        // deleted on disk.
        isAvailableBinding = Bindings.createBooleanBinding(
                () -> Files.isDirectory(selectedDirectoryBinding.get()),
                selectedDirectoryBinding);

    }

    @Inject
    ChartProperties properties;

    /**
     * Computed once when the class loads, before any injection happens.
     */
    private static final Path defaultDirectory = findChartsDirectory();
    private ObjectBinding<Path> selectedDirectoryBinding;
    private BooleanBinding isDefaultBinding;
    private BooleanBinding isAvailableBinding;

}
