/*
 * Holds one FeedbackSnapshot per group member, all created in the constructor so
 * FeedbackSynchronizer can copy into them in place. It also holds syncTime, which that copy sets
 * to the latest PC receive time.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Grouped feedback updates
 */
public final class GroupFeedbackEvent extends BaseEvent {

    /***
     * To update group feedback by reference
     *
     * @param length of group
     */
    public GroupFeedbackEvent(int length) {
        // Zero is accepted and gives an empty group.
        Checks.checkArgument(length >= 0, "Length of group feedback must be positive.");
        feedbacks = new FeedbackSnapshot[length];
        for (int i = 0; i < length; i++) {
            feedbacks[i] = new FeedbackSnapshot();
        }
    }

    @Override
    public final String toString() {
        return "GroupFeedbackEvent(" +
                "super=" + super.toString() + ", " +
                "syncTime=" + syncTime + ", " +
                "feedbacks=" + Arrays.deepToString(feedbacks) + ")";
    }


    public long syncTime;
    public final FeedbackSnapshot[] feedbacks;

}
