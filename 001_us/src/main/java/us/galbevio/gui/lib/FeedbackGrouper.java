/*
 * Assembles per-device info events into one group event that has a slot for each endpoint of the
 * group, and publishes it once every slot has been filled since the last publish. Sources outside
 * the group (index -1) are ignored, and a repeated source just overwrites its slot. So sources 0,
 * 0, 2, 1 in a three-device group publish on the fourth event.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import static us.galbevio.gui.lib.Checks.checkNotNull;

public final class FeedbackGrouper extends ChannelBinding<GroupInfoEvent> implements TransformingSink {

    public static FeedbackGrouper create(AddressGroup group) {
        return new FeedbackGrouper(checkNotNull(group));
    }

    private FeedbackGrouper(AddressGroup group) {
        this.group = group;
        received = new boolean[group.size()];
    }

    private boolean[] received;
    private AddressGroup group;
    private GroupInfoEvent infoEvent = null;

    @Override
    public void onEvent(Object o, long sequence, boolean endOfBatch) throws Exception {
        final InfoEvent event = (InfoEvent) o;
        int i = group.indexOf(event.source);
        if (i != -1) {

            // The group event is acquired lazily on the first matching info, and after each
            // publish it is acquired again right away for the next round.
            if (infoEvent == null)
                infoEvent = acquire();

            // Set info
            infoEvent.infos[i].copyFrom(event.info);
            received[i] = true;

            // Check if all have been received
            boolean allReceived = true;
            for (int j = 0; j < received.length; j++) {
                if (!received[j]) {
                    allReceived = false;
                    break;
                }
            }

            if (allReceived) {
                release();
                infoEvent = acquire();
                Arrays.fill(received, false);
            }

        }

    }

}
