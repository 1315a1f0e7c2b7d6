package us.galbevio.gui.lib;

final class SystemNanoClock extends NanoClock {

    @Override
    public final long currentNanos() {
        // Readings come from StringUtils.nanoTime, so that method sets this clock's origin and
        // resolution.
        return StringUtils.nanoTime();
    }

}
