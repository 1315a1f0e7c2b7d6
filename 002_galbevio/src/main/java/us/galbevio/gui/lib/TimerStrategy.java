/*
 * Enumerates six timer kinds and maps each to its implementation class. create builds a new timer,
 * and with it a new single-thread executor, for the given task and thread priority.
 */
package us.galbevio.gui.lib;

enum TimerStrategy {
    EXECUTOR_SERVICE, SLEEP, PARK, WAIT, NETWORK, YIELD;

    final FrequencyTimer create(Runnable task, int priority) {
        switch (this) {
            case EXECUTOR_SERVICE:
                return new FixedDelayTimer(task, priority);
            case SLEEP:
                return new SleepTimer(task, priority);
            case PARK:
                return new ParkingTimer(task, priority);
            case WAIT:
                return new WaitTimer(task, priority);
            case NETWORK:
                return new BroadcastTimer(task, priority);
            case YIELD:
                return new YieldTimer(task, priority);
            default:
                // Each of the six constants has its own case, so this is reached only for a
                // constant that has none.
                throw new IllegalArgumentException("not implemented");
        }
    }
}
