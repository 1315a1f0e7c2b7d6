package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Collects one info message per known device into a group event and publishes it once every device
 * has reported.
 */
public final class FeedbackCollector extends AbstractChannelTransformer {

    public static FeedbackCollector create(AddressMap addresses) {
        return new FeedbackCollector(Preconditions2.checkNotNull(addresses));
    }

    private FeedbackCollector(AddressMap addresses) {
        this.addressMap = addresses;
        received = new boolean[addresses.size()];
    }

    @Override
    public void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        InfoEvent in = (InfoEvent) event;

        // discard info from devices that we don't care about
        int index;
        if ((index = addressMap.indexOfKey(in.source.toPackedLong())) == -1) {
            return;
        }

        // acquire a new output message if needed
        if (info == null) {
            // The output message is acquired lazily on the first relevant input.
            info = (GroupInfoEvent) acquire();
        }

        // collect feedback in the output message
        ((SimpleInfo) info.infos[index]).copyFrom(in.info);
        received[index] = true;

        // publish event once we got a complete set of feedback
        for (boolean value : received) {
            if (!value) return;
        }
        publish();
        // A fresh output is acquired right after publishing, so the published message is never
        // written to again.
        info = (GroupInfoEvent) acquire();
        Arrays.fill(received, false);
    }

    private boolean[] received;
    private AddressMap addressMap;
    private GroupInfoEvent info = null;

}
