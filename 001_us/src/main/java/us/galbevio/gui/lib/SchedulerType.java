/*
 * Chooses which scheduler class create builds, one class per constant; the trailing throw only
 * satisfies the compiler, since the switch covers all three.
 */
package us.galbevio.gui.lib;

enum SchedulerType {
    EXECUTOR_SERVICE,
    SLEEP,
    WAIT;

    final Scheduler create(Runnable r, int priority) {
        switch (this) {
            case EXECUTOR_SERVICE:
                return new ExecutorServiceScheduler(r, priority);
            case SLEEP:
                return new SleepScheduler(r, priority);
            case WAIT:
                return new WaitScheduler(r, priority);
        }
        throw new IllegalArgumentException("not implemented");
    }
}
