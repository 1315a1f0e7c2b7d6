package us.galbevio.gui.views.logviewer.hebilog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Groups the feedback of a log's devices into frames: a frame is complete once every device has
 * reported; a device that reports twice before that drops its older feedback. lastFeedback holds
 * the frame being filled, syncedFeedback the frame completed before it.
 */
public final class FeedbackGrouper {

    private static final Field[] VALUES = Arrays.stream(FlatFeedback.class.getFields())
            .filter(f -> f.getType() == double.class && !Modifier.isStatic(f.getModifiers()))
            .toArray(Field[]::new);

    public final FlatFeedback[] syncedFeedback;
    public final FlatFeedback[] lastFeedback;
    final int[] numReceived;
    final int[] numDropped;
    int numSynced = 0;
    private final boolean[] received;

    public FeedbackGrouper(int numDevices) {
        syncedFeedback = new FlatFeedback[numDevices];
        lastFeedback = new FlatFeedback[numDevices];
        for (int i = 0; i < numDevices; i++) {
            syncedFeedback[i] = new FlatFeedback();
            lastFeedback[i] = new FlatFeedback();
        }
        numReceived = new int[numDevices];
        numDropped = new int[numDevices];
        received = new boolean[numDevices];
    }

    /**
     * Copies the feedback into the device's slot; returns true once every device has reported.
     */
    public boolean add(int index, FlatFeedback feedback) {
        numReceived[index]++;
        if (received[index]) numDropped[index]++;
        received[index] = true;
        copy(feedback, lastFeedback[index]);
        for (boolean r : received) {
            if (!r) return false;
        }
        return true;
    }

    /**
     * Keeps the completed frame as the synced one and starts the next frame empty.
     */
    public void reset() {
        for (int i = 0; i < received.length; i++) {
            copy(lastFeedback[i], syncedFeedback[i]);
        }
        Arrays.fill(received, false);
        numSynced++;
    }

    public static void copy(FlatFeedback from, FlatFeedback to) {
        try {
            for (Field f : VALUES) f.setDouble(to, f.getDouble(from));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

}
