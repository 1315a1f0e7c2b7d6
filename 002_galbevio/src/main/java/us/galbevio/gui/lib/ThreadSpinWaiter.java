/*
 * Delegates every call to Thread9.onSpinWait, ignoring the spin count.
 */
package us.galbevio.gui.lib;

import us.galbevio.glue.Thread9;

final class ThreadSpinWaiter implements SpinWaiter {
@Override
public final void spin(int spins) {
Thread9.onSpinWait();
}
}
