package us.galbevio.gui.lib;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Converts two consecutive flatbuffer messages into an output value
 */
@FunctionalInterface
public interface ValueComputer extends FeedbackValueFunction {

    /**
     * Previous may be used for deltas such as sequence gaps or transmit intervals.
     */
    double computeValue(FlatFeedback previous, FlatFeedback current);

}
