package us.galbevio.gui.lib;

import java.util.concurrent.Future;

final public class Futures {

    /**
     * @return {@code Future} that returns the provided value upon calling
     * get(). No Listeners will be notified
     */
    public static <T> Future<T> immediateFuture(T value) {
        // The value is handed back as is; get never blocks.
        return new ImmediateFuture<T>(value);
    }

}
