package us.galbevio.gui.views.logviewer.mapslog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.gsi.chart.XYChart;
import de.gsi.dataset.DataSet;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javafx.application.Platform;
import javafx.scene.control.TreeItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.Scope;
import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.FloatList;
import us.galbevio.gui.lib.JsonReader;
import us.galbevio.gui.lib.LogWriter;
import us.galbevio.gui.lib.MessageType;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.lib.SettingsRequest;
import us.galbevio.gui.lib.SurfaceMap;
import us.galbevio.gui.views.logviewer.mapslog.data.MapsLogContent2;
import us.galbevio.gui.views.logviewer.state.NamedChart;

/**
 * The map log viewer's window on a .mapslog written with the project's LogWriter (a registration
 * request, the map it was answered with and three mapped points): the chart tree plots the mapped
 * positions over the log's time, and the map and the waypoints are kept for the 3D view.
 */
class MapslogviewerViewTest {

    @Test
    void aScanLogIsPlotted(@TempDir Path dir) throws Exception {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
        Services.register(Preferences.class, QuietPreferences.userNode(Scope.class));
        try {
            File log = dir.resolve("scan.mapslog").toFile();
            LogWriter writer = LogWriter.create();
            writer.write(log, LogWriter.newMessage().setTimestamp(1_000_000));
            InetSocketAddress arm = new InetSocketAddress("127.0.0.1", 16668);
            SettingsRequest request = SettingsRequest.newInstance();
            FloatList grid = request.getMutableSettings().getMutableRegistration().setNumRows(2).setNumCols(2).getValues(24);
            for (int i = 0; i < 4; i++) {
                grid.set(6 * i, 0.3f + 0.2f * (i / 2));
                grid.set(6 * i + 1, -0.1f + 0.2f * (i % 2));
                grid.set(6 * i + 2, 0.1f);
                grid.set(6 * i + 5, 1);
            }
            writer.log(1_000_100, arm, MessageType.MapsRequest, ByteBuffer.wrap(request.toByteArray()));
            writer.log(1_000_200, arm, ByteBuffer.wrap(response("{\"settings\":{\"map\":{\"creationStatus\":\"Success\","
                    + "\"current\":{\"xMin\":0.3,\"xMax\":0.5,\"yMin\":-0.1,\"yMax\":0.1}}}}")));
            double[] x = {0.25, 0.5, 0.75};
            for (int k = 0; k < x.length; k++) {
                writer.log(1_250_000 + 250_000 * k, arm, ByteBuffer.wrap(response(
                        "{\"feedback\":{\"pose\":{\"x\":" + x[k] + ",\"y\":0.5,\"distance\":0.001}}}")));
            }
            writer.finish();

            MapslogviewerPresenter presenter = onFx(() -> MapslogviewerView.create(log.getPath()).getPresenter());
            long deadline = System.currentTimeMillis() + 20_000;
            while (onFx(() -> presenter.rootNode.getChildren().isEmpty()) && System.currentTimeMillis() < deadline)
                Thread.sleep(50);

            TreeItem<NamedChart> mapped = onFx(() -> presenter.rootNode.getChildren().get(0));
            assertEquals("Mapped Point", mapped.getValue().getName());
            NamedChart position = mapped.getChildren().get(0).getValue();
            assertEquals("Position XY", position.getName());
            DataSet mapX = onFx(() -> ((XYChart) position.getChart()).getRenderers().get(0).getDatasets().get(0));
            assertEquals(3, mapX.getDataCount());
            for (int k = 0; k < x.length; k++) {
                assertEquals(0.25 * (k + 1), mapX.get(DataSet.DIM_X, k), 1e-9);
                assertEquals(x[k], mapX.get(DataSet.DIM_Y, k), 1e-6);
            }
            SurfaceMap map = presenter.logContent.objects.surfaceMap().orElseThrow();
            assertEquals(0.3, map.offsetX, 1e-6);
            assertEquals(0.2, map.rangeY, 1e-6);
            assertTrue(presenter.logContent.objects.meshSource.mesh().isPresent());
            assertNotNull(presenter.logContent.objects.waypoints);
        } finally {
            Services.clear();
        }
    }

    @Test
    void aLogCutShortEndsLoading(@TempDir Path dir) throws Exception {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
        // the header announces 100 bytes, but the file ends after two
        File log = dir.resolve("cut.mapslog").toFile();
        Files.write(log.toPath(), new byte[]{'H', 'E', 'B', 'I', 100, 1, 2});
        MapsLogContent2 content = new MapsLogContent2().setLogFile(log);
        CompletableFuture<MapsLogContent2> loaded = onFx(content::loadAsync);
        assertThrows(ExecutionException.class, () -> loaded.get(20, TimeUnit.SECONDS));
        assertFalse(onFx(() -> content.loadingProperty().get()));
    }

    private static byte[] response(String json) throws Exception {
        FeedbackMessage message = FeedbackMessage.newInstance();
        message.mergeFrom(JsonReader.newInstance(json));
        return message.toByteArray();
    }

    private static <T> T onFx(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        return task.get(20, TimeUnit.SECONDS);
    }
}
