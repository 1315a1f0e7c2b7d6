/*
 * Two thread priorities one step inside Java's 1 to 10 range, 2 and 9; applyPriority sets the
 * calling thread's priority.
 */
package us.galbevio.gui.lib;

public enum ThreadPriority {

  BACKGROUND_TASK(Thread.MIN_PRIORITY + 1),
  FAST_PATH(Thread.MAX_PRIORITY - 1);

  public int priority;

  public static void applyPriority(ThreadPriority priority) {
    Thread.currentThread().setPriority(priority.priority);
  }

  ThreadPriority(int priority) {
    this.priority = priority;
  }

}
