package us.galbevio.gui.views.logviewer.hebilog;

import java.io.IOException;
import java.util.Optional;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.OptionalDouble;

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
import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.FeedbackSyncState;

public class HebiLogAnalysis {

    /**
     * First log pass: counts feedback and info entries per device and keeps the first info message of
     * each.
     */
    public static class BasicLogInfo implements LogVisitor {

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

    /**
     * Second log pass: groups per-device feedback into synchronized frames and forwards each complete
     * frame to the registered handlers.
     */
    public static class FeedbackSynchronizer implements LogVisitor {

        public int getNumDevices() {
            return numDevices;
        }

        public int getNumReceived(int index) {
            return fbkSync.numReceived[index];
        }

        public OptionalDouble getStartTime() {
            return Double.isNaN(startTime)
                    ? OptionalDouble.empty()
                    : OptionalDouble.of(startTime);
        }

        public OptionalDouble getAbsoluteTimeOffset() {
            return Double.isNaN(absoluteTimeOffset)
                    ? OptionalDouble.empty()
                    : OptionalDouble.of(absoluteTimeOffset);
        }

        public int[] getNumReceived() {
            // Returns the live array, so callers see later updates and can alter the state.
            return fbkSync.numReceived;
        }

        public int[] getNumDropped() {
            return fbkSync.numDropped;
        }

        public int getNumSynced() {
            return fbkSync.numSynced;
        }

        @Override
        public void onHeader(LogHeader header) {
            numDevices = header.getAddressMap().size();
            if (header.hasStartTimestamp()) {
                // Timestamps are made relative to the header start; without it the first valid
                // feedback becomes time zero.
                timestampOffset = header.getStartTimestamp();
                startTime = TimeUtils.microsToSeconds(header.getStartTimestamp());
            }
            if (header.hasAbsoluteTimeOffset()) {
                absoluteTimeOffset = TimeUtils.microsToSeconds(header.getAbsoluteTimeOffset());
            }
            msg = new DeviceMessage();
            flatFbk = new FlatFeedback();
            // Per-log state is recreated on every header, so the visitor can be reused for another
            // log.
            fbkSync = new FeedbackSyncState(header.getAddressMap().size());

            // Handlers are initialized with the device count before any feedback is delivered.
            for (GroupFeedbackHandler handler : fbkHandlers) {
                handler.init(numDevices);
            }
        }

        @Override
        public boolean isDone() {
            return false;
        }

        @Override
        public void onEntry(EntryType entryType,
                            int deviceIndex,
                            long timestampMicros,
                            CodedInputStream in) throws IOException {

            if (entryType == EntryType.Feedback) {
                onFeedback(deviceIndex, timestampMicros, in);
            }
        }

        public void onFeedback(int index, long timestamp, CodedInputStream in) throws IOException {
            // Read feedback
            msg.clear();
            msg.readFrom(timestamp, in);
            // Invalid messages are skipped entirely and never reach the sync state.
            if (!msg.isValid()) return;

            // Compute timestamp in seconds
            if (timestampOffset < 0) timestampOffset = timestamp;
            final double time = TimeUtils.microsToSeconds(timestamp - timestampOffset);

            // Update synchronizer
            flatFbk.update(time, msg);
            // Returns true once a full frame has been collected; reset must follow dispatch so
            // handlers see the completed frame.
            if (fbkSync.add(index, flatFbk)) {
                onGroupFeedback(time, fbkSync.feedback, fbkSync.previousFeedback);
                fbkSync.reset();
            }
        }

        protected void onGroupFeedback(double time, FlatFeedback[] fbk, FlatFeedback[] fbkOld) {
            for (GroupFeedbackHandler handler : fbkHandlers)
                handler.onGroupFeedback(time, fbk, fbkOld);
        }

        @Override
        public void onEoF() {
            // Drops per-log buffers at end of file; calling onFeedback afterwards would fail until the
            // next header.
            msg = null;
            flatFbk = null;

            for (GroupFeedbackHandler handler : fbkHandlers) {
                handler.onInvalidate();
            }
        }

        public FeedbackSynchronizer addHandler(GroupFeedbackHandler handler) {
            this.fbkHandlers.add(HandlerUtils.checkNotNull(handler));
            return this;
        }

        /**
         * Unlike addHandler, entries here are not null-checked.
         */
        public FeedbackSynchronizer addHandlers(Collection<? extends GroupFeedbackHandler> handlers) {
            this.fbkHandlers.addAll(handlers);
            return this;
        }

        private DeviceMessage msg;
        private FlatFeedback flatFbk;
        private FeedbackSyncState fbkSync;
        private double startTime = Double.NaN;
        private double absoluteTimeOffset = Double.NaN;
        private long timestampOffset = -1;
        private final List<GroupFeedbackHandler> fbkHandlers = new ArrayList<>();
        protected int numDevices = 0;
    }

}
