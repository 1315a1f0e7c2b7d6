/*
 * Gives each thread its own SimpleDateFormat with a file-name-friendly date and minute pattern.
 */
package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;

final class FileStampDateFormat extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm");
    }
}
