/*
 * Gives each thread its own SimpleDateFormat with a date and minute pattern.
 */
package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;

final class MinuteDateFormat extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}
