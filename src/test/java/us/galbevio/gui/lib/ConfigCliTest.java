package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import picocli.CommandLine;

/**
 * ConfigCLI's commands as its main runs them (a picocli CommandLine on the command object), against
 * the program's simulated modules on loopback and logs written with LogFormat.
 */
class ConfigCliTest {

    @TempDir
    Path dir;

    /** Exit code, standard output and error output of one command run. */
    record Run(int exit, String out, String err) {
    }

    static Run run(Object command, String... args) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        try (PrintStream newOut = new PrintStream(outBytes, true, StandardCharsets.UTF_8);
             PrintStream newErr = new PrintStream(errBytes, true, StandardCharsets.UTF_8)) {
            System.setOut(newOut);
            System.setErr(newErr);
            int exit = new CommandLine(command).execute(args);
            return new Run(exit, outBytes.toString(StandardCharsets.UTF_8), errBytes.toString(StandardCharsets.UTF_8));
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }

    /** Simulated modules on a loopback port; closing waits for the server's thread to end. */
    record Modules(ControlServer server, Thread thread) implements AutoCloseable {

        String ip() {
            return "127.0.0.1:" + server.localAddress.getPort();
        }

        @Override
        public void close() throws Exception {
            server.close();
            thread.join(2000);
        }
    }

    static Modules startModules(String... names) throws IOException {
        ControlServer server = new ControlServer(InetAddress.getLoopbackAddress(), 0);
        List<SignalMapper> modules = new ArrayList<>();
        for (String name : names) modules.add(new SignalMapper().setFamily("Arm").setName(name));
        server.setDevices(modules);
        Thread thread = new Thread(server);
        thread.setDaemon(true);
        thread.start();
        return new Modules(server, thread);
    }

    @Test
    void defaultCommandSendsGainsAndPersistToTheModule() throws Exception {
        File gains = dir.resolve("gains.xml").toFile();
        Files.writeString(gains.toPath(), "<group_gains><control_strategy>4</control_strategy>"
                + "<position><kp>7</kp><ki>0.5</ki></position></group_gains>");
        try (Modules modules = startModules("J1_base")) {
            String ip = modules.ip();

            // the dry run prints the message it would send and sends nothing
            Run dry = run(new ConfigCommand2(), "-ip", ip, "--gains", gains.getPath(), "--persist", "--dry-run");
            assertEquals(0, dry.exit, dry.err);
            assertTrue(dry.out.contains("Sending message to /" + ip + ";16383..."), dry.out);
            assertTrue(dry.out.contains("\"positionGains\":{\"kp\":7.0,\"ki\":0.5}"), dry.out);
            assertTrue(dry.out.contains("\"persistAll\":true"), dry.out);
            HebiMessage before = PersistSender.request(SocketEndpoint.parse(ip), HebiMessage.create().setDeviceConfigRequest(true));
            assertEquals(3, before.deviceConfig.actuator.strategy);

            Run sent = run(new ConfigCommand2(), "-ip", ip, "--gains", gains.getPath(), "--persist", "--verbose");
            assertEquals(0, sent.exit, sent.err);
            assertTrue(sent.out.contains("Loading file " + gains), sent.out);
            assertTrue(sent.out.contains("Received response from"), sent.out);
            HebiMessage after = PersistSender.request(SocketEndpoint.parse(ip), HebiMessage.create().setDeviceConfigRequest(true));
            assertEquals(4, after.deviceConfig.actuator.strategy);
            assertEquals(7f, after.deviceConfig.actuator.positionGains.proportionalGain);
            assertEquals(0.5f, after.deviceConfig.actuator.positionGains.integralGain);
            assertEquals("J1_base", after.deviceConfig.name.name.toString());

            // motor driver settings in the outgoing message
            File motorDriver = dir.resolve("motor_driver.xml").toFile();
            Files.writeString(motorDriver.toPath(), "<motor_driver><motor pole_pairs=\"7\" torque_constant=\"0.02\"/>"
                    + "<controller><foc_iq_gains k=\"0.5\" ki=\"10\"/></controller><encoders motor_encoder=\"A1\"/></motor_driver>");
            Run driver = run(new ConfigCommand2(), "-ip", ip, "--motor-driver", motorDriver.getPath(), "--dry-run");
            assertEquals(0, driver.exit, driver.err);
            assertEquals("Sending message to /" + ip + ";16383...\n"
                    + "{\"settings\":{\"motorDriver\":{\"motor\":{\"torqueConstant\":0.02,\"polePairs\":7},"
                    + "\"controller\":{\"iqGains\":{\"kp\":0.5,\"ki\":10.0}},\"encoders\":{\"motorEncoderPort\":\"A1\"}}}}\n",
                    driver.out);

            // gains for three modules do not fit two targets
            Files.writeString(gains.toPath(), "<group_gains><control_strategy>4 4 4</control_strategy>"
                    + "<position><kp>1 2 3</kp></position></group_gains>");
            Run mismatch = run(new ConfigCommand2(), "-ip", ip + "," + ip, "--gains", gains.getPath());
            assertEquals(1, mismatch.exit);
            assertEquals("Gains contain 3 devices. Expected 2 or 1.", mismatch.err.strip());
        }

        // a module that does not answer
        int silentPort;
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            silentPort = silent.getLocalPort();
            Run lost = run(new ConfigCommand2(), "-ip", "127.0.0.1:" + silentPort, "--persist");
            assertEquals(0, lost.exit);
            assertEquals("Failed to receive response from /127.0.0.1:" + silentPort + ";16383.", lost.err.strip());
        }

        // wrong arguments: the tool's usage, no target, a missing file
        Run unknown = run(new ConfigCommand2(), "--bogus");
        assertEquals(2, unknown.exit);
        assertTrue(unknown.err.startsWith("Unknown option: '--bogus'"), unknown.err);
        assertTrue(unknown.err.contains("Usage: hebi-config"), unknown.err);
        Run noTarget = run(new ConfigCommand2(), "--persist");
        assertEquals(2, noTarget.exit);
        assertEquals("No devices specified. Add --help for more information.", noTarget.err.strip());
        Run missing = run(new ConfigCommand2(), "-ip", "127.0.0.1", "--gains", "nowhere.xml");
        assertEquals(3, missing.exit);
        assertTrue(missing.err.startsWith("File not found: "), missing.err);
    }

    @Test
    void internalReadsALogAndSendsImuSettings() throws Exception {
        // a log of two modules' feedback, written with the project's writer
        AddressRange[] modules = {
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 1),
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 2)};
        File log = writeLog(modules, 2);

        Run read = run(new DeviceCommand(), "readlog", "--hebilog", log.getPath());
        assertEquals(0, read.exit, read.err);
        String[] lines = read.out.strip().split("\n");
        assertEquals(4, lines.length, read.out);
        assertTrue(lines[0].contains("\"velocity\":24"), lines[0]);
        assertTrue(lines[3].contains("\"velocity\":25.25"), lines[3]);

        try (Modules server = startModules("J1_base")) {
            String ip = server.ip();
            Run dry = run(new DeviceCommand(), "calibration", "-ip", ip, "--imu-accel-offset", "0.5,-0.25,1", "--dry-run");
            assertEquals(0, dry.exit, dry.err);
            assertTrue(dry.out.contains("\"accelOffset\""), dry.out);
            Run sent = run(new DeviceCommand(), "calibration", "-ip", ip, "--imu-accel-offset", "0.5,-0.25,1", "--verbose");
            assertEquals(0, sent.exit, sent.err);
            assertTrue(sent.out.contains("Received response from"), sent.out);
        }

        // a polling mode runs until stopped: ConfigCLI's main in a process of its own
        try (Modules server = startModules("J1_base")) {
            Process poll = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"), "us.galbevio.gui.tools.ConfigCLI",
                    "internal", "getfbk", "--frequency", "20", "-ip", server.ip())
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (BufferedReader output = new BufferedReader(new InputStreamReader(poll.getInputStream(), StandardCharsets.UTF_8))) {
                assertEquals("Polling of /" + server.ip() + ";16383 at 20.0 Hz", output.readLine());
                for (int i = 0; i < 3; i++) {
                    String reply = output.readLine();
                    assertTrue(reply.contains("\"actuatorFeedback\":{"), reply);
                }
            } finally {
                poll.destroy();
                poll.waitFor();
            }
        }

        Run count = run(new DeviceCommand(), "calibration", "-ip", "127.0.0.1", "--imu-accel-offset", "1,2");
        assertEquals(1, count.exit);
        assertEquals("Accelerometer offset expects 3 values: [x,y,z]. Got 2.", count.err.strip());
        Run mode = run(new DeviceCommand(), "nomode");
        assertEquals(2, mode.exit);
        assertTrue(mode.err.startsWith("Invalid value for positional parameter at index 0 (mode)"), mode.err);
        // a log whose address map holds no module: the reader's message
        ByteBuffer empty = ByteBuffer.allocate(8).putInt(LogFormat.AddressMapFormat).putShort((short) 0).putShort((short) 0);
        Path emptyLog = Files.write(dir.resolve("empty.hebilog"), empty.array());
        Run notLog = run(new DeviceCommand(), "readlog", "--hebilog", emptyLog.toString());
        assertEquals(1, notLog.exit);
        assertEquals("Address Map in log file is empty", notLog.err.strip());
    }

    @Test
    void filterlogKeepsTheChosenModules() throws Exception {
        AddressRange[] modules = {
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 1),
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 2),
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 3)};
        File log = writeLog(modules, 3);
        Path out = dir.resolve("out");

        Run filtered = run(new FilterCommand(), "--index", "2,0", "-i", log.getPath(), "-o", out.toString());
        assertEquals(0, filtered.exit, filtered.err);
        assertEquals("Filtering 1 file(s)...", filtered.out.strip());
        File result = out.resolve("run-filtered.hebilog").toFile();
        try (LogReader reader = LogReader.open(result)) {
            AddressMap map = reader.readHeader().getAddressMap();
            assertEquals(2, map.size());
            assertEquals(modules[2], map.get(0));
            assertEquals(modules[0], map.get(1));
            LogEntry entry = LogEntry.create();
            List<Long> sources = new ArrayList<>();
            while (reader.findEntryFormat()) {
                reader.readEntry(entry);
                sources.add(entry.source);
            }
            long first = modules[0].key();
            long third = modules[2].key();
            assertEquals(List.of(first, third, first, third, first, third), sources);
        }

        Run missing = run(new FilterCommand(), "--index", "0", "-i", dir.resolve("none.hebilog").toString());
        assertEquals(1, missing.exit);
        assertTrue(missing.err.startsWith("File not found: "), missing.err);
        Run noIndex = run(new FilterCommand(), "-i", log.getPath());
        assertEquals(2, noIndex.exit);
        assertTrue(noIndex.err.startsWith("Missing required option: '--index=<indices>'"), noIndex.err);
    }

    /**
     * A .hebilog named run.hebilog with the given modules, each sending {@code samples} feedback
     * packets whose velocity is 24 + module/4 + sample.
     */
    private File writeLog(AddressRange[] modules, int samples) throws IOException {
        ByteBuffer out = ByteBuffer.allocate(64 * 1024);
        LogFormat.writeHeader(LogHeader.newBuilder().setAddressMap(AddressMap.of(modules)).setStartTime(5_000_000L).build(), out);
        MessageEncoder encoder = new MessageEncoder();
        byte[] packet = new byte[1500];
        for (int sample = 0; sample < samples; sample++) {
            for (int i = 0; i < modules.length; i++) {
                HebiMessage feedback = HebiMessage.create();
                feedback.mutableContents().setSequenceNumber(sample);
                feedback.mutableTool().mutableTarget().setVelocity(24f + i / 4f + sample);
                int length = encoder.encode(packet, 0, packet.length, modules[i].subAddress, feedback);
                LogFormat.writeEntry(PayloadType.Feedback, 5_000_000L + 1000L * sample, modules[i].key(), packet, 0, length, out);
            }
        }
        File file = dir.resolve("run.hebilog").toFile();
        Files.write(file.toPath(), Arrays.copyOf(out.array(), out.position()));
        assertFalse(file.length() == 0);
        return file;
    }
}
