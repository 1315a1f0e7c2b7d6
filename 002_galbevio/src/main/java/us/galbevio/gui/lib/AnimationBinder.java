package us.galbevio.gui.lib;

import java.util.ArrayList;

public final class AnimationBinder {

    public static <T> void registerHandler(Port<T> port, FeedbackListener<T> handler) {

        // Adapt handler to always return true
        FeedbackHandler<T> adaptedHandler = (request, cmd1, feedback) -> {
            handler.onEvent(request, cmd1, feedback);
            return true;
        };

        // Create update timer
        Startable control = new ScheduledUpdateTimer<>(port.source.getPoller(), adaptedHandler);

        // Set up for port
        if (port.hooks == null) {
            port.hooks = new ArrayList<>(4);
        }
        port.hooks.add(control);

    }

}
