/*
 * Escalates waiting by attempt count: a spin hint below 4, a yield below 16, then sleep(0), with
 * interrupts ignored.
 */
package us.galbevio.gui.lib;

import us.galbevio.glue.Thread9;

final class SpinBackoff implements SpinWaiter {

    @Override
    public final void spin(final int spins) {
        if (spins < 4) Thread9.onSpinWait();
        else if (spins < 16) Thread.yield();
        else {
            try {
                Thread.sleep(0L);
            } catch (final InterruptedException _ignore) {
            }
        }
    }

}
