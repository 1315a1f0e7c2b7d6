package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;
import us.galbevio.gui.views.logviewer.hebilog.XyzLogData;


/**
 * XyzViewer's data: an HRDF and a module log load into the tool position of every logged frame;
 * an HRDF with another joint count than the log's modules computes no cartesian series.
 */
class XyzLogDataTest {

    private static final String LINKS = "<actuator type=\"X5-4\"/><link type=\"X5\" extension=\"0.325\" twist=\"pi/2\"/>"
            + "<actuator type=\"X5-4\"/><link type=\"X5\" extension=\"0.25\" twist=\"0\"/>";

    @TempDir
    Path dir;

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
    }

    private File hrdf(String name, String elements) throws IOException {
        return Files.writeString(dir.resolve(name), "<robot version=\"1.1.0\">" + elements + "<end-effector/></robot>").toFile();
    }

    /** Two modules; frame k holds the positions q[k][0] and q[k][1]. */
    private File log(double[][] q) throws IOException {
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
                ValueConverter.setValue(msg.mutableTool().mutableTarget().getPosition(), q[k][m]);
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

    @Test
    void hrdfAndLogGiveTheToolPositionOfEachFrame() throws Exception {
        double[][] q = {{0.2, 1.0}, {0.3, 1.1}, {0.4, 1.2}};
        File arm = hrdf("arm.hrdf", LINKS);
        HebiLogContent content = new HebiLogContent().setHrdfFile(arm).setLogFile(log(q));
        content.loadAsync().get(10, TimeUnit.SECONDS);

        XyzLogData xyz = content.getXyzData();
        assertTrue(xyz.hasValidCombination());
        double mm = LengthUnit.METERS.convert(1.0);
        RobotKinematics fk = new RobotKinematics(ArmFactory.fromDescription(HrdfReader.read(arm)).buildModel().buildChain(true));
        for (int k = 0; k < q.length; k++) {
            // the modules report positions as floats
            Transform3D pose = fk.computePose(new double[]{(float) q[k][0], (float) q[k][1]}, Transform3D.create());
            assertEquals(mm * pose.tx, xyz.xyzPosition[0].get(k), 1e-6);
            assertEquals(mm * pose.ty, xyz.xyzPosition[1].get(k), 1e-6);
            assertEquals(mm * pose.tz, xyz.xyzPosition[2].get(k), 1e-6);
        }
    }

    @Test
    void anHrdfWithAnotherJointCountComputesNoCartesianSeries() throws Exception {
        File threeJoints = hrdf("three.hrdf", LINKS + "<actuator type=\"X5-4\"/>");
        HebiLogContent content = new HebiLogContent().setHrdfFile(threeJoints).setLogFile(log(new double[][]{{0.2, 1.0}}));
        content.loadAsync().get(10, TimeUnit.SECONDS);

        assertFalse(content.getXyzData().hasValidCombination());
    }

    @Test
    void aLogThatFailsToLoadEndsTheBusyState() throws Exception {
        File good = log(new double[][]{{0.2, 1.0}, {0.3, 1.1}});
        byte[] bytes = Files.readAllBytes(good.toPath());
        File broken = Files.write(dir.resolve("broken.hebilog"), Arrays.copyOf(bytes, bytes.length - 3)).toFile();
        HebiLogContent content = new HebiLogContent().setHrdfFile(hrdf("arm.hrdf", LINKS)).setLogFile(broken);
        assertThrows(ExecutionException.class, () -> content.loadAsync().get(10, TimeUnit.SECONDS));
        assertFalse(content.loadingProperty().get());
    }

    @Test
    void deviceNamesChangeOnTheFxThread() throws Exception {
        HebiLogContent content = new HebiLogContent().setHrdfFile(hrdf("arm.hrdf", LINKS)).setLogFile(log(new double[][]{{0.2, 1.0}}));
        List<Boolean> onFxThread = new CopyOnWriteArrayList<>();
        content.getChartList().getVisibilityState().deviceNameProperty(1)
                .addListener((o, before, name) -> onFxThread.add(Platform.isFxApplicationThread()));
        content.loadAsync().get(10, TimeUnit.SECONDS);
        assertEquals(List.of(true), onFxThread);
    }

}
