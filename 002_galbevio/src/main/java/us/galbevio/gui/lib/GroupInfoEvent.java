package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Helper to receive info data from an actuator group
 */
public final class GroupInfoEvent extends TimestampedEvent {

    /**
     * @param size Number of simple info objects in the array
     */
    GroupInfoEvent(int size) {
        // A size of zero gives an empty array.
        Preconditions2.checkArgument(size >= 0, "Length of group feedback must be positive.");
        this.info = new SimpleInfo[size];
        for (int i = 0; i < size; i++){
            info[i] = new SimpleInfo();
        }
    }

    /**
     * The value -1 means unset; toString then shows timestamp instead.
     */
    private long syncTime = -1;
    public final SimpleInfo[] info;

    @Override
    public final String toString() {
        return "GroupInfoEvent(" +
                "super=" + super.toString() +
                ", syncTime=" + ((syncTime != -1) ? syncTime : timestamp) +
                ", info=" + Arrays.deepToString(info) +
                ')';
    }
}
