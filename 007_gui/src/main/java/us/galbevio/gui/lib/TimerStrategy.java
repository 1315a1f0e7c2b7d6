/*
 * Names each way of waiting and maps it to the timer class that uses it; create builds a new timer
 * with the given callback and thread priority. TimerFactory picks SLEEP or WAIT on Windows by Java
 * version, and PARK elsewhere.
 */
package us.galbevio.gui.lib;

/**
 * Ways of waiting between the updates of a fixed rate timer.
 */
enum TimerStrategy {
    EXECUTOR_SERVICE,
    SLEEP,
    PARK,
    WAIT,
    NETWORK,
    YIELD;

    final Timer create(Runnable runnable, int threadPriority) {
        switch (this) {
            case EXECUTOR_SERVICE:
                return new ExecutorServiceTimer(runnable, threadPriority);
            case SLEEP:
                return new SleepTimer(runnable, threadPriority);
            case PARK:
                return new ParkTimer(runnable, threadPriority);
            case WAIT:
                return new WaitTimer(runnable, threadPriority);
            case NETWORK:
                return new NetworkTimer(runnable, threadPriority);
            case YIELD:
                return new YieldTimer(runnable, threadPriority);
            // Every constant has a case; the default lets the method compile and catches a
            // constant added without one.
            default:
                throw new IllegalArgumentException("not implemented");
        }
    }

}
