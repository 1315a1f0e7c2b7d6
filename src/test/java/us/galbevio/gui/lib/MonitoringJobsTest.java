package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.property.SimpleDoubleProperty;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.views.logviewer.hebilog.HebiLogAnalysis;

/**
 * The monitoring tab's jobs through the services they call: a position target from the actuator
 * sliders' command shows in the simulated module's feedback, and a recording of two modules writes
 * a .hebilog whose entries are their feedback packets and the info packets the lookup receives,
 * which name the modules in the log viewer.
 */
class MonitoringJobsTest {

    @TempDir
    Path dir;

    @Test
    void sliderTargetShowsInFeedbackAndRecordingHoldsBothModules() throws Exception {
        try (ControlServer server = new ControlServer(InetAddress.getLoopbackAddress(), 0)) {
            server.setDevices(List.of(
                    new SignalMapper().setFamily("Arm").setName("J1_base"),
                    new SignalMapper().setFamily("Arm").setName("J2_shoulder")));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();
            SocketEndpoint base = SocketEndpoint.of(server.localAddress, 0);
            SocketEndpoint shoulder = SocketEndpoint.of(server.localAddress, 1);

            // the sliders' command: position only, the other axes not commanded (NaN)
            CommandService commands = new CommandService();
            commands.start();
            CommandBuilder command = new CommandBuilder();
            try {
                // a target past four turns first: the later small one must not keep its revolutions
                command.output.setPosition(58.4).setVelocity(Double.NaN).setEffort(Double.NaN);
                commands.send(shoulder, command);
                Thread.sleep(50);
                command.output.setPosition(1.25);
                for (int i = 0; i < 5; i++) {
                    commands.send(shoulder, command);
                    Thread.sleep(50);
                }
            } finally {
                commands.stop();
            }

            // the lookup the recording takes the modules' info from, as Scope's
            System.getProperties().putIfAbsent("hebi.web.firmware.domain", "http://127.0.0.1:9/");
            try {
                Platform.startup(() -> { });
            } catch (IllegalStateException alreadyStarted) {
            }
            LookupService lookup = new LookupService(PipelineFactory.create());
            lookup.getInfoPoll().setAddresses(List.of(SocketEndpoint.of(server.localAddress, 16383)));
            lookup.setFrequency(20);
            File file = dir.resolve("run.hebilog").toFile();
            Lazy<File> recording = DataLogger.start(file, List.of(base, shoulder), new SimpleDoubleProperty(50), lookup);
            Thread.sleep(600);
            assertEquals(file, recording.get());
            lookup.shutdown();

            Map<Integer, Integer> entries = new HashMap<>();
            DeviceModule packet = new DeviceModule();
            double shoulderPosition = Double.NaN;
            try (LogReader reader = LogReader.open(file)) {
                LogHeader header = reader.readHeader();
                assertEquals(2, header.getAddressMap().size());
                assertTrue(header.hasAbsoluteTimeOffset());
                LogEntry entry = LogEntry.create();
                while (reader.findEntryFormat()) {
                    reader.readEntry(entry);
                    if (entry.magic == LogFormat.InfoFormat) continue;
                    int module = header.getAddressMap().indexOfKey(entry.source);
                    entries.merge(module, 1, Integer::sum);
                    assertTrue(packet.parse(entry.timestamp, entry.payload, 0, entry.length));
                    if (module == 1) shoulderPosition = packet.getActuator().getPosition();
                }
            }
            assertTrue(entries.getOrDefault(0, 0) > 5 && entries.getOrDefault(1, 0) > 5, "entries per module: " + entries);
            assertEquals(1.25, shoulderPosition, 1e-6);
            try (LogReplayer reader = LogReaderFactory.open(file)) {
                HebiLogAnalysis.BasicLogInfo info = reader.replay(new HebiLogAnalysis.BasicLogInfo());
                assertTrue(info.hasInfo());
                assertEquals("J2_shoulder", info.getName(1));
            }

            IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                    () -> DataLogger.start(dir.resolve("none.hebilog").toFile(), List.of(), new SimpleDoubleProperty(50), lookup));
            assertEquals("No modules selected", e.getMessage());
        }
    }
}
