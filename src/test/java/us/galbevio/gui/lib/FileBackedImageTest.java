package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.stubs.FrameFileWriter;

class FileBackedImageTest {

    @BeforeAll
    static void startFx() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // toolkit already running
        }
    }

    @Test
    void readsNewFramesWithTheirRotationAndRejectsNonFrameFiles(@TempDir Path dir) throws Exception {
        Path path = dir.resolve("stream.frames");
        try (RandomAccessFile file = new RandomAccessFile(path.toFile(), "rw");
             FileChannel channel = file.getChannel()) {
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, FrameFileWriter.PIXELS + 4 * 40 * 30);
            buffer.order(ByteOrder.nativeOrder());
            FrameFileWriter.writeFrame(buffer, 0, 40, 30, Math.PI / 2);

            try (FileBackedImage image = FileBackedImage.open(path.toString())) {
                assertTrue(onFx(image::updateImage));
                assertEquals(40.0, onFx(() -> image.getImage().getWidth()));
                assertEquals(30.0, onFx(() -> image.getImage().getHeight()));
                assertEquals(Color.RED, onFx(() -> image.getImage().getPixelReader().getColor(5, 0)));
                assertEquals(90, onFx(image.angle::get), 1e-9);
                // the same frame is not read twice
                assertFalse(onFx(image::updateImage));

                FrameFileWriter.writeFrame(buffer, 1, 40, 30, Double.NaN);
                assertTrue(onFx(image::updateImage));
                assertEquals(0, onFx(image.angle::get), 1e-9);
            }
        }

        Path text = Files.writeString(dir.resolve("notes.txt"), "not a frame");
        try (FileBackedImage image = FileBackedImage.open(text.toString())) {
            assertFalse(onFx(image::updateImage));
        }
    }

    private static <T> T onFx(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }
}
