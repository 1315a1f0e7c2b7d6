/*
 * Two named thread priorities, 2 and 9, which applyPriority sets on the calling thread.
 */
package us.galbevio.gui.lib;

/**
 * Formalize thread priority
 *
 */
public enum ThreadPriority {

    BACKGROUND_TASK (2),
    FAST_PATH       (9);

    public static void applyPriority(ThreadPriority priority) {
        Thread.currentThread().setPriority(priority.priority);
    }

    ThreadPriority(int priority) {
        this.priority = priority;
    }

    public int priority;
}
