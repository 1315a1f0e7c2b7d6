package us.galbevio.gui.lib;

/**
 * Polls a channel from the caller's own thread (the FX thread): each poll hands the handler the
 * events published since the previous poll, then frees their slots. It gates the producers like a
 * handler of the channel, so it must be created before anything is published.
 */
public final class FeedbackPoller<T> {

    public interface Handler<T> {
        /**
         * @return whether to go on with the next event of this poll
         */
        boolean onEvent(T event, long sequence, boolean endOfBatch) throws Exception;
    }

    FeedbackPoller(EventPoller<T> ring) {
        this.ring = ring;
        this.gate = ring.addGate();
    }

    public final void poll(Handler<? super T> handler) throws Exception {
        final long hi;
        try {
            hi = ring.waitFor(next, NO_WAIT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (hi < 0) {
            return;
        }
        long seq = next;
        try {
            for (; seq <= hi; seq++) {
                if (!handler.onEvent(ring.get(seq), seq, seq == hi)) {
                    seq++;
                    break;
                }
            }
        } finally {
            next = seq;
            ring.handled(gate, seq - 1);
        }
    }

    private static final boolean[] NO_WAIT = {false};
    private final EventPoller<T> ring;
    private final int gate;
    private long next = 0;

}
