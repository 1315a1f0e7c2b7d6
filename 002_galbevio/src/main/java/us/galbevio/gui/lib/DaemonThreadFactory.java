package us.galbevio.gui.lib;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Creates daemon threads, so pools built with it never keep the application alive.
 */
public final class DaemonThreadFactory implements ThreadFactory {

    public static final DaemonThreadFactory INSTANCE = new DaemonThreadFactory();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = defaultFactory.newThread(runnable);
        thread.setDaemon(true);
        return thread;
    }

    private DaemonThreadFactory() {
    }

    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

}
