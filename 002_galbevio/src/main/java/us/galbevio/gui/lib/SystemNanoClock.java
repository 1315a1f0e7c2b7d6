package us.galbevio.gui.lib;

final class SystemNanoClock extends NanoClock {

    @Override
    public final long getLongValue() {
        return System.nanoTime();
    }

}
