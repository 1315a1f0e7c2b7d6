/*
 * Event holding one SimpleFeedback per module in a fixed array whose entries are all created in
 * the constructor. It also holds a group syncTime that ActuatorDataLogWriter writes as the time of
 * each module row.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

public final class GroupFeedbackEvent extends TimestampedEvent {

    public GroupFeedbackEvent(int length) {
        // Zero is accepted and gives an empty array; only negative lengths throw.
        Preconditions2.checkArgument(length >= 0, "Length of group feedback must be positive.");
        this.feedbacks = new SimpleFeedback[length];
        for (int i = 0; i < length; i++){
            feedbacks[i] = new SimpleFeedback();
        }
    }

    public long syncTime;
    public final SimpleFeedback[] feedbacks;

    @Override
    public final String toString() {
        return "GroupFeedbackEvent(" +
                "super=" + super.toString() +
                ", syncTime=" + syncTime +
                ", feedbacks=" + Arrays.deepToString(feedbacks) +
                ')';
    }
}
