/*
 * Pairs a validator for a FileInput with a function that builds a FileGenerator of File from it;
 * both are public final fields set once by the constructor.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.util.function.Function;

/**
 * A pair system for validating and parsing file readers
 */
public class FileHandlers {

    public FileHandlers(final Function<FileInput, Boolean> validator,
                        final Function<FileInput, FileGenerator<File>> fileReader) {
        this.validator = validator;
        this.fileReader = fileReader;
    }

    public final Function<FileInput, Boolean> validator;
    public final Function<FileInput, FileGenerator<File>> fileReader;
}
