/*
 * Contract for producing a result of type T from an input file and an output name prefix.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

public interface FileGenerator<T> {

    T generate(File input, String prefix) throws IOException;

}
