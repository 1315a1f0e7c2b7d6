package us.galbevio.gui.lib;

/**
 * Clock that always reports zero.
 */
final class ZeroLongSource extends NanoClock {

    /**
     * Returns 0 on every call, whatever the real time.
     */
    @Override
    public final long getLongValue() {
        return 0;
    }

}
