package us.galbevio.gui.lib;

import java.util.function.DoubleConsumer;

import javafx.animation.AnimationTimer;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * An AnimationTimer that can be started and stopped,
 * and provides the time in seconds since the previous frame,
 * rather than the total time since an arbitrary epoch.
 */
public class FrameTimer extends AnimationTimer {

    public static FrameTimer create(DoubleConsumer consumer) {
        return new FrameTimer(consumer);
    }

    private FrameTimer(DoubleConsumer consumer) {
        this.consumer = Preconditions.checkNotNull(consumer);
        this.relative = true;

        // Internal relay to start/stop
        this.running.addListener((observable, oldValue, newValue) -> {
            if (newValue) start();
            else stop();
        });
    }

    public final void setRunning(boolean value) {
        if (running.get() != value) running.set(value);
    }

    public final void toggle() {
        setRunning(!running.get());
    }

    @Override
    public void handle(long now) {
        if (startTime == -1) startTime = now;
        if (relative) {
            consumer.accept((now - startTime) * 1e-9);
            startTime = now;
        } else {
            consumer.accept(now * 1e-9);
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
        startTime = -1;
    }

    /**
     * Bindable running state. Changing it starts or stops the timer.
     */
    public BooleanProperty running = new SimpleBooleanProperty(false);

    private long startTime = -1;
    private boolean relative;
    private DoubleConsumer consumer;

}
