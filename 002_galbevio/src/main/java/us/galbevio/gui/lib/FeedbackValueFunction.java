package us.galbevio.gui.lib;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Functional interface to compute feedback values used in chart rendering
 *
 */
@FunctionalInterface
public interface FeedbackValueFunction {

    /**
     * previous is the sample before current, which lets a function compute deltas between samples.
     */
    double computeValue(FlatFeedback previous, FlatFeedback current);

}
