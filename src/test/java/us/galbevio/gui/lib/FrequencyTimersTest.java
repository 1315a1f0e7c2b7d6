package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class FrequencyTimersTest {

    @Test
    void timersTickAtTheirFrequencyAndStopAtZero() throws InterruptedException {
        for (TimerStrategy strategy : new TimerStrategy[]{TimerStrategy.PARK, TimerStrategy.SLEEP,
                TimerStrategy.WAIT, TimerStrategy.YIELD, TimerStrategy.EXECUTOR_SERVICE}) {
            AtomicInteger ticks = new AtomicInteger();
            FrequencyTimer timer = strategy.create(ticks::incrementAndGet, Thread.NORM_PRIORITY);
            try {
                timer.setFrequency(100);
                Thread.sleep(500);
                int count = ticks.get();
                assertTrue(count >= 10 && count <= 80, strategy + " ticked " + count + " times in 0.5 s at 100 Hz");

                timer.setFrequency(0);
                Thread.sleep(50);
                int stopped = ticks.get();
                Thread.sleep(100);
                assertEquals(stopped, ticks.get(), strategy + " kept ticking after 0 Hz");

                assertThrows(IllegalArgumentException.class, () -> timer.setFrequency(-1));
            } finally {
                timer.dispose();
            }
        }
    }

    @Test
    void disposeShutsTheSchedulerDownWithoutWaitingOutItsTimeout() {
        Scheduler scheduler = SchedulerFactory.create(() -> { });
        scheduler.setFrequency(100);
        long start = System.nanoTime();
        scheduler.dispose();
        assertTrue(System.nanoTime() - start < 500_000_000L, "dispose waited out the second");
        assertTrue(((AbstractScheduler) scheduler).executor.isTerminated());
    }

}
