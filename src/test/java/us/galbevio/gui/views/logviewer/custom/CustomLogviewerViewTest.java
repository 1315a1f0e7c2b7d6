package us.galbevio.gui.views.logviewer.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.gsi.dataset.DataSet;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javafx.application.Platform;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.Scope;
import us.galbevio.gui.lib.AddressMap;
import us.galbevio.gui.lib.AddressRange;
import us.galbevio.gui.lib.ChartProperties;
import us.galbevio.gui.lib.HebiMessage;
import us.galbevio.gui.lib.LogFormat;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.MessageEncoder;
import us.galbevio.gui.lib.PayloadType;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.lib.TraceDisplay;

/**
 * The log viewer's custom plots: a chart XML file in the charts folder, whose trace computes a
 * value from each module's feedback, plotted per module from a recorded .hebilog.
 */
class CustomLogviewerViewTest {

    @Test
    void aChartFilePlotsItsFormulaPerModule(@TempDir Path dir) throws Exception {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
        Services.register(Preferences.class, QuietPreferences.userNode(Scope.class));
        Path charts = Files.createDirectory(dir.resolve("charts"));
        Files.writeString(charts.resolve("error.xml"), "<chart title=\"Error\" min_range=\"-50\" max_range=\"50\">"
                + "<trace label=\"Error\" units=\"mrad\" value=\"1000 * (fbk.positionCmd - fbk.position)\"/></chart>");
        ChartProperties properties = Services.get(ChartProperties.class);
        String previous = properties.chartDirectory.get();
        try {
            properties.chartDirectory.set(charts.toString());
            File log = log(dir, new double[][]{{0.5, 0.49}, {0.6, 0.62}}, new double[][]{{0.5, 0.51}, {0.6, 0.57}});

            CustomLogviewerPresenter presenter = onFx(() -> CustomLogviewerView.create(log.getPath()).getPresenter());
            assertEquals(List.of("Error"), onFx(() -> List.copyOf(presenter.chartList.getItems())));
            assertEquals("Arm | J2", onFx(() -> presenter.deviceList.getItems().get(1).toString()));
            TraceDisplay error = presenter.devices[1].getDataSets(0).get(0);
            assertEquals(2, error.getDataCount());
            assertEquals(0.0, error.get(DataSet.DIM_Y, 0), 1e-3);
            assertEquals(50.0, error.get(DataSet.DIM_Y, 1), 1e-3);
            assertEquals(-20.0, presenter.devices[0].getDataSets(0).get(0).get(DataSet.DIM_Y, 1), 1e-3);
        } finally {
            properties.chartDirectory.set(previous);
            Services.clear();
        }
    }

    /** Two modules; frame k holds module m's command cmd[m][k] and position pos[m][k]. */
    private static File log(Path dir, double[][] cmd, double[][] pos) throws IOException {
        AddressRange[] modules = {
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 1),
                AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 2)};
        ByteBuffer out = ByteBuffer.allocate(1 << 16);
        LogFormat.writeHeader(LogHeader.newBuilder().setAddressMap(AddressMap.of(modules)).setStartTime(5_000_000L).build(), out);
        for (int m = 0; m < 2; m++) {
            HebiMessage info = HebiMessage.create();
            info.mutableDeviceConfig().mutableName().setFamily("Arm").setName("J" + (m + 1));
            write(out, PayloadType.Info, 5_000_000L, modules[m], info);
        }
        for (int k = 0; k < cmd.length; k++) {
            for (int m = 0; m < 2; m++) {
                HebiMessage msg = HebiMessage.create();
                msg.mutableTool().mutableTarget().getPosition().setRevolutions(0).setOffset((float) pos[m][k]);
                msg.mutableCommand().mutableActuator().getPosition().setRevolutions(0).setOffset((float) cmd[m][k]);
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

    private static <T> T onFx(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        return task.get(20, TimeUnit.SECONDS);
    }
}
