package us.galbevio.gui.lib;

/**
 * Helper class to keep all thread priorities in the same place
 */
public enum ThreadPriority {
    BACKGROUND_TASK(2),
    FAST_PATH(9);

    /**
     * This changes only the calling thread, so it must be called from inside the thread that
     * should get the priority.
     */
    public static void apply(ThreadPriority priority) {
        Thread.currentThread().setPriority(priority.priority);
    }

    public int priority;

    ThreadPriority(int priority) {
        this.priority = priority;
    }
}
