/*
 * Converts between a File and its path text for JavaFX controls; a null File becomes the text
 * null.
 */
package us.galbevio.gui.lib;

import java.io.File;

import javafx.util.StringConverter;

final class FileStringConverter extends StringConverter<File> {
    @Override
    public final File fromString(String s) {
        return new File(s);
    }

    @Override
    public final String toString(File object) {
        return String.valueOf(object);
    }

}
