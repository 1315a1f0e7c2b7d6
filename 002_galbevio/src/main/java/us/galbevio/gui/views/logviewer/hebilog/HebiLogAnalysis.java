package us.galbevio.gui.views.logviewer.hebilog;

import java.io.IOException;
import java.util.Optional;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.OptionalDouble;

import us.galbevio.gui.lib.AddressMap;
import us.galbevio.gui.lib.ArgumentChecks;
import us.galbevio.gui.lib.DeviceMessage;
import us.galbevio.gui.lib.DeviceState;
import us.galbevio.gui.lib.DeviceTarget;
import us.galbevio.gui.lib.LogVisitor;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.CodedInput;
import us.galbevio.gui.lib.PayloadType;
import us.galbevio.gui.lib.TimeConversions;
import us.galbevio.gui.lib.ToStringFormatter;
import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.Checks;

public class HebiLogAnalysis {

    /**
     * Listener that counts feedback and info entries per device address and keeps the first info
     * message seen for each. Arrays are sized by the header, so onHeader must run before any onEntry.
     */
    public static class BasicLogInfo implements LogVisitor {

      AddressMap addressMap = AddressMap.empty();

      int[] numInfoReceived = new int[0];
      int[] numFbkReceived = new int[0];
      DeviceMessage[] infos = new DeviceMessage[0];

      /**
       * Both stay -1 until feedback arrives, so the duration is 0 for a log without feedback.
       */
      long firstTimestamp = -1;
      long lastTimestamp = -1;

      @Override
      public boolean isDone() {
        return false;
      }

      @Override
      public void onHeader(LogHeader msg) {
        addressMap = msg.getAddressMap();
        numFbkReceived = new int[msg.getAddressMap().size()];
        numInfoReceived = new int[msg.getAddressMap().size()];
        infos = new DeviceMessage[msg.getAddressMap().size()];
        firstTimestamp = -1;
        lastTimestamp = -1;
      }

      @Override
      public void onEntry(PayloadType payloadType, int addr, long timestamp, CodedInput input) throws IOException {
        if (payloadType == PayloadType.Feedback) {
          ++numFbkReceived[addr];
          // The start of the duration is the first feedback entry, not the first entry of any type.
          if (firstTimestamp < 0)
            firstTimestamp = timestamp;

        } else if (payloadType == PayloadType.Info) {
          ++numInfoReceived[addr];
          // Only the first info per device is parsed; later infos are counted but their payload is
          // left unread.
          if (infos[addr] == null) {
            DeviceMessage msg = new DeviceMessage();
            msg.parse(timestamp, input);
            infos[addr] = msg;
          }
        }

        // Any payload type moves the end timestamp, so a trailing info entry extends the duration.
        lastTimestamp = timestamp;
      }

      @Override
      public void onEoF() {
        // nothing to do
      }

      // -- query methods --

      public AddressMap getAddressMap() {
        return addressMap;
      }

      public int getNumDevices() {
        return addressMap.size();
      }

      /**
       * True only when every device has sent an info message; also true when the log has no devices.
       */
      public boolean hasInfo() {
        for (DeviceMessage info : infos) {
          if (info == null)
            return false;
        }
        return true;
      }

      public Optional<DeviceState> getInfo(int index) {
        return Optional.ofNullable(infos[index]);
      }

      public String getName(int index) {
        // Devices without info fall back to "joint" plus the index, e.g. "joint3".
        return getInfo(index).map(DeviceState::getName).orElseGet(() -> "joint" + index);
      }

      public boolean isMobileIO(int index) {
        return Optional.ofNullable(infos[index])
            .map(info -> info.getHardwareInfo())
            .filter(hardware -> DeviceTarget.MobileIO.name().equals(hardware.getMechanicalType()))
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

      public int getMaxFeedbackCount() {
        // Needs at least one device; an empty address map fails the check.
        ArgumentChecks.check(numFbkReceived.length > 0);
        int max = numFbkReceived[0];
        for (int i = 1; i < numFbkReceived.length; i++)
          if (numFbkReceived[i] > max)
            max = numFbkReceived[i];
        return max;
      }

      public int getMinFeedbackCount() {
        ArgumentChecks.check(numFbkReceived.length > 0);
        int min = numFbkReceived[0];
        for (int i = 1; i < numFbkReceived.length; i++)
          if (numFbkReceived[i] < min)
            min = numFbkReceived[i];
        return min;
      }

      public int getTotalFeedbackCount() {
        int sum = 0;
        for (int val : numFbkReceived)
          sum += val;
        return sum;
      }

      public long getTotalDurationMicros() {
        // Microseconds between the first feedback and the last entry of any kind.
        return lastTimestamp - firstTimestamp;
      }

      public double getTotalDuration() {
        return TimeConversions.microsToSeconds(getTotalDurationMicros());
      }

      @Override
      public String toString() {
        return new ToStringFormatter("BasicStats", (byte) 0)
            .add("duration", String.valueOf(getTotalDuration()))
            .add("numFbk", numFbkReceived)
            .add("numInfo", numInfoReceived)
            .toString();
      }

    }

    /**
     * Listener that groups per-device feedback into frames via FeedbackGrouper and passes each
     * complete frame to the registered handlers.
     */
    public static class FeedbackSynchronizer implements LogVisitor {

      // feedback data
      private FeedbackGrouper fbkSync; // utility to group into command frame
      private FlatFeedback flatFbk; // reusable flat buffers
      private DeviceMessage msg; // reusable parsed feedback
      private double startTime = Double.NaN; // start time from the log header (or NaN if unknown)
      private double absoluteTimeOffset = Double.NaN; // timestamp corresponding to 0 absolute time (or NaN if unknown)
      /**
       * Below zero means unset; then the first feedback that parses supplies it.
       */
      private long timestampOffset = -1;

      // group handlers
      private final List<GroupFeedbackHandler> fbkHandlers = new ArrayList<>();

      protected int numDevices = 0;

      public int getNumDevices() {
        return numDevices;
      }

      public int getNumReceived(int index) {
        return fbkSync.numReceived[index];
      }

      public OptionalDouble getStartTime() {
        return Double.isNaN(startTime) ? OptionalDouble.empty() : OptionalDouble.of(startTime);
      }

      public OptionalDouble getAbsoluteTimeOffset() {
        return Double.isNaN(absoluteTimeOffset) ? OptionalDouble.empty() : OptionalDouble.of(absoluteTimeOffset);
      }

      public int[] getNumReceived() {
        // Returns the grouper's own array without a copy.
        return fbkSync.numReceived;
      }

      public int[] getNumDropped() {
        return fbkSync.numDropped;
      }

      public int getNumSynced() {
        return fbkSync.numSynced;
      }

      @Override
      public void onHeader(LogHeader msg) {
        // Figure out number of devices in log
        numDevices = msg.getAddressMap().size();
        // With a header start time, deltaT counts from the log start instead of the first feedback.
        if (msg.hasStartTime()) {
          timestampOffset = msg.getStartTime();
          startTime = TimeConversions.microsToSeconds(msg.getStartTime());
        }
        if (msg.hasAbsoluteTimeOffset())
          absoluteTimeOffset = TimeConversions.microsToSeconds(msg.getAbsoluteTimeOffset());

        // Feedback data
        this.msg = new DeviceMessage();
        this.flatFbk = new FlatFeedback();
        fbkSync = new FeedbackGrouper(msg.getAddressMap().size());

        // Init the user handlers
        fbkHandlers.forEach(h -> h.init(numDevices));
      }

      @Override
      public void onEntry(PayloadType payloadType, int addr, long timestamp, CodedInput input) throws IOException {
        if (payloadType == PayloadType.Feedback) {
          onFeedback(addr, timestamp, input);
        }
      }

      public void onFeedback(int addr, long timestamp, CodedInput input) throws IOException {

        // parse message
        msg.clear();
        msg.parse(timestamp, input);
        // Runs before the offset is taken, so a message without feedback never sets the time origin.
        if (!msg.hasFeedback())
          return; // silently skip messages without feedback

        // compute time
        if (timestampOffset < 0) {
          timestampOffset = timestamp;
        }
        double deltaT = TimeConversions.microsToSeconds(timestamp - timestampOffset);

        // group feedback if complete
        flatFbk.readFrom(deltaT, msg);
        // add returns true once a frame is complete; reset must follow so the next frame starts empty.
        if (fbkSync.add(addr, flatFbk)) {
          onGroupFeedback(deltaT, fbkSync.syncedFeedback, fbkSync.lastFeedback);
          fbkSync.reset();
        }

      }

      protected void onGroupFeedback(double deltaT, FlatFeedback[] fbk, FlatFeedback[] fbk2) {
        // Give feedback to all user modules
        fbkHandlers.forEach(h -> h.onGroupFeedback(deltaT, fbk, fbk2));
      }

      @Override
      public void onEoF() {
        // Parse buffers are released here, so any later entry would throw NullPointerException; the
        // counts stay readable.
        msg = null;
        flatFbk = null;
        fbkHandlers.forEach(GroupFeedbackHandler::onInvalidate);
      }

      @Override
      public boolean isDone() {
        return false;
      }

      public FeedbackSynchronizer addHandler(GroupFeedbackHandler handle) {
        fbkHandlers.add(Checks.checkNotNull(handle));
        return this;
      }

      public FeedbackSynchronizer addHandlers(Collection<? extends GroupFeedbackHandler> handlers) {
        // Unlike addHandler, elements are not null-checked here.
        fbkHandlers.addAll(handlers);
        return this;
      }

    }

}
