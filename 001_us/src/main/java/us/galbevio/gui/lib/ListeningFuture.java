package us.galbevio.gui.lib;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners on an executor once it completes.
 */
public interface ListeningFuture<V> extends Future<V> {

    /**
     * Runs the listener on the executor when the future is done, or right away if it already is.
     */
    void addListener(Runnable listener, Executor executor);

}
