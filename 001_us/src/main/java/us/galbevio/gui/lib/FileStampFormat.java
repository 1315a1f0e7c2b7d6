/*
 * Gives each thread its own SimpleDateFormat with the pattern yyyy-MM-dd_HH-mm, since
 * SimpleDateFormat is not thread-safe.
 */
package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;

final class FileStampFormat extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected final SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm");
    }
}
