/*
 * Gives each thread its own SimpleDateFormat with pattern "yyyy-MM-dd_HH-mm", because
 * SimpleDateFormat is not thread-safe.
 */
package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;

@SuppressWarnings("ALL")
final class FileDateFormat extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm");
    }

}
