package us.galbevio.gui.views.maps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;

import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.FileMessage;
import us.galbevio.gui.lib.LogHandler;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.MapsFileReader;
import us.galbevio.gui.lib.MapsListener;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.lib.ScanAction;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.lib.SessionMessage;
import us.galbevio.gui.lib.SettingsRequest;
import us.galbevio.stubs.ArmControllerStandIn;

/**
 * The Inspector's window against the arm controller stand-in (loopback, TCP 16668, UDP 16669), as
 * a user goes through it: send the configuration, record nine waypoints from the live arm pose
 * into a 3x3 grid and create the surface, accept it, set the encoder offset and configuration,
 * start a scan and complete it; the scan's log is a {@code <uuid>.mapslog} in the log folder (made
 * at the start) with the arm's feedback and the requests sent while it was open.
 */
class InspectorTest {

    @BeforeAll
    static void startFx() {
        System.setProperty("hebi.maps.address", "127.0.0.1");
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        // a dialog closed as the last window would otherwise end the toolkit for the later tests
        Platform.setImplicitExit(false);
    }

    @Test
    void configuresRegistersScansAndWritesAMapslog(@TempDir Path dir) throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try (ArmControllerStandIn arm = new ArmControllerStandIn(loopback, 16668, 16669)) {
            Services.register(Preferences.class, QuietPreferences.userNode(MapsView.class));
            Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
            MapsAppState state = Services.get(MapsAppState.class);
            String logDirectory = state.getLogDirectory();
            state.setLogDirectory(dir.resolve("logs").toString());
            TabPane tabs = onFx(() -> {
                Stage stage = new Stage();
                Services.register(DialogPresenter.class, new DialogPresenter(stage));
                Parent root = MapsView.create().getView();
                stage.setScene(new Scene(root, 1200, 800));
                stage.show();
                return (TabPane) root.lookup("#tabPane");
            });
            MapsCommunicationService maps = Services.get(MapsCommunicationService.class);
            try {
                waitFor(maps.connected::get, "connected");

                // Configuration
                fire(tabs, "configurationTab", "#setConfigBtn");
                waitFor(() -> !button(tabs, "configurationTab", "#continueBtn").isDisabled(), "configuration sent");
                fire(tabs, "configurationTab", "#continueBtn");
                waitFor(() -> state.isOnView(MapsAppState.View.Registration), "registration view");

                // Registration: three waypoints make the row, six more the 3x3 grid
                for (int i = 0; i < 9; i++) {
                    fire(tabs, "registrationTab", "#addWaypointBtn");
                    if (i == 2) fire(tabs, "registrationTab", "#addRowBtn");
                    Thread.sleep(700);
                }
                snapshot(tabs, "target/inspector-registration.png");
                waitFor(() -> !button(tabs, "registrationTab", "#createSurfaceBtn").isDisabled(), "grid complete");
                fire(tabs, "registrationTab", "#createSurfaceBtn");
                waitFor(() -> state.isOnView(MapsAppState.View.Validation), "validation view");

                // Validation, encoder
                fire(tabs, "validationTab", "#acceptBtn");
                waitFor(() -> state.isOnView(MapsAppState.View.Encoder), "encoder view");
                Thread.sleep(300);
                fire(tabs, "encoderTab", "#setOffsetBtn");
                fire(tabs, "encoderTab", "#setConfigBtn");
                waitFor(() -> !button(tabs, "encoderTab", "#continueBtn").isDisabled(), "encoder configured");
                fire(tabs, "encoderTab", "#continueBtn");
                waitFor(() -> state.isOnView(MapsAppState.View.Scanning), "scanning view");

                // Scan, then complete it (confirming the question)
                fire(tabs, "scanningTab", "#startBtn");
                Thread.sleep(2500);
                snapshot(tabs, "target/inspector-scanning.png");
                Platform.runLater(() -> button(tabs, "scanningTab", "#completeBtn").fire());
                waitFor(() -> dialogButton(ButtonType.OK) != null, "confirmation");
                onFx(() -> {
                    dialogButton(ButtonType.OK).fire();
                    return null;
                });
                waitFor(() -> state.isOnView(MapsAppState.View.Configuration), "scan completed");
            } finally {
                state.setLogDirectory(logDirectory);
                onFx(() -> {
                    maps.stop();
                    return null;
                });
            }
        } finally {
            Services.clear();
        }

        File[] logs = dir.resolve("logs").toFile().listFiles((d, name) -> name.endsWith(".mapslog"));
        assertNotNull(logs);
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().matches("[0-9a-f-]{36}\\.mapslog"), logs[0].getName());
        List<SessionMessage> headers = new ArrayList<>();
        List<SettingsRequest> requests = new ArrayList<>();
        int[] feedback = {0};
        MapsFileReader.read(logs[0], new MapsListener(new LogHandler() {
            @Override
            public void onHeader(SessionMessage header) {
                headers.add(header);
            }

            @Override
            public void onRequest(FileMessage metaData, SettingsRequest request, int index) {
                requests.add((SettingsRequest) SettingsRequest.newInstance().mergeFrom((us.galbevio.gui.lib.AbstractMessage) request));
            }

            @Override
            public void onResponse(FileMessage metaData, FeedbackMessage response, int index) {
                if (response.hasFeedback()) feedback[0]++;
            }
        }));
        assertTrue(headers.get(0).toString().contains("MAPS Feedback Log"), headers.get(0).toString());
        assertTrue(feedback[0] >= 20, "feedback entries: " + feedback[0]);
        // the scan's start sent the encoder configuration (the finish goes out as the log closes)
        assertTrue(requests.stream().anyMatch(r -> r.toString().contains("\"" + ScanAction.ConfigureAndStart.getName() + "\"")),
                requests.toString());
    }

    private static ButtonBase button(TabPane tabs, String tab, String id) {
        for (Tab t : tabs.getTabs()) {
            if (tab.equals(t.getId())) {
                return (ButtonBase) t.getContent().lookup(id);
            }
        }
        throw new IllegalArgumentException(tab);
    }

    private static void fire(TabPane tabs, String tab, String id) throws Exception {
        onFx(() -> {
            ButtonBase button = button(tabs, tab, id);
            assertTrue(!button.isDisabled(), id + " is disabled");
            // as a click would reach it: not under the overlay that blocks the tab headers
            Node overlay = tabs.getScene().lookup("#clickDisableOverlay");
            assertTrue(!overlay.isVisible() || !overlay.localToScene(overlay.getLayoutBounds())
                    .intersects(button.localToScene(button.getLayoutBounds())), id + " lies under the click overlay");
            button.fire();
            return null;
        });
    }

    private static Button dialogButton(ButtonType type) {
        for (Window window : Window.getWindows()) {
            if (window.getScene() != null && window.getScene().getRoot() instanceof DialogPane) {
                Node button = ((DialogPane) window.getScene().getRoot()).lookupButton(type);
                if (button != null) return (Button) button;
            }
        }
        return null;
    }

    private static void snapshot(TabPane tabs, String file) throws Exception {
        var image = onFx(() -> tabs.getScene().getRoot().snapshot(null, null));
        ImageIO.write(SwingFXUtils.fromFXImage(image, null), "png", new File(file));
    }

    private static void waitFor(BooleanSupplier condition, String what) throws Exception {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!onFx(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(100);
        }
    }

    private static <T> T onFx(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        return task.get(15, TimeUnit.SECONDS);
    }
}
