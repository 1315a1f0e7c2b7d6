package us.galbevio.gui.lib;

import java.util.ArrayList;

public final class TimerHandlers {

    /**
     * Attaches the listener to the timer owner. The listener is called from
     * an animation timer on every frame.
     *
     * @param owner the timer owner
     * @param listener the listener implementing the onEvent() method
     * @param <T> type of updates the listener will receive
     */
    public static <T> void addTimerHandler(TimerOwner<T> owner, EventListener<T> listener) {
        // The handler always returns true for each dispatched update.
        Handler<T> handler = (source, sequence, timestamp) -> {
            listener.onEvent(source, sequence, timestamp);
            return true;
        };
        // The timer is only recorded here, not started; it runs once something activates it.
        CallbackTimer<T> timer = new CallbackTimer<>(owner.holder.source(), handler);
        // The timer list is created lazily on the first handler, so it stays null on owners that
        // never receive a handler.
        if(owner.timers == null) {
            owner.timers = new ArrayList<>(4);
        }
        owner.timers.add(timer);
    }

}
