package us.galbevio.gui.lib;

import java.io.File;

/**
 * Checks on the files a writer is about to write.
 */
final class FileChecks {

    static void checkFile(File file) {
        Preconditions2.checkArgument(!Preconditions.checkNotNull(file).isDirectory(),
                "Not a file: " + file.getAbsolutePath());
    }

    private FileChecks() {
    }

}
