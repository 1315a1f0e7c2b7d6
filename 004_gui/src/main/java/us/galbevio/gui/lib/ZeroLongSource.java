package us.galbevio.gui.lib;

/**
 * Clock that always reports zero.
 */
final class ZeroLongSource extends Clock2 {

    /**
     * Returns 0 on every call, whatever the real time.
     */
    @Override
    public final long getTime() {
        return 0;
    }

}
