package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

public final class Locks {

    /**
     * Waits up to one of the given unit; an interruption gives false.
     */
    public static boolean tryLock(Lock lock, TimeUnit unit) {
        try {
            return lock.tryLock(1L, unit);
        } catch (InterruptedException e) {
            return false;
        }
    }

}
