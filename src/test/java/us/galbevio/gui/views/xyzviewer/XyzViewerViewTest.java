package us.galbevio.gui.views.xyzviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import de.gsi.chart.XYChart;
import de.gsi.dataset.DataSet;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.Scope;
import us.galbevio.gui.lib.AddressMap;
import us.galbevio.gui.lib.AddressRange;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.HebiMessage;
import us.galbevio.gui.lib.LogFormat;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.MessageEncoder;
import us.galbevio.gui.lib.PayloadType;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;

/**
 * XyzViewer on a two-joint arm and a log of its two modules: the window holds both robot models
 * and the joint chart plots the logged positions.
 */
class XyzViewerViewTest {

    @TempDir
    static Path dir;

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
        DialogHelper2.register(Preferences.class, QuietPreferences.userNode(Scope.class));
    }

    @AfterAll
    static void clear() {
        DialogHelper2.clear();
    }

    @Test
    void replaysTheLogOnTheArm() throws Exception {
        double[][] q = {{0.2, 1.0}, {0.3, 1.1}, {0.4, 1.2}, {0.5, 1.3}};
        File hrdf = Files.writeString(dir.resolve("arm.hrdf"), "<robot version=\"1.1.0\">"
                + "<actuator type=\"X5-4\"/><link type=\"X5\" extension=\"0.325\" twist=\"pi/2\"/>"
                + "<actuator type=\"X5-4\"/><link type=\"X5\" extension=\"0.25\" twist=\"0\"/>"
                + "<end-effector/></robot>").toFile();
        File log = log(q);

        CompletableFuture<XyzViewerPresenter> shown = new CompletableFuture<>();
        Platform.runLater(() -> {
            HebiLogContent content = new HebiLogContent().setHrdfFile(hrdf).setLogFile(log);
            content.loadAsync().thenAcceptAsync(loaded -> {
                XyzViewerView view = XyzViewerView.create(loaded);
                Stage stage = new Stage();
                stage.setScene(new Scene(view.getView()));
                stage.show();
                shown.complete(view.getPresenter());
            }, Platform::runLater).exceptionally(e -> {
                shown.completeExceptionally(e);
                return null;
            });
        });
        XyzViewerPresenter presenter = shown.get(20, TimeUnit.SECONDS);

        assertEquals(2, presenter.world.localFrame.getChildren().size() - 2);
        XYChart chart = (XYChart) presenter.chartPane.getChildren().get(0);
        DataSet joint = chart.getRenderers().get(0).getDatasets().get(0);
        assertEquals("J1", joint.getName());
        assertEquals(q.length, joint.getDataCount());
        for (int k = 0; k < q.length; k++)
            assertEquals((float) q[k][0], joint.get(DataSet.DIM_Y, k), 1e-6);
        assertTrue(presenter.logContent.getXyzData().hasValidCombination());
    }

    /** Two modules; frame k holds the positions q[k][0] and q[k][1] (within one turn). */
    private static File log(double[][] q) throws IOException {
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
        for (int k = 0; k < q.length; k++) {
            for (int m = 0; m < 2; m++) {
                HebiMessage msg = HebiMessage.create();
                msg.mutableTool().mutableTarget().getPosition().setRevolutions(0).setOffset((float) q[k][m]);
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
