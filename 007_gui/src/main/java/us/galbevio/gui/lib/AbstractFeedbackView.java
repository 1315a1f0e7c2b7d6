/*
 * Base for live feedback panels built for a fixed list of modules. Each message enters onFeedback,
 * is mapped to its module index and collected by a FeedbackGrouper. When add reports a complete
 * batch, onFeedbackBatch hands each module's feedback to onModuleFeedback. A batch only marks
 * refreshPending, and a later flushRefresh call runs refresh. finish blocks further batches and
 * runs the registered callbacks.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.views.logviewer.hebilog.FeedbackGrouper;

public abstract class AbstractFeedbackView {

    protected AbstractFeedbackView(List<Module> modules, String type) {
        initModules(modules);
        if (modules.size() == 1) {
            Module prop = modules.get(0);
            HardwareInfoProperty v = prop.getInfo().hardwareInfo;
            title = String.format("%s (%s | %s) / (%s | %s)",
                    type, prop.getInfo().family.get(),
                    prop.getInfo().getName(),
                    v.getMechanicalType(), v.getSerialNumber());
        }
    }

    protected Image snapshot() {
        return FxUtils.snapshotOf(root);
    }

    protected final void initModules(List<Module> modules) {
        // Modules are kept only by device address and in the given order, so a source's list
        // position is the index used for the grouper, the batch arrays and onModuleFeedback.
        this.modules = modules.stream().map(Module::getDeviceAddress)
                .collect(Collectors.toUnmodifiableList());
        fbkSync = new FeedbackGrouper(modules.size());
    }

    public Stream<SocketEndpoint> moduleStream() {
        return modules.stream();
    }

    protected void configureStage(Stage stage) {
        // default implementation does nothing
    }

    public final void finish() {
        FxUtils.checkFxThread();
        finished = true;
        finishCallbacks.forEach(Runnable::run);
        finishCallbacks.clear();
    }

    public final void addFinishCallback(Runnable callback) {
        finishCallbacks.add(callback);
    }

    public final void onFeedback(SocketEndpoint source, FlatFeedback feedback) {
        FxUtils.checkFxThread();

        // Handle message
        int idx = modules.indexOf(source);
        // Unknown sources are dropped; with a duplicate address, indexOf yields only the first
        // position.
        if (idx < 0) return;
        if (finished) return;

        // Sync time (set initial time offset and catch timing issues)
        if (idx == 0) {
            // Only module 0 drives the clock; a zero firstPcRxTime means no sample was seen yet,
            // so the first sample anchors both clocks at time 0.
            if (firstPcRxTime == 0) {
                firstPcRxTime = feedback.pcRxTime;
                hwTimeOffset = feedback.hwTxTime;
            }
            double pcTimeSec = feedback.pcRxTime - firstPcRxTime;
            double hwTimeSec = feedback.hwTxTime - hwTimeOffset;
            // Hardware time is used unless it is NaN, zero or lags PC time by more than 2; then
            // the offset is re-anchored so both match. Example: anchors pcRx 100 and hwTx 50; a
            // later pcRx 105 with hwTx 52 gives pc 5, hw 2 and lag 3, so the offset becomes 47 and
            // sampleTime 5.
            if (Double.isNaN(hwTimeSec) || feedback.hwTxTime == 0 || pcTimeSec - hwTimeSec > 2) {
                hwTimeOffset = feedback.hwTxTime - pcTimeSec;
                sampleTime = pcTimeSec;
            } else {
                sampleTime = hwTimeSec;
            }
        }

        // Atomic update process
        if (fbkSync.add(idx, feedback)) {
            // Other modules reuse the sampleTime last set by module 0. Only a flag is set here, so
            // several batches between flushes cost a single refresh.
            onFeedbackBatch(sampleTime, fbkSync.syncedFeedback, fbkSync.lastFeedback);
            fbkSync.reset();
            refreshPending = true;
        }

    }

    void flushRefresh() {
        FxUtils.checkFxThread();
        if (refreshPending) {
            refreshPending = false;
            refresh();
        }
    }

    protected void onFeedbackBatch(double sampleTime, FlatFeedback[] feedbacks, FlatFeedback[] latestFeedbacks) {
        for (int i = 0; i < feedbacks.length; i++) {
            onModuleFeedback(i, sampleTime, feedbacks[i], latestFeedbacks[i]);
        }
    }

    protected void onModuleFeedback(int idx, double sampleTime, FlatFeedback fb, FlatFeedback latestFb) {
        // default implementation does nothing
    }

    protected void refresh() { /* default implementation does nothing*/}

    // State
    private FeedbackGrouper fbkSync;
    private List<SocketEndpoint> modules;
    final AnchorPane root = new AnchorPane();
    private boolean finished = false;
    private boolean refreshPending = false;
    private final List<Runnable> finishCallbacks = new ArrayList<>(2);

    // Timing
    private double sampleTime = 0;
    private double firstPcRxTime = 0;
    private double hwTimeOffset = 0;

    String title;

}
