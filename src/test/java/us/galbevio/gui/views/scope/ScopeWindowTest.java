package us.galbevio.gui.views.scope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.jfoenix.controls.JFXComboBox;

import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeView;
import javafx.scene.input.ScrollEvent;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.ChartProperties;
import us.galbevio.gui.lib.ChartWindowManager;
import us.galbevio.gui.lib.ControlServer;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.DocumentViewer;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.PipelineFactory;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.lib.SignalMapper;
import us.galbevio.gui.lib.SocketEndpoint;
import us.galbevio.gui.lib.UdpSocketImpl;
import us.galbevio.gui.lib.UdpTransmitStage;

/**
 * Scope's main window with the services ScopeApp registers: the left menu's module tree lists the
 * simulator's modules by family and name, the tabs stand in their order, and the monitoring tab's
 * plot time window offers its choices and keeps the one picked.
 */
class ScopeWindowTest {

    static ControlServer server;

    @BeforeAll
    static void start() throws Exception {
        System.getProperties().putIfAbsent("hebi.web.firmware.domain", "http://127.0.0.1:9/");
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        Platform.setImplicitExit(false); // the toolkit stays for the tests after this one
        server = new ControlServer(InetAddress.getLoopbackAddress(), 0);
        server.setDevices(List.of(
                new SignalMapper().setFamily("Arm").setName("J1_base"),
                new SignalMapper().setFamily("Arm").setName("J2_shoulder"),
                new SignalMapper().setFamily("Base").setName("W1_left")));
        Thread thread = new Thread(server);
        thread.setDaemon(true);
        thread.start();
    }

    @AfterAll
    static void stop() throws Exception {
        ServiceRegistry.clear();
        server.close();
    }

    @Test
    void mainWindowListsTheSimulatedModulesInItsTree() throws Exception {
        Preferences preferences = Preferences.userRoot().node("scope-window-test");
        ServiceRegistry.register(Preferences.class, preferences);
        ServiceRegistry.register(DocumentViewer.class, url -> { });
        ServiceRegistry.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        ServiceRegistry.register(ModuleState.class, new ModuleState());
        LookupService lookup = new LookupService(PipelineFactory.create());
        ChartWindowManager charts = new ChartWindowManager(new UdpTransmitStage(new UdpSocketImpl(136)));
        onFx(() -> {
            ServiceRegistry.initialize(LookupService.class, lookup);
            ServiceRegistry.register(LookupService.class, lookup);
            ServiceRegistry.initialize(ChartWindowManager.class, charts);
            ServiceRegistry.register(ChartWindowManager.class, charts);
            return null;
        });
        lookup.getInfoPoll().setAddresses(List.of(SocketEndpoint.of(server.localAddress, 16383)));

        Stage stage = onFx(() -> {
            ScopeView view = new ScopeView();
            Parent root = view.getView();
            Stage window = new Stage();
            window.setScene(new Scene(root, 1200, 760));
            view.getController().initKeyboardBindings(window.getScene());
            window.show();
            return window;
        });

        TabPane tabs = onFx(() -> (TabPane) stage.getScene().lookup("#tabPane"));
        assertEquals(List.of("Welcome", "Monitoring", "Dashboard", "Update", "Gains", "Motor driver"),
                onFx(() -> tabs.getTabs().stream().map(Tab::getText).collect(Collectors.toList())));

        TreeView<?> tree = onFx(() -> (TreeView<?>) stage.getScene().lookup("#deviceView"));
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!onFx(() -> names(tree)).equals(Set.of("2: Arm | J1_base", "2: Arm | J2_shoulder", "1: Base | W1_left"))) {
            assertTrue(System.nanoTime() < deadline, "tree: " + onFx(() -> names(tree)));
            Thread.sleep(100);
        }

        // the dashboard shows the selected module's hardware and network rows
        onFx(() -> {
            tree.getSelectionModel().select(1);
            tabs.getSelectionModel().select(2);
            return null;
        });
        TextField serial = onFx(() -> (TextField) stage.getScene().lookup("#hwSerial"));
        TextField ip = onFx(() -> (TextField) stage.getScene().lookup("#ethIpAddress"));
        while (!onFx(() -> serial.getText().startsWith("DUMMY-") && shown(serial) && shown(ip))) {
            assertTrue(System.nanoTime() < deadline, "dashboard: " + onFx(serial::getText));
            Thread.sleep(100);
        }

        // the scroll speed Scope's window sets up moves a sideways scroll the way a plain scroll
        // pane does: a positive delta scrolls towards the start
        ScrollPane scrolled = onFx(() -> {
            FxUtils.applyScrollSpeed(stage.getScene().getRoot());
            ScrollPane pane = (ScrollPane) stage.getScene().lookup(".scroll-pane");
            pane.setHvalue(0.5);
            Event.fireEvent(pane.getContent(), new ScrollEvent(ScrollEvent.SCROLL, 0, 0, 0, 0, false, false, false, false,
                    false, false, 40, 0, 40, 0, ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                    ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
            return pane;
        });
        assertTrue(onFx(scrolled::getHvalue) < 0.5, "hvalue: " + onFx(scrolled::getHvalue));

        File shot = new File("target/scope-window.png");
        onFx(() -> ImageIO.write(SwingFXUtils.fromFXImage(stage.getScene().snapshot(null), null), "png", shot));

        // the plots' time window: the range picked is also the one ChartProperties saves
        @SuppressWarnings("unchecked")
        JFXComboBox<String> range = onFx(() -> (JFXComboBox<String>) stage.getScene().lookup("#timeRangeSelector"));
        assertEquals(List.of("Auto", "5 s", "10 s", "30 s", "60 s"), onFx(() -> List.copyOf(range.getItems())));
        onFx(() -> {
            range.getSelectionModel().select("10 s");
            return null;
        });
        assertEquals("10 s", onFx(() -> ServiceRegistry.get(ChartProperties.class).timeRange.get()));
        onFx(() -> {
            stage.close();
            return null;
        });
    }

    /** The node and all its parents are visible. */
    private static boolean shown(Node node) {
        for (Node n = node; n != null; n = n.getParent()) {
            if (!n.isVisible()) return false;
        }
        return true;
    }

    /**
     * Each module under its family in the tree, with the number of modules in that family.
     */
    private static Set<String> names(TreeView<?> tree) {
        return tree.getRoot().getChildren().stream()
                .flatMap(family -> family.getChildren().stream()
                        .map(module -> family.getChildren().size() + ": " + module.getValue()))
                .collect(Collectors.toSet());
    }

    static <T> T onFx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get(20, TimeUnit.SECONDS);
    }
}
