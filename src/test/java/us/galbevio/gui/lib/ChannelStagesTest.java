package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/**
 * The 003/004/010/016 producer stages joined to 001's channel ring: each connects once, stamps
 * an event when it publishes it, and a handler sees the events in order.
 */
class ChannelStagesTest {

    static final class Sample extends TimestampedEvent {
        int value;
    }

    static final class Port extends AbstractOutputPort<Sample> {
    }

    static final class Stage extends TimestampedChannel<Sample> {
    }

    @Test
    void stagesPublishStampedEventsInOrderAndConnectOnce() throws Exception {
        final PoolChannel<Sample> channel = new ChannelBuilder<>("stages", Sample::new).singleProducer().build();
        final List<Integer> seen = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(4);
        final Sink<Sample> sink = (event, sequence, endOfBatch) -> {
            assertTrue(event.timestamp > 0);
            seen.add(event.value);
            done.countDown();
        };
        channel.connect(sink);
        channel.start();

        final Port port = new Port();
        port.connect(channel);
        assertThrows(IllegalStateException.class, () -> port.connect(channel));
        for (int i = 0; i < 2; i++) {
            port.claim().value = i;
            port.publish();
        }
        final Stage stage = new Stage();
        stage.connect(channel);
        assertThrows(IllegalStateException.class, () -> stage.connect(channel));
        for (int i = 2; i < 4; i++) {
            stage.receive().value = i;
            stage.publish();
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(0, 1, 2, 3), seen);
        channel.shutdown();
    }

    @Test
    void aChannelSetStartsOnceAndStopsOnlyAfterStarting() {
        final ChannelSet set = ChannelSet.create("group");
        set.createOutputBytesChannel();
        assertThrows(IllegalArgumentException.class, set::stop);
        set.start();
        assertThrows(IllegalArgumentException.class, set::start);
        set.stop();
        assertThrows(IllegalArgumentException.class, set::stop);
    }

}
