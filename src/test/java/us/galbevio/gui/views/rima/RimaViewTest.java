package us.galbevio.gui.views.rima;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import com.jfoenix.controls.JFXSlider;
import io.aeron.Aeron;
import io.aeron.Publication;
import io.aeron.driver.MediaDriver;
import io.aeron.driver.ThreadingMode;
import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;
import org.agrona.concurrent.UnsafeBuffer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.Scope;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.Providers;
import us.galbevio.gui.lib.Services;
import us.galbevio.stubs.ArmControllerStandIn;
import us.galbevio.stubs.TfmFrameSource;

/**
 * The RIMA view on frames of the acquisition stand-in (stream 1003, embedded media driver) and the
 * arm stand-in's map and pose: each column's first sample at or above the threshold between the
 * thickness gates is charted, narrowing the gates drops them, and with recording on the thickness
 * grid fills and is saved as the PNG the "Save raw PNG" button writes.
 */
class RimaViewTest {

    static final int NUM_X = 64, NUM_Z = 128;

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
    void chartsTheFramesWithinTheGatesAndRecordsTheGrid(@TempDir Path dir) throws Exception {
        String aeronDir = System.getProperty("aeron.dir");
        System.setProperty("aeron.dir", dir.resolve("aeron").toString());
        try (MediaDriver driver = MediaDriver.launchEmbedded(new MediaDriver.Context()
                .aeronDirectoryName(dir.resolve("aeron").toString()).threadingMode(ThreadingMode.SHARED)
                .dirDeleteOnStart(true));
             // the program's Aeron client closes before the driver: a client that outlives it ends the JVM
             AutoCloseable services = Services::clear;
             Aeron aeron = Aeron.connect(new Aeron.Context().aeronDirectoryName(driver.aeronDirectoryName()));
             Publication publication = aeron.addPublication(TfmFrameSource.CHANNEL, TfmFrameSource.STREAM_ID);
             ArmControllerStandIn arm = new ArmControllerStandIn(InetAddress.getByName("127.0.0.1"), 16668, 16669)) {
            Services.register(Providers.class, Providers.of(Scope.class));
            Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
            RimaView view = onFx(() -> {
                Stage stage = new Stage();
                Services.register(DialogPresenter.class, new DialogPresenter(stage));
                RimaView v = RimaView.create();
                Parent root = v.getView();
                stage.setScene(new Scene(root, 1200, 750));
                stage.show();
                return v;
            });
            RimaPresenter presenter = view.getPresenter();
            Parent root = view.getView();

            long n = 30;
            publishUntil(publication, n, () -> presenter.chartTrace.getDataCount() > 0
                    && ((ImageView) root.lookup("#pautView")).getImage() != null);
            int count = onFx(() -> presenter.chartTrace.getDataCount());
            assertEquals(NUM_X, count);
            for (int i = 0; i < count; i++) {
                final int index = i;
                int column = (int) Math.round(onFx(() -> presenter.chartTrace.getX(index)) / 0.12);
                int row = (int) Math.round(onFx(() -> presenter.chartTrace.getY(index)) / 0.12);
                assertTrue(TfmFrameSource.pixel(NUM_X, NUM_Z, n, column, row) >= 122, column + ", " + row);
            }

            // Gates 1..5 mm hold nothing at or above the threshold
            onFx(() -> {
                ((JFXSlider) root.lookup("#thicknessSliderMax")).setValue(5);
                return null;
            });
            publishUntil(publication, n + 1, () -> presenter.chartTrace.getDataCount() == 0);

            // Recording fills the thickness grid while the probe is in contact
            onFx(() -> {
                ((JFXSlider) root.lookup("#thicknessSliderMax")).setValue(20);
                ((CheckBox) root.lookup("#selectionEnabled")).setSelected(true);
                return null;
            });
            publishUntil(publication, n + 2, () -> {
                for (int cell = 0; cell < presenter.gridData.cellCount(); cell++) {
                    if (presenter.gridData.hasData[cell]) return true;
                }
                return false;
            });
            File png = dir.resolve("grid.png").toFile();
            onFx(() -> ImageIO.write(SwingFXUtils.fromFXImage(presenter.gridData.contactImage.commit().image, null), "png", png));
            BufferedImage written = ImageIO.read(png);
            assertNotNull(written);
            assertEquals(presenter.gridData.columns, written.getWidth());
            boolean coloured = false;
            for (int x = 0; x < written.getWidth() && !coloured; x++) {
                for (int y = 0; y < written.getHeight() && !coloured; y++) {
                    coloured = (written.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF;
                }
            }
            assertTrue(coloured);
            ImageIO.write(SwingFXUtils.fromFXImage(onFx(() -> root.snapshot(null, null)), null), "png",
                    new File("target/rima-view.png"));
        } finally {
            if (aeronDir == null) System.clearProperty("aeron.dir");
            else System.setProperty("aeron.dir", aeronDir);
        }
    }

    /** Publishes frame n until the view meets the condition. */
    private static void publishUntil(Publication publication, long n, BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!onFx(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("frame " + n + " not shown");
            publication.offer(new UnsafeBuffer(TfmFrameSource.encodeFrame(NUM_X, NUM_Z, n)));
            Thread.sleep(50);
        }
    }

    private static <T> T onFx(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        return task.get(15, TimeUnit.SECONDS);
    }
}
