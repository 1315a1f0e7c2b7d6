/*
 * Two thread priorities that apply sets on the calling thread: BACKGROUND_TASK is 2 and FAST_PATH
 * is 9 on Java's 1–10 scale.
 */
package us.galbevio.gui.lib;

public enum ThreadPriority {

    BACKGROUND_TASK(Thread.MIN_PRIORITY + 1),
    FAST_PATH(Thread.MAX_PRIORITY - 1);

    public static void apply(ThreadPriority priority) {
        Thread.currentThread().setPriority(priority.priority);
    }

    public int priority;

    ThreadPriority(int priority) {
        this.priority = priority;
    }

}
