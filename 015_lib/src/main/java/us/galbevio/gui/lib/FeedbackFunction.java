package us.galbevio.gui.lib;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Class that defines a feedback field accessor function that can be
 * in Java or JavaScript.
 */
@FunctionalInterface
public interface FeedbackFunction {
    /**
     * prevFbk is the previous sample, used for deltas. For example, sequences 10 then 13 give 13 -
     * 10 - 1 = 2 lost packets.
     */
    double computeValue(
            FlatFeedback prevFbk,
            FlatFeedback fbk
    );
}
