package us.galbevio.gui.views.logviewer.hebilog;

import java.io.IOException;
import java.util.Optional;

import us.galbevio.gui.lib.StatsBuilder;
import us.galbevio.gui.lib.AddressMap;
import us.galbevio.gui.lib.DeviceInfo;
import us.galbevio.gui.lib.DeviceMessage;
import us.galbevio.gui.lib.TimeUtils;
import us.galbevio.gui.lib.CodedInputStream;
import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.EntryType;
import us.galbevio.gui.lib.LogVisitor;

/**
 * First log pass: counts feedback and info entries per device and keeps the first info message of
 * each.
 */
public class HebiLogAnalysis$BasicLogInfo implements LogVisitor {

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public void onHeader(LogHeader header) {
        addressMap = header.getAddressMap();
        // All arrays are sized by the address map so deviceIndex from entries indexes them
        // directly.
        numFbkReceived = new int[header.getAddressMap().size()];
        numInfoReceived = new int[header.getAddressMap().size()];
        infos = new DeviceMessage[header.getAddressMap().size()];
        firstTimestamp = -1;
        lastTimestamp = -1;
    }

    @Override
    public void onEntry(EntryType entryType,
                        int deviceIndex,
                        long timestampMicros,
                        CodedInputStream in) throws IOException {

        if (entryType == EntryType.Feedback) {
            numFbkReceived[deviceIndex]++;
            // Only feedback sets the start time, but any entry type advances the end time.
            if (firstTimestamp < 0) firstTimestamp = timestampMicros;
        } else if (entryType == EntryType.Info) {
            numInfoReceived[deviceIndex]++;
            // Only the first info per device is parsed; later ones are counted but their bytes are
            // not read.
            if (infos[deviceIndex] == null) {
                DeviceMessage info = new DeviceMessage();
                info.readFrom(timestampMicros, in);
                infos[deviceIndex] = info;
            }
        }
        lastTimestamp = timestampMicros;
    }

    @Override
    public void onEoF() {
    }

    public AddressMap getAddressMap() {
        return addressMap;
    }

    public int getNumDevices() {
        return addressMap.size();
    }

    /**
     * True only when every device sent at least one info; with zero devices it is true.
     */
    public boolean hasInfo() {
        for (DeviceMessage info : infos) {
            if (info == null) return false;
        }
        return true;
    }


    public Optional<DeviceInfo> getInfo(int index) {
        return Optional.ofNullable(infos[index]);
    }

    public String getName(int index) {
        return getInfo(index)
                .map(DeviceInfo::getName)
                .orElseGet(() -> "joint" + index);
    }

    public boolean isMobileIO(int index) {
        return Optional.ofNullable(infos[index])
                .map(DeviceMessage::getRootMessage)
                .filter(msg -> msg.deviceType.isMobileIO())
                .isPresent();
    }

    public int[] getInfoCount() {
        return numInfoReceived.clone();
    }

    public int[] getFeedbackCount() {
        return numFbkReceived.clone();
    }

    public int getFeedbackCount(int deviceIndex) {
        return numFbkReceived[deviceIndex];
    }

    public int getMaxFeedbackCount() {
        // Throws on a log with no devices instead of reading index 0 of an empty array.
        Preconditions.checkArgument(numFbkReceived.length > 0);
        int max = numFbkReceived[0];
        for (int i = 1; i < numFbkReceived.length; i++) {
            max = Math.max(max, numFbkReceived[i]);
        }
        return max;
    }

    public int getMinFeedbackCount() {
        Preconditions.checkArgument(numFbkReceived.length > 0);
        int min = numFbkReceived[0];
        for (int i = 1; i < numFbkReceived.length; i++) {
            min = Math.min(min, numFbkReceived[i]);
        }
        return min;
    }

    public int getTotalFeedbackCount() {
        int sum = 0;
        for (int num : numFbkReceived) sum += num;
        return sum;
    }

    public long getTotalDurationMicros() {
        // Stays 0 when no entries were seen, since both timestamps are -1; with only info entries
        // the start remains -1 and the result is off by one microsecond.
        return lastTimestamp - firstTimestamp;
    }

    public double getTotalDuration() {
        return TimeUtils.microsToSeconds(getTotalDurationMicros());
    }

    @Override
    public String toString() {
        return new StatsBuilder("BasicStats", (byte) 0)
                .add("duration", String.valueOf(getTotalDuration()))
                .add("numFbk", numFbkReceived)
                .add("numInfo", numInfoReceived)
                .toString();
    }

    int[] numInfoReceived = {};
    int[] numFbkReceived = {};
    DeviceMessage[] infos = {};
    long firstTimestamp = -1;
    long lastTimestamp = -1;

    AddressMap addressMap = AddressMap.empty();
}
