/*
 * Pairs a test over ImportSource with a resolver producing a File exporter; Lombok generates the
 * constructor taking both.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.util.function.Function;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class FileImportRule {

    public final Function<ImportSource, Boolean> filter;
    public final Function<ImportSource, FileExporter<File>> fileResolver;

}
