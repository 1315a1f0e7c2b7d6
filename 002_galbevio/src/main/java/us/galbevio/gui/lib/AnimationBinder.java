package us.galbevio.gui.lib;

import java.util.ArrayList;

public final class AnimationBinder {

    public static <T> void registerHandler(PoolChannel<T> port, FeedbackListener<T> handler) {

        // Adapt handler to always return true
        FeedbackPoller.Handler<T> adaptedHandler = (request, cmd1, feedback) -> {
            handler.onEvent(request, cmd1, feedback);
            return true;
        };

        // Create update timer
        Lifecycle control = new ScheduledUpdateTimer<>(new FeedbackPoller<>(port.poller), adaptedHandler);

        // Set up for port
        if (port.hooks == null) {
            port.hooks = new ArrayList<>(4);
        }
        port.hooks.add(control);

    }

}
