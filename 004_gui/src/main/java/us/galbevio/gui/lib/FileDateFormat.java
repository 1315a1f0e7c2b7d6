package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;

/**
 * One formatter per thread, because SimpleDateFormat keeps mutable state; the pattern avoids
 * spaces and colons.
 */
final class FileDateFormat extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm");
    }
}
