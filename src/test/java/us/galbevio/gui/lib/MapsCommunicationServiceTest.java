package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.stubs.ArmControllerStandIn;

/**
 * The Inspector's connection to the arm controller (the stand-in on loopback, TCP 16668 and UDP
 * 16669): live robot poses reach the waypoint listeners on the FX thread, a 3x3 registration grid
 * comes back as a surface map, and the log writer records the request and the answers.
 */
class MapsCommunicationServiceTest {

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
    void connectsFollowsTheArmAndRegistersAMap(@TempDir Path dir) throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try (ArmControllerStandIn arm = new ArmControllerStandIn(loopback, 16668, 16669)) {
            Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
            Services.register(DialogPresenter.class, onFx(() -> new DialogPresenter(new Stage())));
            MapsCommunicationService maps = onFx(() -> Services.get(MapsCommunicationService.class));

            CompletableFuture<double[]> waypoint = new CompletableFuture<>();
            CompletableFuture<SurfaceMap> map = new CompletableFuture<>();
            onFx(() -> {
                maps.addWaypointListener(t -> waypoint.complete(new double[]{t.tx, t.ty, t.tz}));
                maps.addMapListener(map::complete);
                maps.connect(loopback);
                return null;
            });
            double[] pose = waypoint.get(10, TimeUnit.SECONDS);
            assertEquals(0.1, pose[2], 1e-6);
            assertTrue(pose[0] >= 0.3 - 1e-6 && pose[0] <= 0.5 + 1e-6, "x " + pose[0]);
            long deadline = System.currentTimeMillis() + 10_000;
            while (!maps.connected.get() && System.currentTimeMillis() < deadline) Thread.sleep(50);
            assertTrue(maps.connected.get());

            File log = dir.resolve("scan.mapslog").toFile();
            LogWriter writer = LogWriter.create();
            writer.write(log, LogWriter.newMessage());
            maps.setLogWriter(writer);

            // 3x3 waypoints on the plane z = 0.1, x 0.3..0.5, y -0.1..0.1, normal up
            WaypointMatrix grid = new WaypointMatrix(new Transform3D[9]);
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    grid.data[r * 3 + c] = Transform3D.create().setTranslation(0.3 + 0.1 * c, -0.1 + 0.1 * r, 0.1);
                }
            }
            FeedbackMessage response = onFx(() -> maps.sendWaypointMatrix(grid)).get(10, TimeUnit.SECONDS);
            assertNotNull(response);
            SurfaceMap surface = map.get(10, TimeUnit.SECONDS);
            assertEquals(0.3, surface.offsetX, 1e-6);
            assertEquals(0.2, surface.rangeX, 1e-6);
            assertEquals(-0.1, surface.offsetY, 1e-6);
            assertEquals(0.2, surface.rangeY, 1e-6);
            assertEquals(9 * 3, surface.getMesh().getPoints().size());
            assertEquals(0.5, surface.toU(0.4), 1e-6);

            maps.setLogWriter(null);
            writer.finish();
            List<SettingsRequest> requests = new ArrayList<>();
            List<FeedbackMessage> answers = new ArrayList<>();
            MapsFileReader.read(log, new MapsListener(new LogHandler() {
                @Override
                public void onRequest(FileMessage metaData, SettingsRequest request, int index) {
                    requests.add((SettingsRequest) SettingsRequest.newInstance().mergeFrom((AbstractMessage) request));
                }

                @Override
                public void onResponse(FileMessage metaData, FeedbackMessage r, int index) {
                    answers.add(FeedbackMessage.newInstance().mergeFrom(r));
                }
            }));
            assertEquals(1, requests.size());
            assertEquals(54, requests.get(0).settings.registration.values.length());
            assertTrue(answers.stream().anyMatch(a -> !a.settings.map.current.isEmpty()));
            onFx(() -> {
                maps.stop();
                return null;
            });
        } finally {
            Services.clear();
        }
    }

    /**
     * With no arm controller at the address, a request is answered with the code's message on the
     * window and completes with null.
     */
    @Test
    void aWrongAddressShowsTheConnectionMessage() throws Exception {
        try {
            Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
            Services.register(DialogPresenter.class, onFx(() -> new DialogPresenter(new Stage())));
            MapsCommunicationService maps = onFx(() -> Services.get(MapsCommunicationService.class));
            onFx(() -> {
                maps.connect(InetAddress.getByName("127.0.0.2"));
                return null;
            });
            // The failure may come before sendRequest returns; its message then opens inside it
            CompletableFuture<CompletableFuture<FeedbackMessage>> request = new CompletableFuture<>();
            Platform.runLater(() -> request.complete(maps.sendRequest(SettingsRequest.newInstance(), null)));
            long deadline = System.currentTimeMillis() + 10_000;
            DialogPane message = null;
            while (message == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
                message = onFx(() -> {
                    for (Window window : Window.getWindows()) {
                        if (window.getScene() != null && window.getScene().getRoot() instanceof DialogPane) {
                            return (DialogPane) window.getScene().getRoot();
                        }
                    }
                    return null;
                });
            }
            assertNotNull(message);
            assertEquals("Connection failed. Please make sure that you are connected to the correct network.",
                    message.getContentText());
            DialogPane shown = message;
            onFx(() -> {
                ((javafx.scene.control.ButtonBase) shown.lookupButton(shown.getButtonTypes().get(0))).fire();
                return null;
            });
            assertEquals(null, request.get(10, TimeUnit.SECONDS).get(10, TimeUnit.SECONDS));
            assertFalse(maps.connected.get());
            onFx(() -> {
                maps.stop();
                return null;
            });
        } finally {
            Services.clear();
        }
    }

    private static <T> T onFx(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }
}
