package us.galbevio.gui.lib;

import java.util.concurrent.Callable;

/**
 * Submits tasks and hands back futures that take completion listeners.
 */
public interface ListeningExecutor {

    <T> ListeningFuture<T> submit(Callable<T> task);

}
