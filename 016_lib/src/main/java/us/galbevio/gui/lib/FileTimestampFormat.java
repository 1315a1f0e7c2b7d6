/*
 * Gives each thread its own SimpleDateFormat for minute timestamps without colons, used by Clock.
 */
package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;

final class FileTimestampFormat extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm");
    }
}
