package us.galbevio.gui.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.io.TempDir;

class SchedulerCheckTest {

    /** Runs the tool (both copies) as a process, it loops until killed, and reads the histogram log it writes. */
    @ParameterizedTest
    @ValueSource(classes = {SchedulerCheck.class, us.galbevio.gui.debugtools.SchedulerCheck.class})
    void writesExecutionAndDriftHistogramsEveryInterval(Class<?> tool, @TempDir Path dir) throws Exception {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                tool.getName(), "500", "300")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        p.waitFor(3, TimeUnit.SECONDS);
        p.destroyForcibly().waitFor();

        File[] logs = dir.toFile().listFiles((d, n) -> n.endsWith("-scheduler.hlog"));
        assertEquals(1, logs.length);
        List<String> lines = Files.readAllLines(logs[0].toPath());
        assertTrue(lines.get(0).startsWith("#[Histogram log format version"));
        assertTrue(lines.stream().filter(l -> l.startsWith("Tag=dt_execution,")).count() >= 2);
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("Tag=clock_drift,")));
    }
}
