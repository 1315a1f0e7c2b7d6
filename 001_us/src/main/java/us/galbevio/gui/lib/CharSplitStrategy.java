/*
 * Hands out CharSplitIterator instances that share this object's Trimmer, and provides a spin lock
 * built on an AtomicBoolean: acquire moves the flag from false to true, and release must follow on
 * the same flag.
 */
package us.galbevio.gui.lib;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CharSplitStrategy implements Tokenizer {
    CharSplitStrategy(final Trimmer strategy) {
        this.strategy = strategy;
    }

    @Override
    public final Iterator tokenize(final TextSplitter splitter, final CharSequence seq) {
        return new CharSplitIterator(this, splitter, seq);
    }

    // Spins until the flag is switched from false to true, yielding for the first tries
    public static void acquire(final AtomicBoolean flag) {
        for(int tries = 0; ; tries++) {
            // The plain read first skips the compare-and-set while another thread holds the flag,
            // so waiting threads only read until it is cleared.
            if (flag.get() == false && flag.compareAndSet(false, true)) {
                return;
            }
            if (tries < 8) {
                Thread.yield();
            } else {
                try {
                    Thread.sleep(0L);
                } catch (InterruptedException e) {
                    // Ignore and try again
                }
            }
        }
    }

    public static void release(final AtomicBoolean flag) {
        // Fails the Check state test when the flag was already false, as after a second release of
        // the same flag.
        Check.checkState(flag.compareAndSet(true, false), "Lock release failed. Was it acquired first?");
    }

    public CharSplitStrategy() {
    }
    Trimmer strategy;

}
