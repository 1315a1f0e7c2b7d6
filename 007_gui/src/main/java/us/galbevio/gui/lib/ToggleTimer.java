/*
 * An AnimationTimer whose public running property is kept in step with start and stop, so binding
 * or setting the property controls the timer. Each frame passes the consumer the seconds elapsed
 * since the previous frame.
 */
package us.galbevio.gui.lib;

import java.util.function.DoubleConsumer;

import javafx.animation.AnimationTimer;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public class ToggleTimer extends AnimationTimer {

    private ToggleTimer(DoubleConsumer consumer) {
        this.consumer = Preconditions.checkNotNull(consumer);
        relative = true;
        // Changing running starts or stops the timer. Those calls set running again, but
        // setRunning skips a value that is already current, so the two do not call each other
        // without end.
        running.addListener((observable, oldValue, newValue) -> {
            if (newValue) start();
            else stop();
        });
    }

    public static ToggleTimer create(DoubleConsumer consumer) {
        return new ToggleTimer(consumer);
    }

    public final void setRunning(boolean isRunning) {
        if (running.get() != isRunning) running.set(isRunning);
    }

    public final void toggle() {
        setRunning(!running.get());
    }

    @Override
    public void handle(long currNanos) {
        // The first frame after a start reports 0 seconds. Example: frames at 1,000,000,000 ns and
        // 1,016,666,667 ns report about 0.0167 seconds.
        if (lastTimestamp == -1)
            lastTimestamp = currNanos;
        if (relative) {
            consumer.accept(1e-9 * (currNanos - lastTimestamp));
            lastTimestamp = currNanos;
        } else {
            consumer.accept(currNanos * 1e-9);
        }
    }

    @Override
    public void start() {
        super.start();
        setRunning(true);
    }

    @Override
    public void stop() {
        super.stop();
        setRunning(false);
        // Resetting the timestamp keeps the time spent stopped from being reported on the next
        // start.
        lastTimestamp = -1;
    }

    private long lastTimestamp = -1;
    private boolean relative;

    public BooleanProperty running = new SimpleBooleanProperty(false);

    private DoubleConsumer consumer;

}
