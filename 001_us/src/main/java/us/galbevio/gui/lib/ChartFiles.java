package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;

/**
 * Helper methods to locate chart xml files, which may be located alongside the executable
 * for manual customization without recompilation
 */
public class ChartFiles {

    /**
     * Resolved once at class load; later changes to the directory or APPDIR are not seen.
     */
    public static final Path xmlDirectory = findChartDirectory();

    private static Path findChartDirectory() {
        // First - check working directory
        if (Files.isDirectory(Paths.get("charts")))
            return Paths.get("charts");

        // Second - check the APPDIR system property
        String stageDirectory = System.getProperty("APPDIR");
        if (stageDirectory != null) {
            Path chartDir = Paths.get(stageDirectory).resolve("charts");
            if (Files.isDirectory(chartDir))
                return chartDir;
        }

        // Third - fall back to a path relative to the jar location
        try {
            // The jar's parent of parent is used, so the jar is expected one directory below the
            // app root.
            final Path jarLocation = Paths.get(ChartFiles.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            // This path is returned even when it does not exist; hasCustomChartDirectory checks
            // that.
            return jarLocation.getParent().getParent().resolve("charts");
        } catch (URISyntaxException e) {
            // Return invalid directory
        }
        // Fallback when the code location is not a valid URI; it may not exist.
        return Paths.get("charts");
    }

    public static boolean hasCustomChartDirectory() {
        return Files.isDirectory(xmlDirectory);
    }

    /**
     * The caller must close the returned stream.
     */
    public static DirectoryStream<Path> getCustomXmlFiles() throws IOException {
        return Files.newDirectoryStream(xmlDirectory, "*.xml");
    }

    public static Optional<XmlChart> tryParseXmlFile(Path path) throws IOException {
        // Any parse or read failure gives an empty result instead of an exception.
        try (InputStream in = Files.newInputStream(path)) {
            return Optional.ofNullable(new XmlChartReader().readXml(in));
        } catch (Exception e) {
            // unreadable or invalid file
        }
        return Optional.empty();
    }

    private ChartFiles() {
    }

}
