package us.galbevio.gui.lib;

import java.util.Arrays;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Interfacing between hardware feedback message and GUI
 */

public class FeedbackBuffer {

    /**
     * One flag per module, set when its feedback for the current cycle has arrived.
     */
    private final boolean[] written; // quick overview of what has been written already

    public FeedbackBuffer(int numModules) {
        current = new FlatFeedback[numModules];
        previous = new FlatFeedback[numModules];
        written = new boolean[numModules];
        rxSequences = new int[numModules];
        duplicates = new int[numModules];

        for (int i = 0; i < numModules; i++) {
            current[i] = new FlatFeedback();
            previous[i] = new FlatFeedback();
            written[i] = false;
        }
    }

    /**
     * Store feedback in specified slot. Returns true
     * when the feedback for all modules of the current
     * cycle has been written.
     *
     * @param moduleIndex to store the associated feedback at
     * @param feedback    to copy
     * @return true when feedback for current cycle is complete
     */
    public boolean put(int moduleIndex, FlatFeedback feedback) {

        // Count duplicates
        if (written[moduleIndex]) duplicates[moduleIndex]++;

        // Stamp sequence number
        feedback.rxSequence = rxSequences[moduleIndex]++;

        // Store feedback
        written[moduleIndex] = true;
        // The feedback is copied into the buffer, so the caller may reuse its own object
        // afterwards.
        current[moduleIndex].copyFrom(feedback);

        // Return true when the current cycle is complete
        for (boolean w : written) if (!w) return false;

        // Got complete cycle, get ready for next one
        completedCount++;
        // Flags are reset so the next cycle starts empty, while the stored feedback stays in
        // place.
        Arrays.fill(written, false);
        return true;
    }

    /**
     * Swap previous and current buffers
     */
    public void swap() {
        FlatFeedback[] ref = current;
        current = previous;
        previous = ref;
    }

    public FlatFeedback[] current;
    public FlatFeedback[] previous;
    public final int[] rxSequences;
    public final int[] duplicates;
    public int completedCount = 0;

}
