/*
 * Gives each thread its own SimpleDateFormat printing the date, a space, then hour and minute with
 * a colon.
 */
package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;

final class MicroTimestampFormat extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}
