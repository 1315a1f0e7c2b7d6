package us.galbevio.gui.lib;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Offset of the next cascaded chart window, a double kept as its raw long bits so that windows
 * opened from several threads each take their own step (see ChartWindowManager).
 */
final class CascadeCounter {

    final AtomicLong value = new AtomicLong(Double.doubleToRawLongBits(0.0));

    /**
     * Starts the cascade again at offset 0.
     */
    void reset() {
        value.set(Double.doubleToRawLongBits(0.0));
    }

}
