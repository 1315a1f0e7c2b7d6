package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A channel of pooled events: producers fill slots of the ring through the poller, and every
 * handler sees every published event in order on a thread of its own.
 */
public class RingBuffer<T> {

    public final EventPoller<T> poller;
    public final EventPoller<T> sequencer;
    private final ThreadFactory threadFactory;
    private final List<Thread> threads = new ArrayList<>();
    private final List<Runnable> loops = new ArrayList<>();
    private final boolean[] running = {true};

    public RingBuffer(EventFactory<T> eventFactory, int ringBufferSize, ThreadFactory threadFactory,
                      ProducerType producerType, TaskExecutor executor) {
        this.poller = new EventPoller<>(eventFactory, ringBufferSize, executor);
        this.sequencer = poller;
        this.threadFactory = threadFactory;
    }

    public final T get(long sequence) {
        return poller.get(sequence);
    }

    @SafeVarargs
    public final void addHandlers(EventHandler2<? super T>... handlers) {
        for (EventHandler2<? super T> handler : handlers) {
            final int gate = poller.addGate();
            loops.add(() -> process(handler, gate));
        }
    }

    @SafeVarargs
    public final void handleEventsWith(EventHandler2<? super T>... handlers) {
        addHandlers(handlers);
    }

    public void start() {
        for (Runnable loop : loops) {
            Thread thread = threadFactory.newThread(loop);
            threads.add(thread);
            thread.start();
        }
    }

    /**
     * Stops the handler threads once they have handled every event published so far, and waits
     * for them (unless called from one of them).
     */
    public void shutdown() {
        stop(0);
    }

    /**
     * Stops the handler threads as shutdown does, but waits for them at most the given time.
     */
    public void awaitTermination(long timeout, TimeUnit unit) throws TimeoutException {
        if (!stop(Math.max(1, unit.toMillis(timeout)))) throw new TimeoutException();
    }

    /**
     * Stops the handler threads and waits for them, at most timeoutMillis in all (0: without a
     * limit); false if one still runs then.
     */
    private boolean stop(long timeoutMillis) {
        synchronized (poller) {
            running[0] = false;
            poller.notifyAll();
        }
        final long deadline = System.currentTimeMillis() + timeoutMillis;
        for (Thread thread : threads) {
            if (thread == Thread.currentThread()) continue;
            try {
                thread.join(timeoutMillis == 0 ? 0 : Math.max(1, deadline - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return true;
            }
            if (thread.isAlive()) return false;
        }
        return true;
    }

    private void process(EventHandler2<? super T> handler, int gate) {
        if (handler instanceof SequenceCallbackAware) {
            ((SequenceCallbackAware) handler).setCallback(sequence -> poller.handled(gate, sequence));
        }
        if (handler instanceof Lifecycle) {
            ((Lifecycle) handler).onStart();
        }
        long next = 0;
        try {
            while (true) {
                final long hi = poller.waitFor(next, running);
                if (hi < 0) {
                    break;
                }
                for (long seq = next; seq <= hi; seq++) {
                    try {
                        handler.onEvent(poller.get(seq), seq, seq == hi);
                    } catch (Exception e) {
                        System.err.println(Thread.currentThread().getName() + ": " + e);
                    }
                }
                poller.handled(gate, hi);
                next = hi + 1;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (handler instanceof Lifecycle) {
                ((Lifecycle) handler).onStop();
            }
        }
    }

}
