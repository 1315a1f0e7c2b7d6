package us.galbevio.gui.lib;

enum TimerStrategy {

    /**
     * Uses a java.util.concurrent.ExecutorService with scheduleWithFixedDelay()
     */
    EXECUTOR_SERVICE,

    /**
     * Runs a periodic task that sleeps between runs.
     */
    SLEEP,

    /**
     * Runs a periodic task that parks via LockSupport between runs.
     */
    WAIT;


    /**
     * Timers calls this with the WAIT strategy, so FutureTimer is the one in use.
     */
    final Timer create(Runnable task, int priority) {
        Timer result;
        switch (this) {
            case EXECUTOR_SERVICE:
                result = new FixedDelayTimer(task, priority);
                break;
            case SLEEP:
                result =  new SleepTimer(task, priority);
                break;
            case WAIT:
                result =  new FutureTimer(task, priority);
                break;
            default:
                // Unreachable while every constant has a case; a new constant needs a branch here.
                throw new IllegalArgumentException("not implemented");
        }

        return result;
    }
}
