/*
 * Ticker backed by System.nanoTime, suited to measuring intervals rather than telling the time of
 * day.
 */
package us.galbevio.gui.lib;

final class SystemTicker extends Ticker {

    @Override
    public final long read() {
        return System.nanoTime();
    }

}
