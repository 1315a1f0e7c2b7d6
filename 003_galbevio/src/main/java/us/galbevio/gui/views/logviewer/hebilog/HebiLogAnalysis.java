package us.galbevio.gui.views.logviewer.hebilog;

import java.io.IOException;
import java.util.Optional;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.OptionalDouble;

import us.galbevio.gui.lib.ToStringFormatter;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.PayloadType;
import us.galbevio.gui.lib.LogVisitor;
import us.galbevio.gui.lib.ah;
import us.galbevio.gui.lib.AddressMap;
import us.galbevio.gui.lib.DeviceState;
import us.galbevio.gui.lib.DeviceMessage;
import us.galbevio.gui.lib.TimeConversions;
import us.galbevio.gui.lib.CodedInput;
import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.byw;

public class HebiLogAnalysis {

    /**
     * Keeps track of useful metadata and performance indicators from log files
     *
     * Computed attributes:
     *  - number of received feedback messages per module and in total
     *  - number of received info messages per module
     *  - total log duration
     */
    public static class BasicLogInfo implements LogVisitor {

        //
        // Device data
        //

        int[] numInfoReceived = {};  // Number of info packets received
        int[] numFbkReceived = {}; // Number of feedback packets received
        DeviceMessage[] infos = {}; // Module information already seen
        int numUserStateEntries = 0;

        //
        // Log data
        //

        long firstTimestamp = -1;
        long lastTimestamp = -1; // First and last time timestamp
        AddressMap addressMap = AddressMap.a(); // Device address map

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
        public void onHeader(LogHeader header) {
            addressMap = header.getAddressMap();
            numFbkReceived = new int[ header.getAddressMap().C()];
            numInfoReceived = new int[ header.getAddressMap().C()];
            infos = new DeviceMessage[ header.getAddressMap().C()];
            numUserStateEntries = 0;
            firstTimestamp = -1;
            lastTimestamp = -1;
        }

        /**
         * The device index i is used directly into arrays sized by the header. The duration starts at
         * the first feedback entry, but any tag updates the last timestamp.
         */
        @Override
        public void onEntry(PayloadType tag, int i, long t, CodedInput buf) throws IOException {
            if (tag == PayloadType.Feedback) {

                numFbkReceived[i]++;
                if (firstTimestamp < 0) {
                    firstTimestamp = t;
                }

            } else if (tag == PayloadType.Info) {

                numInfoReceived[i]++;
                // Only the first info message for each device is kept.
                if (infos[i] == null) {
                    DeviceMessage info =  new DeviceMessage();
                    info.a(t, buf);
                    infos[i] = info;
                }

            } else if (tag == PayloadType.UserState) {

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

        public AddressMap getAddressMap() {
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
            for (DeviceMessage info : infos) {
                if (info == null) return false;
            }
            return true;
        }

        public Optional<DeviceState> getInfo(int index) {
            return Optional.ofNullable(infos[index]);
        }

        public String getName(int index) {
            return getInfo(index)
                    .map(DeviceState::getName)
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
            return TimeConversions.a(getTotalDurationMicros());
        }

        @Override
        public String toString() {
            return new ToStringFormatter("BasicStats", (byte) 0)
                    .a("duration", String.valueOf(getTotalDuration()))
                    .a("numFbk", numFbkReceived)
                    .a("numInfo", numInfoReceived)
                    .toString();
        }

    }

    /**
     * State manager that keeps all analysis handlers up to date with the latest log entries
     */
    public static class FeedbackSynchronizer implements LogVisitor {

        // State
        private DeviceMessage msg;
        private FlatFeedback flatFbk;
        private FeedbackGrouper fbkSync;
        private byw userState = byw.a_2();

        // Metadata
        private double startTime = Double.NaN;
        private double absoluteTimeOffset = Double.NaN;
        /**
         * A value of -1 means the offset is unset. It is then taken from the first valid feedback
         * entry.
         */
        private long timestampOffset = -1;

        // Callbacks
        private final List<GroupFeedbackHandler> fbkHandlers = new ArrayList<>();
        protected int numDevices = 0;

        public int getNumDevices() {
            return numDevices;
        }

        public int getNumReceived(int idx) {
            return fbkSync.X[idx];
        }

        public OptionalDouble getStartTime() {
            if (Double.isNaN(startTime)) return OptionalDouble.empty();
            return OptionalDouble.of(startTime);
        }

        /**
         * @return Log start timestamp as Unix time, or empty if recorded log did not have this info
         */
        public OptionalDouble getAbsoluteTimeOffset() {
            if (Double.isNaN(absoluteTimeOffset)) return OptionalDouble.empty();
            return OptionalDouble.of(absoluteTimeOffset);
        }

        public int[] getNumReceived() {
            return fbkSync.X;
        }

        public int[] getNumDropped() {
            return fbkSync.Y;
        }

        public int getNumSynced() {
            return fbkSync.cg;
        }

        public FeedbackSynchronizer() {

        }

        @Override
        public void onHeader(LogHeader header) {

            // Read information
            numDevices = header.getAddressMap().C();

            // When the header has a start timestamp, it becomes the zero point for relative times.
            if(header.K()) {
                timestampOffset = header.o();
                startTime = TimeConversions.a(header.o());
            }

            if (header.L()) {
                absoluteTimeOffset = TimeConversions.a(header.p());
            }

            // Reset state
            msg = new DeviceMessage();
            flatFbk = new FlatFeedback();
            fbkSync = new FeedbackGrouper(header.getAddressMap().C());

            // Notify listeners
            for (GroupFeedbackHandler handler : fbkHandlers) {
                handler.init(numDevices);
            }

        }

        @Override
        public void onEntry(PayloadType tag, int i, long t, CodedInput buf) throws IOException {

            // Dispatch feedback and user state entries
            if (tag == PayloadType.Feedback) {

                onFeedback(i, t, buf);

            } else if (tag == PayloadType.UserState) {

                onUserState(t, buf);
            }

        }

        public void onFeedback(int device, long timestamp, CodedInput byteBuf) throws IOException {

            // Parse message
            msg.clear();
            msg.a(timestamp, byteBuf);
            // Messages that do not parse are dropped, and they do not set the time offset.
            if (!msg.at()) return;

            // Set timestamp offset
            if (timestampOffset < 0) timestampOffset = timestamp;
            double currentTime = TimeConversions.a(timestamp - timestampOffset);

            // Update internal feedback representation
            flatFbk.a(currentTime, msg);

            // Update internal state info
            FlatFeedback fbk = flatFbk;
            // Every feedback entry carries the last user state seen before it.
            byw state = userState;
            fbk.state1 = state.bw;
            fbk.state2 = state.bx;
            fbk.state3 = state.by;
            fbk.state4 = state.bz;
            fbk.state5 = state.bA;
            fbk.state6 = state.bB;
            fbk.state7 = state.bC;
            fbk.state8 = state.bD;
            fbk.state9 = state.bE;

            // Feed-forward group feedback packets
            if (fbkSync.a(device, flatFbk)) {
                onGroupFeedback(currentTime, fbkSync.b, fbkSync.a);
                fbkSync.ac();
            }


        }

        protected void onGroupFeedback(double timeAbs, FlatFeedback[] fbk, FlatFeedback[] cmd) {
            for (GroupFeedbackHandler handler : fbkHandlers) {
                handler.onGroupFeedback(timeAbs, fbk, cmd);
            }
        }

        /**
         * If this comes before any feedback and the header has no offset, the offset is still -1, and
         * the time is computed against it.
         */
        public void onUserState(long timestamp, CodedInput byteBuf) throws IOException {

            // Update internal user state
            userState.b().a(byteBuf);

            // Forward update to listeners
            double relativeTime = TimeConversions.a(timestamp - timestampOffset);
            for (GroupFeedbackHandler fbkHandler : fbkHandlers) {
                fbkHandler.onUserState(relativeTime, userState);
            }

        }

        /**
         * Drops the parse buffers. A further entry before a new header would fail.
         */
        @Override
        public void onEoF() {

            // Reset internal state
            msg = null;
            flatFbk = null;

            // Notify consumers
            for (GroupFeedbackHandler handler : fbkHandlers) {
                handler.onInvalidate();
            }

        }

        @Override
        public boolean isDone() {
            return false;
        }

        public FeedbackSynchronizer addHandler(GroupFeedbackHandler handler) {
            fbkHandlers.add(Checks.b(handler));
            return this;
        }

        /**
         * Unlike addHandler, these handlers are added as they are, without passing through Checks.b.
         */
        public FeedbackSynchronizer addHandlers(Collection<? extends GroupFeedbackHandler> handlers) {
            fbkHandlers.addAll(handlers);
            return this;
        }

    }

}
