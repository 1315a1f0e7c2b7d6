package us.galbevio.gui.views.rima;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;

import de.gsi.chart.XYChart;
import de.gsi.chart.plugins.YValueIndicator;
import io.aeron.Aeron;
import io.aeron.Publication;
import io.aeron.driver.MediaDriver;
import io.aeron.driver.ThreadingMode;
import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Scene;
import javafx.stage.Stage;
import org.agrona.concurrent.UnsafeBuffer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.PreferenceStore;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.lib.TfmFrame;
import us.galbevio.gui.lib.TfmImageAnalysis;
import us.galbevio.stubs.TfmFrameSource;

/**
 * The TFM viewer's view on frames of the acquisition stand-in (stream 1003 over an embedded
 * media driver): the image takes the colour map's colours, and the depth gates decide which
 * sample of each column is selected.
 */
class TfmImageViewTest {

    static final int NUM_X = 64, NUM_Z = 128;

    @BeforeAll
    static void startFx() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        // a dialog closed as the last window would otherwise end the toolkit for the later tests
        Platform.setImplicitExit(false);
    }

    @Test
    void showsTheFramesAndSelectsWithinTheGates(@TempDir Path dir) throws Exception {
        String aeronDir = System.getProperty("aeron.dir");
        System.setProperty("aeron.dir", dir.resolve("aeron").toString());
        Preferences node = Preferences.userRoot().node("tfm-image-view-test");
        try (MediaDriver driver = MediaDriver.launchEmbedded(new MediaDriver.Context()
                .aeronDirectoryName(dir.resolve("aeron").toString()).threadingMode(ThreadingMode.SHARED)
                .dirDeleteOnStart(true));
             // the program's Aeron client closes before the driver: a client that outlives it ends the JVM
             AutoCloseable services = Services::clear;
             Aeron aeron = Aeron.connect(new Aeron.Context().aeronDirectoryName(driver.aeronDirectoryName()));
             Publication publication = aeron.addPublication(TfmFrameSource.CHANNEL, TfmFrameSource.STREAM_ID)) {
            ExecutorService executor = Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE);
            Services.register(ExecutorService.class, executor);
            Services.register(PreferenceStore.class, new PreferenceStore(node));

            LinkedBlockingQueue<TfmFrame> frames = new LinkedBlockingQueue<>();
            TfmImageView view = onFx(() -> {
                TfmImageView v = new TfmImageView();
                Stage stage = new Stage();
                stage.setScene(new Scene(v, 600, 700));
                stage.show();
                return v;
            });
            TfmImageAnalysis analysis = Services.get(TfmImageAnalysis.class);
            analysis.addFrameListener(frames::add);
            XYChart chart = (XYChart) view.getChildren().get(0);
            YValueIndicator[] gates = chart.getPlugins().stream().filter(p -> p.getClass() == YValueIndicator.class)
                    .toArray(YValueIndicator[]::new);

            // Gates between 5 and 14 mm hold the reflector (row 64) and the back wall in every column
            onFx(() -> {
                gates[0].setValue(5);
                gates[1].setValue(14);
                return null;
            });
            long n = 40;
            TfmFrame frame = next(publication, frames, n);
            assertEquals(NUM_X, frame.getSampleCount());
            int[] column = {0};
            frame.forEachSample((x, depth) -> {
                int c = column[0]++;
                assertEquals(c * 0.12, x, 1e-9);
                int z = (int) Math.round(depth / 0.12);
                assertTrue(TfmFrameSource.pixel(NUM_X, NUM_Z, n, c, z) >= 122, "column " + c + " row " + z);
                assertTrue(TfmFrameSource.pixel(NUM_X, NUM_Z, n, c, z - 1) < 122 || z - 1 < 5 / 0.12);
            });
            int wall = TfmFrameSource.backWall(NUM_X, NUM_Z, n, 10);
            int argb = onFx(() -> frame.tfmImage.image.getPixelReader().getArgb(10, wall));
            assertEquals(analysis.colorMap.colorAt(300), argb);
            snapshot(view, new File("target/tfm-image-view.png"));

            // Gates between 1 and 5 mm hold nothing at or above the minimum intensity
            onFx(() -> {
                gates[0].setValue(1);
                gates[1].setValue(5);
                return null;
            });
            assertEquals(0, next(publication, frames, n + 1).getSampleCount());
        } finally {
            node.removeNode();
            if (aeronDir == null) System.clearProperty("aeron.dir");
            else System.setProperty("aeron.dir", aeronDir);
        }
    }

    /** Publishes frame n until the analysis has shown it. */
    private static TfmFrame next(Publication publication, LinkedBlockingQueue<TfmFrame> frames, long n) throws Exception {
        frames.clear();
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            publication.offer(new UnsafeBuffer(TfmFrameSource.encodeFrame(NUM_X, NUM_Z, n)));
            TfmFrame frame = frames.poll(100, TimeUnit.MILLISECONDS);
            if (frame != null) {
                frames.clear();
                return frame;
            }
        }
        throw new AssertionError("no frame shown");
    }

    private static void snapshot(TfmImageView view, File file) throws Exception {
        Thread.sleep(300);
        var image = onFx(() -> view.snapshot(null, null));
        ImageIO.write(SwingFXUtils.fromFXImage(image, null), "png", file);
    }

    private static <T> T onFx(java.util.concurrent.Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }
}
