package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

public interface FileExporter<T> {

    /**
     * Exports the data to a file, reports the filename to the caller
     */
    T export(File input, String outputLocation) throws IOException;

}
