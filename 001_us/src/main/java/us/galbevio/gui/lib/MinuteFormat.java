/*
 * Gives each thread its own SimpleDateFormat with the pattern yyyy-MM-dd HH:mm, since
 * SimpleDateFormat is not thread-safe.
 */
package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;

final class MinuteFormat extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected final SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}
