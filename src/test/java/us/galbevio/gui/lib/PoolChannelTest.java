package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class PoolChannelTest {

    static final class Slot {
        int value;
    }

    static PoolChannel<Slot> channel(int size) {
        PipelineBuilder<Slot> builder = PoolChannel.newBuilder("test", Slot::new);
        builder.bufferSize = size;
        return builder.multiProducer().build();
    }

    @Test
    void everyHandlerSeesEveryBlockInOrder() throws Exception {
        PoolChannel<Slot> channel = channel(8);
        List<String> first = new CopyOnWriteArrayList<>();
        List<Integer> second = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(2 * 6);
        channel.connect((slot, seq, endOfBatch) -> { first.add(slot.value + (endOfBatch ? "!" : "")); done.countDown(); })
                .connect((slot, seq, endOfBatch) -> { second.add(slot.value); done.countDown(); });
        channel.start();
        // two blocks of three, each reserved and published at once as BatchSender does
        for (int block = 0; block < 2; block++) {
            long hi = channel.poller.reserve(3);
            for (long seq = hi - 2; seq <= hi; seq++) {
                channel.get(seq).value = (int) seq;
            }
            channel.poller.publish(hi - 2, hi);
            Thread.sleep(50);
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("0", "1", "2!", "3", "4", "5!"), first);
        assertEquals(List.of(0, 1, 2, 3, 4, 5), second);
        channel.shutdown();
    }

    @Test
    void producerWaitsForTheSlowestHandlerBeforeReusingSlots() throws Exception {
        PoolChannel<Slot> channel = channel(4);
        CountDownLatch release = new CountDownLatch(1);
        channel.connect((slot, seq, endOfBatch) -> release.await());
        channel.start();
        channel.poller.publish(0, channel.poller.reserve(4) );
        Thread producer = new Thread(() -> channel.poller.reserve(1));
        producer.start();
        producer.join(300);
        assertTrue(producer.isAlive(), "the fifth slot is the first one, still held by the handler");
        release.countDown();
        producer.join(5000);
        assertFalse(producer.isAlive());
        channel.shutdown();
    }

    interface AckingHandler extends EventHandler2<Slot>, SequenceCallbackAware {
    }

    @Test
    void aHandlerThatAcknowledgesItselfFreesItsSlotBeforeItsBatchEnds() throws Exception {
        PoolChannel<Slot> channel = channel(4);
        CountDownLatch release = new CountDownLatch(1);
        channel.connect(new AckingHandler() {
            SequenceCallback callback;

            @Override
            public void setCallback(SequenceCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onEvent(Slot slot, long seq, boolean endOfBatch) throws Exception {
                if (callback != null) callback.set(seq);
                release.await();
            }
        });
        channel.start();
        channel.poller.publish(0, channel.poller.reserve(4));
        Thread producer = new Thread(() -> channel.poller.reserve(1));
        producer.start();
        producer.join(5000);
        assertFalse(producer.isAlive(), "the first slot was acknowledged while its handler still runs");
        release.countDown();
        channel.shutdown();
    }

    @Test
    void ringSizeMustBeAPowerOfTwo() {
        assertThrows(IllegalArgumentException.class, () -> channel(6));
        assertThrows(IllegalArgumentException.class, () -> channel(4).poller.reserve(5));
    }
}
