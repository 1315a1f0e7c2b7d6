package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

/**
 * Thread that keeps sleeping in 1ms steps so that the system timer interrupt
 * stays at a finer resolution on Windows.
 */
final class TimerResolutionKeeper implements Runnable {
    @Override
    public final void run() {
        // Never returns; an interrupt ends it by throwing from the thread.
        while (true) {
            try {
                TimeUnit.MILLISECONDS.sleep(1);
            } catch (InterruptedException e) {
                throw Checks.propagate(e);
            }
        }
    }
}
