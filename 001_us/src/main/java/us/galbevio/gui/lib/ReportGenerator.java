/*
 * Turns a source file into an output of type T, named by a destination path prefix.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

public interface ReportGenerator<T> {

    T generate(File sourceFile, String destinationDirAndName) throws IOException;

}
