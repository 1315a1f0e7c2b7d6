package us.galbevio.gui.views.logviewer.hebilog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.OptionalDouble;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.lib.adg;
import us.galbevio.gui.lib.adj;
import us.galbevio.gui.lib.ado;
import us.galbevio.gui.lib.aku;
import us.galbevio.gui.lib.apk;
import us.galbevio.gui.lib.avg;
import us.galbevio.gui.lib.bpd;
import us.galbevio.gui.lib.byw;
import us.galbevio.gui.lib.chr;

/**
 * State manager that keeps all analysis handlers up to date with the latest log entries
 */
public class HebiLogAnalysis$FeedbackSynchronizer implements ado {

    // State
    private apk msg;
    private FlatFeedback flatFbk;
    private aku fbkSync;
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

    public HebiLogAnalysis$FeedbackSynchronizer() {

    }

    @Override
    public void onHeader(adg header) {

        // Read information
        numDevices = header.getAddressMap().C();

        // When the header has a start timestamp, it becomes the zero point for relative times.
        if(header.K()) {
            timestampOffset = header.o();
            startTime = avg.a(header.o());
        }

        if (header.L()) {
            absoluteTimeOffset = avg.a(header.p());
        }

        // Reset state
        msg = new apk();
        flatFbk = new FlatFeedback();
        fbkSync = new aku(header.getAddressMap().C());

        // Notify listeners
        for (GroupFeedbackHandler handler : fbkHandlers) {
            handler.init(numDevices);
        }

    }

    @Override
    public void onEntry(adj tag, int i, long t, chr buf) throws IOException {

        // Dispatch feedback and user state entries
        if (tag == adj.Feedback) {

            onFeedback(i, t, buf);

        } else if (tag == adj.UserState) {

            onUserState(t, buf);
        }

    }

    public void onFeedback(int device, long timestamp, chr byteBuf) throws IOException {

        // Parse message
        msg.clear();
        msg.a(timestamp, byteBuf);
        // Messages that do not parse are dropped, and they do not set the time offset.
        if (!msg.at()) return;

        // Set timestamp offset
        if (timestampOffset < 0) timestampOffset = timestamp;
        double currentTime = avg.a(timestamp - timestampOffset);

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
    public void onUserState(long timestamp, chr byteBuf) throws IOException {

        // Update internal user state
        userState.b().a(byteBuf);

        // Forward update to listeners
        double relativeTime = avg.a(timestamp - timestampOffset);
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

    public HebiLogAnalysis$FeedbackSynchronizer addHandler(GroupFeedbackHandler handler) {
        fbkHandlers.add(bpd.b(handler));
        return this;
    }

    /**
     * Unlike addHandler, these handlers are added as they are, without passing through bpd.b.
     */
    public HebiLogAnalysis$FeedbackSynchronizer addHandlers(Collection<? extends GroupFeedbackHandler> handlers) {
        fbkHandlers.addAll(handlers);
        return this;
    }

}
