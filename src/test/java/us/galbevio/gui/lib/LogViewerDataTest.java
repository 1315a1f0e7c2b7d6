package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.gsi.chart.XYChart;
import de.gsi.chart.renderer.Renderer;
import de.gsi.dataset.DataSet;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javafx.application.Platform;
import javafx.scene.control.TreeItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.views.logviewer.hebilog.HebiLogAnalysis;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogFeedback;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.NamedChart;

/**
 * The log viewer's load path as HebiLogContent runs it: a recorded .hebilog of module packets is
 * counted and named, grouped into frames per module, and plotted in the chart tree.
 */
class LogViewerDataTest {

    @TempDir
    Path dir;

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
    }

    @Test
    void recordedLogIsGroupedPerModuleAndPlotted() throws IOException {
        AddressRange[] modules = {
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 1),
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 2)};
        ByteBuffer out = ByteBuffer.allocate(1 << 16);
        LogFormat.writeHeader(LogHeader.newBuilder().setAddressMap(AddressMap.of(modules)).setStartTime(5_000_000L).build(), out);
        info(out, modules[0], "J1");
        info(out, modules[1], "J2");
        // module 0 reports twice before module 1: its older feedback (0.1) is dropped from the frame
        double[][] packets = {{0, 0.1}, {0, 0.2}, {1, 1.0}, {0, 0.3}, {1, 1.1}, {1, 1.2}, {0, 0.4}};
        for (int i = 0; i < packets.length; i++) {
            HebiMessage msg = HebiMessage.create();
            ValueConverter.setValue(msg.mutableTool().mutableTarget().getPosition(), packets[i][1]);
            write(out, PayloadType.Feedback, 5_000_000L + 1000L * (i + 1), modules[(int) packets[i][0]], msg);
        }
        File file = dir.resolve("run.hebilog").toFile();
        Files.write(file.toPath(), Arrays.copyOf(out.array(), out.position()));

        HebiLogAnalysis.BasicLogInfo info;
        HebiLogFeedback feedback = new HebiLogFeedback();
        try (LogReplayer reader = LogReaderFactory.open(file)) {
            info = reader.replay(new HebiLogAnalysis.BasicLogInfo());
            feedback.init(info.getNumDevices(), info.getMinFeedbackCount());
            reader.replay(new HebiLogAnalysis.FeedbackSynchronizer().addHandler(feedback));
        }
        assertEquals("J2", info.getName(1));
        assertEquals(3, info.getMinFeedbackCount());
        assertArrayEquals(new double[]{0.2, 0.3, 0.4}, feedback.position[0].toArray(), 1e-6);
        assertArrayEquals(new double[]{1.0, 1.1, 1.2}, feedback.position[1].toArray(), 1e-6);
        assertArrayEquals(new double[]{0.003, 0.005, 0.007}, feedback.time.toArray(), 1e-9);
        assertEquals(1, feedback.getIndexAt(0.006));

        ChartList charts = new ChartList();
        charts.getVisibilityState().deviceNameProperty(0).set(info.getName(0));
        feedback.getCharts(charts);
        TreeItem<NamedChart> commands = charts.createHierarchy().get(0);
        NamedChart position = commands.getChildren().get(0).getValue();
        assertEquals("Commands", commands.getValue().getName());
        assertEquals("Position", position.getName());
        XYChart chart = (XYChart) position.getChart();
        Renderer measured = chart.getRenderers().get(0);
        DataSet joint = measured.getDatasets().get(0);
        assertEquals("J1", joint.getName());
        assertEquals(3, joint.getDataCount());
        assertEquals(0.4, joint.get(DataSet.DIM_Y, 2), 1e-6);
    }

    private static void info(ByteBuffer out, AddressRange module, String name) {
        HebiMessage msg = HebiMessage.create();
        msg.mutableDeviceConfig().mutableName().setFamily("Arm").setName(name);
        write(out, PayloadType.Info, 5_000_000L, module, msg);
    }

    private static void write(ByteBuffer out, PayloadType type, long time, AddressRange module, HebiMessage msg) {
        byte[] buffer = new byte[512];
        int length = new MessageEncoder().encode(buffer, 0, buffer.length, 3, msg);
        LogFormat.writeEntry(type, time, module.key(), buffer, 0, length, out);
    }
}
