package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import io.aeron.Aeron;
import io.aeron.Publication;
import io.aeron.driver.MediaDriver;
import io.aeron.driver.ThreadingMode;
import org.agrona.concurrent.UnsafeBuffer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.stubs.TfmFrameSource;

/** Frames from the acquisition stand-in reach a SubscriptionManager handler decoded (stream 1003). */
class FrameSubscriptionTest {

    @Test
    void subscriberDecodesPublishedTfmFrames(@TempDir Path dir) throws Exception {
        String aeronDir = System.getProperty("aeron.dir");
        System.setProperty("aeron.dir", dir.resolve("aeron").toString());
        try (MediaDriver driver = MediaDriver.launchEmbedded(new MediaDriver.Context()
                .aeronDirectoryName(dir.resolve("aeron").toString()).threadingMode(ThreadingMode.SHARED)
                .dirDeleteOnStart(true))) {
            SubscriptionManager subscriptions = new SubscriptionManager();
            CompletableFuture<float[]> received = new CompletableFuture<>();
            subscriptions.addSubscription(FeedbackSettings::newInstance, (FeedbackSettings frame) -> {
                ImageSample image = frame.feedback.imageResult;
                float[] values = new float[image.imageData.length()];
                for (int i = 0; i < values.length; i++) values[i] = image.imageData.get(i);
                assertEquals(16, image.numX);
                assertEquals(32, image.numZ);
                received.complete(values);
            });
            try (Aeron aeron = Aeron.connect(new Aeron.Context().aeronDirectoryName(driver.aeronDirectoryName()));
                 Publication publication = aeron.addPublication(TfmFrameSource.CHANNEL, TfmFrameSource.STREAM_ID)) {
                long deadline = System.currentTimeMillis() + 10_000;
                while (!received.isDone() && System.currentTimeMillis() < deadline) {
                    publication.offer(new UnsafeBuffer(TfmFrameSource.encodeFrame(16, 32, 3)));
                    subscriptions.pollAll();
                    Thread.sleep(10);
                }
            }
            float[] values = received.get(1, TimeUnit.SECONDS);
            assertEquals(16 * 32, values.length);
            int wall = TfmFrameSource.backWall(16, 32, 3, 5);
            assertEquals(300f, values[5 * 32 + wall]);
            assertTrue(values[5 * 32 + 2] < 50f);
            subscriptions.close();
        } finally {
            if (aeronDir == null) System.clearProperty("aeron.dir");
            else System.setProperty("aeron.dir", aeronDir);
        }
    }
}
