package us.galbevio.gui.views.logviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.gsi.chart.XYChart;
import de.gsi.dataset.DataSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.control.TreeItem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.LogViewer;
import us.galbevio.gui.Scope;
import us.galbevio.gui.lib.ActuatorSettings;
import us.galbevio.gui.lib.AddressMap;
import us.galbevio.gui.lib.AddressRange;
import us.galbevio.gui.lib.ChildProcessLauncher;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.GroupGainsWriter;
import us.galbevio.gui.lib.HebiMessage;
import us.galbevio.gui.lib.LogFormat;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.MessageEncoder;
import us.galbevio.gui.lib.PayloadType;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.views.logviewer.state.NamedChart;

/**
 * The log viewer's window on a .hebilog of two modules (their info with names and gains, then
 * position feedback with its command): the chart tree plots the recorded values, the position
 * error is command minus measurement, the gains of the log are saved as group gains, and a file
 * that is not a log is refused.
 */
class LogviewerViewTest {

    @TempDir
    static Path dir;

    static final double[][] command = {{0.2, 1.0}, {0.3, 1.1}, {0.4, 1.2}};
    static final double[][] measured = {{0.19, 1.02}, {0.28, 1.1}, {0.41, 1.15}};
    static LogviewerPresenter presenter;

    @BeforeAll
    static void openTheLog() throws Exception {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
        DialogHelper2.register(Preferences.class, QuietPreferences.userNode(Scope.class));
        File log = log();
        CompletableFuture<LogviewerPresenter> shown = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                LogviewerView view = LogviewerView.create(log.getPath());
                view.getView();
                shown.complete(view.getPresenter());
            } catch (RuntimeException e) {
                shown.completeExceptionally(e);
            }
        });
        presenter = shown.get(10, TimeUnit.SECONDS);
        long deadline = System.currentTimeMillis() + 20_000;
        while (onFx(() -> presenter.rootNode.getChildren().isEmpty()) && System.currentTimeMillis() < deadline)
            Thread.sleep(50);
    }

    @AfterAll
    static void clear() {
        DialogHelper2.clear();
    }

    @Test
    void theChartTreePlotsTheRecordedPositions() throws Exception {
        List<String> categories = onFx(() -> presenter.rootNode.getChildren().stream()
                .map(item -> item.getValue().getName()).collect(Collectors.toList()));
        assertEquals("Commands", categories.get(0));
        NamedChart position = chart("Commands", "Position");
        assertEquals("01:02:05", onFx(() -> ((XYChart) position.getChart()).getXAxis().getTickMarkLabel(3725)));
        DataSet joint = dataSet(position, 0);
        assertEquals("J1", joint.getName());
        assertEquals(3, joint.getDataCount());
        for (int k = 0; k < 3; k++)
            assertEquals(measured[k][0], joint.get(DataSet.DIM_Y, k), 1e-6);
    }

    @Test
    void thePositionErrorIsCommandMinusMeasurement() throws Exception {
        NamedChart error = chart("Commands", "Position Error");
        for (int m = 0; m < 2; m++) {
            DataSet joint = dataSet(error, m);
            for (int k = 0; k < 3; k++)
                assertEquals(command[k][m] - measured[k][m], joint.get(DataSet.DIM_Y, k), 1e-6);
        }
    }

    @Test
    void theGainsOfTheLogAreSavedAsGroupGains() throws Exception {
        assertTrue(onFx(() -> presenter.logContent.hasInfoProperty().get()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GroupGainsWriter.of(presenter.logContent.getInfo()).write(out);
        String xml = out.toString();
        assertTrue(xml.contains("<control_strategy>3 4</control_strategy>"), xml);
        assertTrue(xml.contains("<kp>10 20</kp>"), xml);
    }

    @Test
    void aFileThatIsNotALogIsRefused() throws Exception {
        File text = Files.writeString(dir.resolve("notes.txt"), "not a log").toFile();
        Throwable refused = onFx(() -> {
            try {
                LogviewerView.create(text.getPath());
                return null;
            } catch (IllegalArgumentException e) {
                return e;
            }
        });
        assertEquals("Input file is not a valid .hebilog file", refused.getMessage());
        // without a file the viewer says so and ends, rather than failing in its start
        assertEquals(0, ChildProcessLauncher.launch(LogViewer.class).getAsInt());
    }

    @Test
    void theSettingThatDisablesHardwareAccelerationPicksSoftwareRendering() {
        Preferences node = QuietPreferences.userNode(Scope.class);
        String setting = node.get("DISABLE_HW_ACCELERATION", null);
        String order = System.getProperty("prism.order");
        node.putBoolean("DISABLE_HW_ACCELERATION", true);
        try {
            FxUtils.configureRendering(Scope.class);
            assertEquals("sw", System.getProperty("prism.order"));
        } finally {
            if (setting == null) node.remove("DISABLE_HW_ACCELERATION"); else node.put("DISABLE_HW_ACCELERATION", setting);
            if (order == null) System.clearProperty("prism.order"); else System.setProperty("prism.order", order);
        }
    }

    private static NamedChart chart(String category, String name) throws Exception {
        return onFx(() -> {
            for (TreeItem<NamedChart> item : presenter.rootNode.getChildren())
                if (item.getValue().getName().equals(category))
                    for (TreeItem<NamedChart> child : item.getChildren())
                        if (child.getValue().getName().equals(name))
                            return child.getValue();
            throw new AssertionError(category + "/" + name);
        });
    }

    private static DataSet dataSet(NamedChart chart, int index) throws Exception {
        return onFx(() -> ((XYChart) chart.getChart()).getRenderers().get(0).getDatasets().get(index));
    }

    private static <T> T onFx(java.util.concurrent.Callable<T> callable) throws Exception {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(callable);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    private static File log() throws IOException {
        AddressRange[] modules = {
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 1),
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 2)};
        ByteBuffer out = ByteBuffer.allocate(1 << 16);
        LogFormat.writeHeader(LogHeader.newBuilder().setAddressMap(AddressMap.of(modules)).setStartTime(5_000_000L).build(), out);
        for (int m = 0; m < 2; m++) {
            HebiMessage info = HebiMessage.create();
            info.mutableDeviceConfig().mutableName().setFamily("Arm").setName("J" + (m + 1));
            ActuatorSettings settings = info.mutableDeviceConfig().mutableActuator();
            settings.setStrategy(3 + m);
            settings.mutablePositionGains().setProportionalGain(10f * (m + 1));
            write(out, PayloadType.Info, 5_000_000L, modules[m], info);
        }
        for (int k = 0; k < command.length; k++) {
            for (int m = 0; m < 2; m++) {
                HebiMessage msg = HebiMessage.create();
                msg.mutableContents().setSequenceNumber(k);
                msg.mutableTool().mutableTarget().getPosition().setRevolutions(0).setOffset((float) measured[k][m]);
                msg.mutableCommand().mutableActuator().getPosition().setRevolutions(0).setOffset((float) command[k][m]);
                write(out, PayloadType.Feedback, 5_000_000L + 1000L * (2 * k + m + 1), modules[m], msg);
            }
        }
        File file = dir.resolve("run.hebilog").toFile();
        Files.write(file.toPath(), Arrays.copyOf(out.array(), out.position()));
        return file;
    }

    private static void write(ByteBuffer out, PayloadType type, long time, AddressRange module, HebiMessage msg) {
        byte[] buffer = new byte[512];
        int length = new MessageEncoder().encode(buffer, 0, buffer.length, 3, msg);
        LogFormat.writeEntry(type, time, module.key(), buffer, 0, length, out);
    }

}
