/*
 * Adapts an AnimationTimer so that each rendered frame hands the source's data to the handler,
 * with activate and deactivate starting and stopping the timer.
 */
package us.galbevio.gui.lib;

import javafx.animation.AnimationTimer;

final class CallbackTimer<T> extends AnimationTimer implements Activatable {

    CallbackTimer(Source<T> source, Handler<T> handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public final void activate() {
        start();
    }

    @Override
    public final void deactivate() {
        stop();
    }

    @Override
    public final void handle(long now) {
        // A failing dispatch is only printed, so the timer keeps running and tries again on the
        // next frame.
        try {
            source.dispatch(handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Source<T> source;
    private Handler<T> handler;

}
