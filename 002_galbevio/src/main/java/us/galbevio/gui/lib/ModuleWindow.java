package us.galbevio.gui.lib;

import de.gsi.chart.utils.FXUtils;

import java.awt.Toolkit;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.ScopeIcon;
import us.galbevio.gui.views.logviewer.hebilog.FeedbackGrouper;

/**
 * Base for windows that plot feedback from a fixed list of modules. Incoming feedback is matched
 * to a module by its address range, and that list index is the module's slot in every chart.
 */
abstract class ModuleWindow {

    final Stage stage;
    final AnchorPane root = new AnchorPane();
    private List<SocketEndpoint> addresses;
    private FeedbackGrouper fbkSync;
    private boolean closed = false;
    private boolean pendingUpdate = false;
    protected Image snapshot() {
        return FxUtils.snapshotOf(root);
    }


    protected ModuleWindow(ChartWindowManager state, List<Module> modules, String title) {
        setAddresses(modules);

        stage = new Stage();
        stage.getIcons().add(ScopeIcon.icon);
        stage.setScene(new Scene(root, 680, 520));
        stage.setTitle(title);

        // Clean up
        KeyShortcuts.runOnShortcutAndClose(stage, () -> {
            close();
            FxUtils.checkFxThread();
            synchronized (state.openWindows) {
                state.charts.remove(this);
                state.updateState();
                if (state.openWindows.isEmpty() && state.charts.isEmpty()) {
                    state.cascade.reset();
                }
            }
        });

        // Screenshot
        KeyShortcuts.installImageShortcuts(root, this::snapshot);

        // Add device family, name, model and serial to the title
        if (modules.size() == 1) {
            Module module = modules.get(0);
            SimpleDeviceState info = module.getInfo();
            HardwareInfo hwInfo = info.hardwareInfo;
            String deviceInfo = String.format("%s (%s | %s) / (%s | %s)",
                    title,
                    module.getInfo().family.get(),
                    module.getInfo().getName(),
                    hwInfo.getMechanicalType(),
                    hwInfo.getSerialNumber()
            );
            stage.setTitle(deviceInfo);
        }

    }

    /**
     * Resets feedback synchronization as well, because FeedbackGrouper is sized to the module count.
     */
    protected final void setAddresses(List<Module> modules) {
        addresses = modules.stream()
                .map(Module::getDeviceAddress)
                .collect(Collectors.toUnmodifiableList());
        fbkSync = new FeedbackGrouper(modules.size());
    }

    public Stream<SocketEndpoint> addressStream() {
        return addresses.stream();
    }

    public void show() {
        stage.show();
        stage.toFront();
    }

    public void close() {
        closed = true;
        FXUtils.runFX(stage::hide);
    }

    // Queries the AWT toolkit once when the class is loaded
    static {
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
    }

    private double timeOffset = 0;
    private double hwStart = 0, pcStart = 0;

    /**
     * Must run on the FX thread. Feedback from modules outside this window, or arriving after
     * close, is ignored.
     */
    public void onFeedback(SocketEndpoint addressRange, FlatFeedback feedback) {
        FxUtils.checkFxThread();

        // make sure this module belongs to this window
        int i = addresses.indexOf(addressRange);
        if (i < 0) {
            return;
        }
        if(closed) return;

        // The first module defines the time axis
        if (i == 0) {
            // Remember the start times on the first feedback of the window
            if (pcStart == 0) {
                pcStart = feedback.pcRxTime;
                hwStart = feedback.hwTxTime;
            }
            double pcTime = feedback.pcRxTime - pcStart;
            double hwTime = feedback.hwTxTime - hwStart;

            // Hardware time missing or too far behind PC time
            if (Double.isNaN(hwTime) || feedback.hwTxTime == 0 || pcTime - hwTime > 2.0) {
                // Reset
                hwStart = feedback.hwTxTime - pcTime;
                timeOffset = pcTime;
            } else {
                timeOffset = hwTime;
            }
        }

        // Charts are fed only once add reports a complete set. Redrawing is left to
        // flushPending, so a burst of packets costs one repaint.
        if (fbkSync.add(i, feedback)) {
            updateAll(timeOffset, fbkSync.syncedFeedback, fbkSync.lastFeedback);
            fbkSync.reset();
            pendingUpdate = true;
        }
    }

    /**
     * Runs on the FX thread and redraws at most once per completed batch.
     */
    void flushPending() {
        FxUtils.checkFxThread();
        if (pendingUpdate) {
            pendingUpdate = false;
            refresh();
        }
    }

    /**
     * fbCmd must have at least as many entries as fb; both are indexed by module slot.
     */
    protected void updateAll(double time, FlatFeedback[] fb, FlatFeedback[] fbCmd) {
        for (int i = 0; i < fb.length; i++) {
            updateChart(i, time, fb[i], fbCmd[i]);
        }
    }

    protected void updateChart(int i, double time, FlatFeedback fb, FlatFeedback fbCmd) {
    }

    protected void refresh() {
    }

}
