package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;

/**
 * One formatter per thread, because SimpleDateFormat instances keep mutable state while
 * formatting.
 */
final class MinuteDateFormat extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}
