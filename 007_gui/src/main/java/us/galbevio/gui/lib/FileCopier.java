/*
 * Walks the source tree and recreates each path under the target by cutting off the source prefix.
 * Walking visits each directory before what it contains, so directories are created before the
 * files inside them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Copies files from sourceDirectory recursively to the destination directory
 */
public final class FileCopier {

    public static void copyTree(final String sourceDirectory, final String targetDirectory) throws IOException {

        // create target directory if necessary
        Files.createDirectories(Path.of(targetDirectory));
        Files
                .walk(Paths.get(sourceDirectory))
                .forEach(file -> {
                    // Depends on each walked path beginning with sourceDirectory exactly as
                    // passed. Example: source "/a/src" and file "/a/src/x/y.txt" give "/x/y.txt",
                    // which lands at targetDirectory/x/y.txt.
                    final Path targetPath = Paths.get(targetDirectory, file.toString().substring(sourceDirectory.length()));
                    try {
                        // A failed copy is printed and the walk goes on with the remaining
                        // entries.
                        Files.copy(file, targetPath, StandardCopyOption.REPLACE_EXISTING);
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                });
    }

}
