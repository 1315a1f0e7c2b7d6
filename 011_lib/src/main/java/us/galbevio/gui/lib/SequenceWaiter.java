/*
 * Lets a caller wait for a reply carrying a given sequence number. arm stores the expected number
 * and a latch, and onEvent parses incoming bytes and counts the latch down on a match.
 * awaitAcknowledge then waits and disarms. arm and release are synchronized, so a match is checked
 * against a consistent number and latch.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SequenceWaiter extends ChannelBinding<Object> implements TransformingSink {

    public final boolean awaitAcknowledge(TimeUnit timeUnit) {
        CountDownLatch latch = Checks.checkNotNull(this.latch, "No sequence expected");
        try {
            int timeout = 500;
            // Waits at most 500 of the given unit. An interrupt ends the wait early and is
            // swallowed, so the result then rests only on the latch count.
            latch.await(timeout, timeUnit);
        } catch (InterruptedException e) {
        }

        try {
            return latch.getCount() == 0;
        } finally {
            // Disarming in finally makes each armed wait single-use, whether it succeeded or timed
            // out.
            this.arm(0, null);
        }
    }

    public final void reset() {
        if (latch != null) {
            arm(0, null);
        }
    }

    public final synchronized void arm(long sequence, CountDownLatch latch) {
        this.sequence = sequence;
        this.latch = latch;
    }

    private synchronized void release(long sequence) {
        if (sequence == this.sequence) {
            latch.countDown();
        }
    }

    @Override
    public final void onEvent(Object untyped, long sequence, boolean endOfBatch) throws Exception {
        InputBytesEvent event = (InputBytesEvent) untyped;
        SequenceWaiter waiter = this;
        // Skips parsing entirely while nothing is armed.
        if (latch != null) {
            if (waiter.tracker.parse(event.rxTimestamp, event.array, 0, event.getLength())) {
                long receivedSequence = waiter.tracker.getSequenceNumber();
                waiter.release(receivedSequence);
            }
        }
    }

    private long sequence;
    public volatile CountDownLatch latch;

    private final DeviceModule tracker = new DeviceModule();

}
