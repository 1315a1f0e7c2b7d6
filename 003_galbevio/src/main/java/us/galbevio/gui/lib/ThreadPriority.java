/*
 * Provides two thread priorities one step inside Java's range, 2 and 9, and applies them to the
 * calling thread.
 */
package us.galbevio.gui.lib;

public enum ThreadPriority {

    BACKGROUND_TASK(Thread.MIN_PRIORITY + 1),

    FAST_PATH(Thread.MAX_PRIORITY - 1);

    public static void applyToCurrentThread(ThreadPriority priority) {
        Thread.currentThread().setPriority(priority.priority);
    }

    public int priority;

    ThreadPriority(int priority) {
        this.priority = priority;
    }

}
