/*
 * Named priorities, 2 for background tasks and 9 for the fast path, both within Java's 1 to 10
 * range; apply changes only the calling thread.
 */
package us.galbevio.gui.lib;

/**
 * Define common thread priorities.
 *
 */
public enum ThreadPriority {
    BACKGROUND_TASK (2),
    FAST_PATH (9);

    public int priority;

    ThreadPriority(int priority) {
        this.priority = priority;
    }

    public static void apply(ThreadPriority priority) {
        Thread.currentThread().setPriority(priority.priority);
    }
}
