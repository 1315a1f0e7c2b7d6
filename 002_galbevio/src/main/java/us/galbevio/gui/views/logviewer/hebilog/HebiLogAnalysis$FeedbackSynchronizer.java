package us.galbevio.gui.views.logviewer.hebilog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.OptionalDouble;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.DeviceMessage;
import us.galbevio.gui.lib.LogVisitor;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.CodedInput;
import us.galbevio.gui.lib.PayloadType;
import us.galbevio.gui.lib.TimeConversions;

/**
 * Listener that groups per-device feedback into frames via FeedbackGrouper and passes each
 * complete frame to the registered handlers.
 */
public class HebiLogAnalysis$FeedbackSynchronizer implements LogVisitor {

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

  public HebiLogAnalysis$FeedbackSynchronizer addHandler(GroupFeedbackHandler handle) {
    fbkHandlers.add(Checks.checkNotNull(handle));
    return this;
  }

  public HebiLogAnalysis$FeedbackSynchronizer addHandlers(Collection<? extends GroupFeedbackHandler> handlers) {
    // Unlike addHandler, elements are not null-checked here.
    fbkHandlers.addAll(handlers);
    return this;
  }

}
