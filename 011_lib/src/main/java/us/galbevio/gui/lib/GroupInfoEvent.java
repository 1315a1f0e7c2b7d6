/*
 * Holds one MutableInfo per group member, all built in the package-private constructor so callers
 * fill them in place; toString prints every entry with Arrays.deepToString.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Grouped info updates
 */
public final class GroupInfoEvent extends BaseEvent{
    @Override
    public final String toString() {
        return "GroupInfoEvent(" +
                "super=" + super.toString() + ", " +
                "syncTime=" + (syncTime != -1 ? syncTime : timestamp) + ", " +
                "info=" + Arrays.deepToString(info) + ")";
    }

    GroupInfoEvent(int length) {
        // A length of zero is accepted and yields an empty info array.
        Checks.checkArgument(length >= 0, "Length of group feedback must be positive.");
        info = new MutableInfo[length];
        for (int i = 0; i < length; i++) {
            info[i] = new MutableInfo();
        }
    }

    // -1 if not set, the event timestamp is shown instead
    private long syncTime = -1;
    public final MutableInfo[] info;

}
