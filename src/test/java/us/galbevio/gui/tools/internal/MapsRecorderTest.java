package us.galbevio.gui.tools.internal;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.FileMessage;
import us.galbevio.gui.lib.LogHandler;
import us.galbevio.gui.lib.MapsFileReader;
import us.galbevio.gui.lib.MapsListener;
import us.galbevio.stubs.ArmControllerStandIn;

/**
 * The recorder polls the arm controller (the stand-in on loopback, feedback port 16669) through
 * MapsConnection once a second and, when stopped, leaves a .mapslog of its answers.
 */
class MapsRecorderTest {

    @Test
    void recordsTheArmFeedbackUntilStopped(@TempDir Path dir) throws Exception {
        File out = dir.resolve("arm.mapslog").toFile();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try (ArmControllerStandIn arm = new ArmControllerStandIn(loopback, 0, 16669)) {
            String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
            File console = dir.resolve("console.txt").toFile();
            Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                    MapsRecorder.class.getName(), "127.0.0.1", out.getPath())
                    .redirectErrorStream(true).redirectOutput(console).start();
            Thread.sleep(4500);
            p.destroy();
            assertTrue(p.waitFor(10, TimeUnit.SECONDS));
            String printed = Files.readString(console.toPath());
            assertTrue(printed.contains("output file = " + out.getPath()), printed);
        }

        List<FeedbackMessage> responses = new ArrayList<>();
        MapsFileReader.read(out, new MapsListener(new LogHandler() {
            @Override
            public void onResponse(FileMessage metaData, FeedbackMessage response, int index) {
                responses.add(FeedbackMessage.newInstance().mergeFrom(response));
            }
        }));
        assertTrue(responses.size() >= 2, "responses: " + responses.size());
        for (FeedbackMessage response : responses) {
            assertTrue(response.hasFeedback());
            assertTrue(response.feedback.hasMotionData());
        }
    }
}
