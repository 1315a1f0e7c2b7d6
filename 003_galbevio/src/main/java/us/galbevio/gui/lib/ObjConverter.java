/*
 * Walks a directory tree and, in parallel, converts every regular file ending in ".obj" into a
 * binary mesh file at the path MeshBinaryFile.pathFor gives. JavaFX is started first, and each
 * conversion waits on a latch until the startup callback has run. The toolkit is exited after the
 * walk, and 0 is returned even when some files failed.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javafx.application.Platform;

import picocli.CommandLine;

public final class ObjConverter implements Callable {

    /**
     * Root of the walk; files in subdirectories are included.
     */
    @CommandLine.Parameters(index = "0")
    private File baseDir;

    @Override
    public final Object call() throws Exception {
        return convert();
    }

    private Integer convert() throws Exception {

        // Start the JavaFX toolkit; conversions wait until it is running
        Platform.startup(started::countDown);

        try (final Stream<Path> files = Files.walk(baseDir.toPath())) {
            files.filter(Files::isRegularFile)
                    .filter(path -> path.toString().endsWith(".obj"))
                    .parallel()
                    .forEach(path -> {
                        try {
                            final Path inPath = path;
                            // Blocks until Platform.startup's callback counts the latch down, so
                            // no mesh loads before the toolkit runs.
                            started.await();
                            Stopwatch timer = Stopwatch.createAndStart();
                            Path outPath = MeshBinaryFile.pathFor(inPath);
                            final AssetLoader loader = new AssetLoader();
                            byte[] binary = MeshBinaryFile.write(loader.load(inPath.toUri().toURL()));
                            // CREATE with TRUNCATE_EXISTING replaces output left by an earlier
                            // run.
                            Files.write(outPath, binary, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
                            System.out.println("finished " + outPath + " in " + timer.elapsed(TimeUnit.MILLISECONDS) + "ms");
                        } catch (Exception ex) {
                            // A failure is printed for that file only, and the other conversions
                            // carry on.
                            System.err.println("failed to convert %s: %s".formatted(path, ex.getMessage()));
                        }
                    });
        } catch (IOException e) {
            // A failure of the walk itself prints a stack trace but still reaches Platform.exit.
            e.printStackTrace();
        }

        // Release all JavaFX resources
        Platform.exit();

        return 0;
    }

    /**
     * A count of 1 means that after the first countDown every await returns at once.
     */
    private static final CountDownLatch started = new CountDownLatch(1);

}
