package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

/**
 * Turns a plain executor service into a {@link ListeningExecutor}.
 */
public final class ListeningExecutors {

    public static ListeningExecutor decorate(ExecutorService delegate) {
        return new ListeningExecutor() {
            @Override
            public <T> ListeningFuture<T> submit(Callable<T> task) {
                ListeningTask<T> future = new ListeningTask<>(task);
                delegate.execute(future);
                return future;
            }
        };
    }

    private static final class ListeningTask<V> extends FutureTask<V> implements ListeningFuture<V> {

        private final List<Runnable> listeners = new ArrayList<>();
        private boolean finished;

        ListeningTask(Callable<V> task) {
            super(task);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            Runnable call = () -> executor.execute(listener);
            synchronized (listeners) {
                if (!finished) {
                    listeners.add(call);
                    return;
                }
            }
            call.run();
        }

        @Override
        protected void done() {
            synchronized (listeners) {
                finished = true;
            }
            listeners.forEach(Runnable::run);
        }
    }

    private ListeningExecutors() {
    }

}
