/*
 * Holds one SimpleInfo per group module, created in the constructor; size zero is accepted and a
 * negative size fails the check. syncTime starts at -1, and while it stays -1 toString prints the
 * inherited timestamp in its place.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.check;

import java.util.Arrays;

public final class GroupInfoEvent extends TimestampedEvent {

    GroupInfoEvent(int size) {
        check(size >= 0, "Length of group feedback must be positive.");
        infos = new SimpleInfo[size];
        for (int i = 0; i < size; i++) {
            infos[i] = new SimpleInfo();
        }
    }

    @Override
    public final String toString() {
        final long printTime = (syncTime != -1 ? syncTime : timestamp);
        return "GroupInfoEvent(super=" + super.toString() + ", syncTime=" + printTime + ", info=" + Arrays.deepToString(this.infos) + ")";
    }

    private long syncTime = -1;
    public final SimpleInfo[] infos;


}
