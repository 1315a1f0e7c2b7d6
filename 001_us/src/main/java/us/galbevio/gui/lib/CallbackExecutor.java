package us.galbevio.gui.lib;

import java.util.concurrent.Executor;

/**
 * Runs each callback directly on the thread that hands it over.
 */
public enum CallbackExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
