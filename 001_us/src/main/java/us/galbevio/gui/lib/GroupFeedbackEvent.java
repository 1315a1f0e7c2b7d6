/*
 * Holds one SimpleFeedback per group module, all created in the constructor so the array is full
 * and fixed in length, plus syncTime, which FeedbackSynchronizer.copyTo sets to the latest receive
 * time; size zero passes the check and a negative size fails it.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.check;

import java.util.Arrays;

public final class GroupFeedbackEvent extends TimestampedEvent {

    public GroupFeedbackEvent(int size) {
        check(size >= 0, "Length of group feedback must be positive.");
        feedbacks = new SimpleFeedback[size];
        for (int i = 0; i < size; i++) {
            feedbacks[i] = new SimpleFeedback();
        }
    }

    @Override
    public final String toString() {
        return "GroupFeedbackEvent(super=" + super.toString() + ", syncTime=" + this.syncTime + ", feedbacks=" + Arrays.deepToString(this.feedbacks) + ")";
    }

    public long syncTime;
    public final SimpleFeedback[] feedbacks;


}
