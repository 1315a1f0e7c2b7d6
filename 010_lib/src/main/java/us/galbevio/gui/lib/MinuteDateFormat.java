/*
 * Gives each thread its own SimpleDateFormat with pattern "yyyy-MM-dd HH:mm", since that class
 * cannot be shared across threads.
 */
package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;

@SuppressWarnings("ALL")
final class MinuteDateFormat extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

}
