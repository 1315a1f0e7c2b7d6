package us.galbevio.gui.views.logviewer.hebilog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.OptionalDouble;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.FeedbackSyncState;
import us.galbevio.gui.lib.DeviceMessage;
import us.galbevio.gui.lib.TimeUtils;
import us.galbevio.gui.lib.CodedInputStream;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.EntryType;
import us.galbevio.gui.lib.LogVisitor;

/**
 * Second log pass: groups per-device feedback into synchronized frames and forwards each complete
 * frame to the registered handlers.
 */
public class HebiLogAnalysis$FeedbackSynchronizer implements LogVisitor {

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

    public HebiLogAnalysis$FeedbackSynchronizer addHandler(GroupFeedbackHandler handler) {
        this.fbkHandlers.add(HandlerUtils.checkNotNull(handler));
        return this;
    }

    /**
     * Unlike addHandler, entries here are not null-checked.
     */
    public HebiLogAnalysis$FeedbackSynchronizer addHandlers(Collection<? extends GroupFeedbackHandler> handlers) {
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
