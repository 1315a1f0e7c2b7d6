package us.galbevio.gui.lib;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds thread factories with a name format ({@code %d} is the thread count), a priority and the
 * daemon flag.
 */
public final class ThreadFactoryBuilder {

    private String nameFormat;
    private int priority = Thread.NORM_PRIORITY;
    private boolean daemon;

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        this.nameFormat = nameFormat;
        return this;
    }

    public ThreadFactoryBuilder nameFormat(String nameFormat) {
        return setNameFormat(nameFormat);
    }

    public ThreadFactoryBuilder setPriority(int priority) {
        Checks.checkArgument(priority >= Thread.MIN_PRIORITY && priority <= Thread.MAX_PRIORITY,
                "Thread priority (%s) out of range", priority);
        this.priority = priority;
        return this;
    }

    public ThreadFactoryBuilder priority(int priority) {
        return setPriority(priority);
    }

    public ThreadFactoryBuilder daemon() {
        this.daemon = true;
        return this;
    }

    public ThreadFactoryBuilder asDaemon() {
        return daemon();
    }

    public ThreadFactory build() {
        final String format = nameFormat;
        final int prio = priority;
        final boolean isDaemon = daemon;
        final AtomicLong count = new AtomicLong();
        final ThreadFactory backing = Executors.defaultThreadFactory();
        return runnable -> {
            Thread thread = backing.newThread(runnable);
            if (format != null) thread.setName(String.format(format, count.getAndIncrement()));
            thread.setPriority(prio);
            thread.setDaemon(isDaemon);
            return thread;
        };
    }

}
