package us.galbevio.gui.lib;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

/**
 * The installed application bundle, named by the {@code app.dir} system property that the bundle's
 * launchers set. Without it the programs run from the class path.
 */
public final class HomeDir {

    public static Optional<Path> find() {
        return Optional.ofNullable(System.getProperty("app.dir"))
                .map(Path::of)
                .filter(Files::isDirectory);
    }

    /**
     * An installed bundle prints errors as one trace string; a class-path run prints them in full.
     */
    public static boolean useCompactErrors() {
        return find().isPresent();
    }

    private HomeDir() {
    }

}
