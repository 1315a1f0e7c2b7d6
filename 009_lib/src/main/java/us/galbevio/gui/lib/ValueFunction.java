/*
 * Computes one plotted value from the previous and current feedback samples.
 */
package us.galbevio.gui.lib;

import us.galbevio.core.messages.flat.FlatFeedback;

@FunctionalInterface
public interface ValueFunction {

    double computeValue(FlatFeedback previous, FlatFeedback current);

}
