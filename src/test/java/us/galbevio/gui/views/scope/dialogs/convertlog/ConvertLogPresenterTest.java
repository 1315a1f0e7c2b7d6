package us.galbevio.gui.views.scope.dialogs.convertlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javafx.application.Platform;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.Parent;
import javafx.scene.control.ToggleButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ControlServer;
import us.galbevio.gui.lib.DataLogger;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.PipelineFactory;
import us.galbevio.gui.lib.ReportGenerator;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.lib.SignalMapper;
import us.galbevio.gui.lib.SocketEndpoint;

/**
 * The log conversion dialog on a .hebilog that Scope's recorder wrote of two simulated modules (the
 * second one commanded to 1.25 rad): the converter the dialog's format and view choose writes the
 * CSV rows and the MAT 5 variables of each module; a file that is not a log is refused.
 */
class ConvertLogPresenterTest {

    @TempDir
    static Path dir;
    static File log;

    @BeforeAll
    static void record() throws Exception {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        // the dialog's settings read the preferences ScopeApp registers
        ServiceRegistry.register(Preferences.class, Preferences.userRoot().node("convert-log-test"));
        try (ControlServer server = new ControlServer(InetAddress.getLoopbackAddress(), 0)) {
            server.setDevices(List.of(
                    new SignalMapper().setFamily("Arm").setName("J1_base"),
                    new SignalMapper().setFamily("Arm").setName("J2_shoulder")));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();
            SocketEndpoint base = SocketEndpoint.of(server.localAddress, 0);
            SocketEndpoint shoulder = SocketEndpoint.of(server.localAddress, 1);

            CommandService commands = new CommandService();
            commands.start();
            CommandBuilder command = new CommandBuilder();
            command.output.setPosition(1.25).setVelocity(Double.NaN).setEffort(Double.NaN);
            try {
                for (int i = 0; i < 5; i++) {
                    commands.send(shoulder, command);
                    Thread.sleep(50);
                }
            } finally {
                commands.stop();
            }

            log = dir.resolve("run.hebilog").toFile();
            var recording = DataLogger.start(log, List.of(base, shoulder), new SimpleDoubleProperty(50),
                    new LookupService(PipelineFactory.create()));
            Thread.sleep(600);
            recording.get();
        }
    }

    @AfterAll
    static void clear() {
        ServiceRegistry.clear();
    }

    @Test
    void csvHasOneRowPerModuleOfEachGroup() throws Exception {
        File csv = converter("#formatToggleCsv", "#viewToggleFull").generate(log, dir.resolve("run").toString());

        List<String> lines = Files.readAllLines(csv.toPath());
        assertTrue(lines.get(0).startsWith("sequence;id;time;positionCmd;velocityCmd;effortCmd;position;"), lines.get(0));
        assertTrue(lines.get(0).endsWith("ledR;ledG;ledB;ledA;"), lines.get(0));
        assertTrue(lines.size() > 11 && lines.size() % 2 == 1, "rows: " + lines.size());
        String[] base = lines.get(lines.size() - 2).split(";", -1);
        String[] shoulder = lines.get(lines.size() - 1).split(";", -1);
        assertEquals("0", base[1]);
        assertEquals("1", shoulder[1]);
        assertEquals(base[2], shoulder[2]); // one sync time per group
        assertEquals(1.25, Double.parseDouble(shoulder[6]), 1e-6);
    }

    @Test
    void matIsAMat5FileWithAColumnPerModule() throws Exception {
        File mat = converter("#formatToggleMat", "#viewToggleFull").generate(log, dir.resolve("run").toString());

        ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(mat.toPath()));
        assertTrue(new String(file.array(), 0, 116, StandardCharsets.US_ASCII).startsWith("MATLAB 5.0 MAT-file"));
        file.order(file.get(126) == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        assertEquals(0x0100, file.getShort(124));
        assertEquals(0x4D49, file.getShort(126)); // "MI" read in the file's order

        // walk the miMATRIX elements to the variable "position"
        file.position(128);
        while (true) {
            assertEquals(14, file.getInt());
            int size = file.getInt();
            int end = file.position() + size;
            assertEquals(6, file.getInt()); // miUINT32 array flags
            assertEquals(8, file.getInt());
            assertEquals(6, file.getInt() & 0xff); // mxDOUBLE_CLASS
            file.getInt();
            assertEquals(5, file.getInt()); // miINT32 dimensions
            assertEquals(8, file.getInt());
            int[] dims = {file.getInt(), file.getInt()};
            String name = readName(file);
            if (name.equals("position")) {
                assertEquals(2, dims[1]);
                assertTrue(dims[0] > 5, "rows: " + dims[0]);
                assertEquals(9, file.getInt()); // miDOUBLE
                assertEquals(dims[0] * dims[1] * 8, file.getInt());
                double[] column = new double[dims[0] * dims[1]];
                file.asDoubleBuffer().get(column);
                assertEquals(1.25, column[2 * dims[0] - 1], 1e-6); // last row of the second module
                return;
            }
            file.position(end);
        }
    }

    @Test
    void aFileThatIsNotALogIsRefused() throws Exception {
        File notALog = dir.resolve("notes.hebilog").toFile();
        Files.writeString(notALog.toPath(), "not a log");
        for (String format : List.of("#formatToggleCsv", "#formatToggleMat")) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                    () -> converter(format, "#viewToggleFull").generate(notALog, dir.resolve("notes").toString()));
            assertEquals("Log must contain an address map", e.getMessage());
        }
    }

    @Test
    void csvOffersNoIoViewButMatDoes() throws Exception {
        Parent root = onFx(() -> ConvertLogView.create(log.getAbsolutePath()).getView());
        assertTrue(onFx(() -> select(root, "#formatToggleCsv", "#viewToggleIO").lookup("#convertBtn").isDisabled()));
        assertFalse(onFx(() -> select(root, "#formatToggleMat", "#viewToggleIO").lookup("#convertBtn").isDisabled()));
    }

    /**
     * The converter the dialog hands the chosen output to, for the given format and view toggles.
     */
    @SuppressWarnings("unchecked")
    private static ReportGenerator<File> converter(String format, String outputView) throws Exception {
        ConvertLogView view = ConvertLogView.create(log.getAbsolutePath());
        return onFx(() -> {
            Parent root = select(view.getView(), format, outputView);
            assertFalse(root.lookup("#convertBtn").isDisabled());
            ConvertLogPresenter presenter = view.getPresenter();
            return presenter.selectedFormat.get().fileMapper.apply(presenter.selectedView.get());
        });
    }

    private static Parent select(Parent root, String format, String outputView) {
        ((ToggleButton) root.lookup(format)).setSelected(true);
        ((ToggleButton) root.lookup(outputView)).setSelected(true);
        return root;
    }

    private static String readName(ByteBuffer file) {
        int tag = file.getInt();
        int length = tag >>> 16 != 0 ? tag >>> 16 : file.getInt();
        byte[] name = new byte[length];
        file.get(name);
        int padding = tag >>> 16 != 0 ? 4 - length : (8 - length % 8) % 8;
        file.position(file.position() + padding);
        return new String(name, StandardCharsets.US_ASCII);
    }

    static <T> T onFx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get(20, TimeUnit.SECONDS);
    }
}
