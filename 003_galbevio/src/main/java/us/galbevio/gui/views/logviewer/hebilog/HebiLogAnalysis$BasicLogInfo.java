package us.galbevio.gui.views.logviewer.hebilog;

import java.io.IOException;
import java.util.Optional;

import us.galbevio.gui.lib.ac;
import us.galbevio.gui.lib.adg;
import us.galbevio.gui.lib.adj;
import us.galbevio.gui.lib.ado;
import us.galbevio.gui.lib.ah;
import us.galbevio.gui.lib.aky;
import us.galbevio.gui.lib.amo;
import us.galbevio.gui.lib.apk;
import us.galbevio.gui.lib.avg;
import us.galbevio.gui.lib.chr;

/**
 * Keeps track of useful metadata and performance indicators from log files
 *
 * Computed attributes:
 *  - number of received feedback messages per module and in total
 *  - number of received info messages per module
 *  - total log duration
 */
public class HebiLogAnalysis$BasicLogInfo implements ado {

    //
    // Device data
    //

    int[] numInfoReceived = {};  // Number of info packets received
    int[] numFbkReceived = {}; // Number of feedback packets received
    apk[] infos = {}; // Module information already seen
    int numUserStateEntries = 0;

    //
    // Log data
    //

    long firstTimestamp = -1;
    long lastTimestamp = -1; // First and last time timestamp
    aky addressMap = aky.a(); // Device address map

    //
    // State
    //

    @Override
    public boolean isDone() {
        // Never done early, so the whole log gets read
        return false;
    }

    /**
     * Every array is sized from the address map, and the counters are reset, so a later header
     * starts the statistics over.
     */
    @Override
    public void onHeader(adg header) {
        addressMap = header.getAddressMap();
        numFbkReceived = new int[ header.getAddressMap().C()];
        numInfoReceived = new int[ header.getAddressMap().C()];
        infos = new apk[ header.getAddressMap().C()];
        numUserStateEntries = 0;
        firstTimestamp = -1;
        lastTimestamp = -1;
    }

    /**
     * The device index i is used directly into arrays sized by the header. The duration starts at
     * the first feedback entry, but any tag updates the last timestamp.
     */
    @Override
    public void onEntry(adj tag, int i, long t, chr buf) throws IOException {
        if (tag == adj.Feedback) {

            numFbkReceived[i]++;
            if (firstTimestamp < 0) {
                firstTimestamp = t;
            }

        } else if (tag == adj.Info) {

            numInfoReceived[i]++;
            // Only the first info message for each device is kept.
            if (infos[i] == null) {
                apk info =  new apk();
                info.a(t, buf);
                infos[i] = info;
            }

        } else if (tag == adj.UserState) {

            numUserStateEntries++;
        }

        lastTimestamp = t;

    }

    @Override
    public void onEoF() {
    }

    //
    // Getters
    //

    public aky getAddressMap() {
        return addressMap;
    }

    public int getNumDevices() {
        return addressMap.C();
    }

    /**
     * True only when every device has sent an info message. It is also true when there are no
     * devices.
     */
    public boolean hasInfo() {
        for (apk info : infos) {
            if (info == null) return false;
        }
        return true;
    }

    public Optional<amo> getInfo(int index) {
        return Optional.ofNullable(infos[index]);
    }

    public String getName(int index) {
        return getInfo(index)
                .map(amo::getName)
                .orElseGet(() -> "joint" + index);
    }

    public boolean isMobileIO(int index) {
        return Optional.ofNullable(infos[index])
                .map(info -> info.getRootMessage())
                .filter(msg -> msg.b.gv())
                .isPresent();
    }

    public int[] getInfoCount() {
        return numInfoReceived.clone();
    }

    public int[] getFeedbackCount() {
        return numFbkReceived.clone();
    }

    public int getFeedbackCount(int index) {
        return numFbkReceived[index];
    }

    /**
     * Requires at least one device. The same holds for getMinFeedbackCount.
     */
    public int getMaxFeedbackCount() {
        ah.a(numFbkReceived.length > 0);
        int max = numFbkReceived[0];
        for (int i = 1; i < numFbkReceived.length; i++) {
            if (numFbkReceived[i] > max) max = numFbkReceived[i];
        }
        return max;
    }

    public int getMinFeedbackCount() {
        ah.a(numFbkReceived.length > 0);
        int min = numFbkReceived[0];
        for (int i = 1; i < numFbkReceived.length; i++) {
            if (numFbkReceived[i] < min) min = numFbkReceived[i];
        }
        return min;
    }

    public int getTotalFeedbackCount() {
        int total = 0;
        for (int val : numFbkReceived) {
            total += val;
        }
        return total;
    }

    /**
     * Timestamps are in microseconds. The result is -1 minus the first timestamp if no feedback
     * arrived, and 0 if nothing was read at all.
     */
    public long getTotalDurationMicros() {
        return lastTimestamp - firstTimestamp;
    }

    public double getTotalDuration() {
        return avg.a(getTotalDurationMicros());
    }

    @Override
    public String toString() {
        return new ac("BasicStats", (byte) 0)
                .a("duration", String.valueOf(getTotalDuration()))
                .a("numFbk", numFbkReceived)
                .a("numInfo", numInfoReceived)
                .toString();
    }

}
