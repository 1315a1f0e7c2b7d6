package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * 011's SequenceWaiter: a reply counts as the acknowledge only when it carries the armed sequence
 * number, and every wait disarms it.
 */
class SequenceWaiterTest {

    @Test
    void onlyAReplyWithTheArmedSequenceAcknowledges() throws Exception {
        SequenceWaiter waiter = new SequenceWaiter();
        waiter.arm(7, new CountDownLatch(1));
        waiter.onEvent(reply(6), 0, true);
        assertFalse(waiter.awaitAcknowledge(TimeUnit.MICROSECONDS));
        assertThrows(NullPointerException.class, () -> waiter.awaitAcknowledge(TimeUnit.MICROSECONDS));

        waiter.arm(7, new CountDownLatch(1));
        waiter.onEvent(reply(7), 1, true);
        assertTrue(waiter.awaitAcknowledge(TimeUnit.MICROSECONDS));
    }

    private static InputBytesEvent reply(long sequence) {
        MessageBundle bundle = new MessageBundle();
        bundle.message.mutableContents().setSequenceNumber(sequence);
        byte[] frame = new byte[256];
        int length = bundle.encoder.encode(frame, 0, frame.length, 1, bundle.message);
        InputBytesEvent event = new InputBytesEvent(PayloadType.Feedback);
        event.copyFrom(frame, 0, length);
        return event;
    }
}
