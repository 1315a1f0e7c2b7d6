package us.galbevio.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.javafx.application.ParametersImpl;

import us.galbevio.stubs.FrameFileWriter;

/**
 * StreamViewer started on a frame file opens a window of the frame's size that shows the frame
 * turned by the file's rotation.
 */
class StreamViewerTest {

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
    }

    @Test
    void showsTheFrameOfTheFileWithItsRotation(@TempDir Path dir) throws Exception {
        Path path = dir.resolve("stream.frames");
        try (RandomAccessFile file = new RandomAccessFile(path.toFile(), "rw");
             FileChannel channel = file.getChannel()) {
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, FrameFileWriter.PIXELS + 4 * 40 * 30);
            buffer.order(ByteOrder.nativeOrder());
            FrameFileWriter.writeFrame(buffer, 0, 40, 30, Math.PI / 2);

            CompletableFuture<Stage> shown = new CompletableFuture<>();
            Platform.runLater(() -> {
                try {
                    StreamViewer viewer = new StreamViewer();
                    ParametersImpl.registerParameters(viewer, new ParametersImpl(List.of(path.toString())));
                    Stage stage = new Stage();
                    viewer.start(stage);
                    shown.complete(stage);
                } catch (Exception e) {
                    shown.completeExceptionally(e);
                }
            });
            Stage stage = shown.get(10, TimeUnit.SECONDS);
            ImageView view = (ImageView) stage.getScene().getRoot().lookup("#imageView");
            CompletableFuture<Object[]> state = new CompletableFuture<>();
            Platform.runLater(() -> state.complete(new Object[]{
                    stage.getScene().getWidth(), stage.getScene().getHeight(), stage.getTitle(), view.getImage() != null, view.getRotate()}));
            Object[] s = state.get(10, TimeUnit.SECONDS);
            assertEquals(40.0, s[0]);
            assertEquals(30.0, s[1]);
            assertTrue(((String) s[2]).endsWith("(" + path + ")"), (String) s[2]);
            assertTrue((Boolean) s[3]);
            assertEquals(90.0, (Double) s[4], 1e-9);
            assertFalse(view.getImage().isError());
        }
    }

}
