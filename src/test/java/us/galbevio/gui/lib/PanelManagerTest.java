package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.gsi.chart.XYChart;

import java.net.InetSocketAddress;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * The 007 panels: a chart panel per selected module opened by PanelManager, fed on the FX thread
 * by its StateListener (device time from the first packet on), closed all at once; the AR pose
 * panel leaves a trail sample per millimetre moved.
 */
class PanelManagerTest {

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
    }

    @Test
    void moduleFeedbackIsPlottedInItsPanel() throws Exception {
        PanelManager manager = new PanelManager(new UdpTransmitStage(new UdpSocketImpl(136)));
        manager.properties = new ChartProperties();
        manager.selectorService = new ModuleSelection();
        manager.selectorService.selectedModule = new ModuleState();
        SocketEndpoint address = SocketEndpoint.of(new InetSocketAddress("127.0.0.1", 16665), 1);
        HebiMessage reply = HebiMessage.create();
        reply.mutableDeviceConfig().mutableName().setFamily("Arm").setName("J1");
        byte[] buffer = new byte[512];
        int length = new MessageEncoder().encode(buffer, 0, buffer.length, 3, reply);
        DeviceModule info = new DeviceModule();
        assertTrue(info.parse(1, buffer, 0, length));
        Module module = new Module(LongHexId.of(7), address, info);

        ChartWindowTest.onFx(() -> {
            Button button = new Button();
            Stage owner = new Stage();
            owner.setScene(new Scene(button));
            owner.show();
            manager.selectorService.getSelectedModules().add(module);
            manager.createPanelHandler(manager.selectorService.getSelectedModules(), "Position", FeedbackChannel.Position.seriesSupplier)
                    .handle(new ActionEvent(button, button));
        });
        assertEquals(1, manager.panels.size());
        assertTrue(manager.panelsOpen.get());
        MultiChartView panel = (MultiChartView) manager.panels.get(0);
        assertTrue(panel.title.startsWith("Position (Arm | J1)"));

        StateListener listener = new StateListener(manager);
        ChartWindowTest.onFx(() -> {
            try {
                listener.onEvent(ChartWindowTest.feedback(address, 10.0, 0.5), 1, false);
                listener.onEvent(ChartWindowTest.feedback(address, 10.5, 0.7), 2, false);
                listener.onEvent(ChartWindowTest.feedback(SocketEndpoint.of(new InetSocketAddress("127.0.0.1", 16665), 2), 11.0, 9), 3, true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        XYChart chart = panel.charts.get(0);
        MarkerDataSet position = (MarkerDataSet) chart.getDatasets().get(0);
        assertEquals(2, position.getDataCount());
        assertEquals(0.5, position.getX(1), 1e-9);
        assertEquals(0.7, position.getY(1), 1e-9);

        ChartWindowTest.onFx(manager::closeAll);
        assertTrue(manager.panels.isEmpty());
        assertFalse(manager.panelsOpen.get());
    }

    @Test
    void arPoseTrailSamplesEveryMillimetreMoved() throws Exception {
        SocketEndpoint address = SocketEndpoint.of(new InetSocketAddress("127.0.0.1", 16665), 1);
        Module module = new Module(LongHexId.of(7), address, new DeviceModule());
        ArPoseView[] view = new ArPoseView[1];
        ChartWindowTest.onFx(() -> {
            view[0] = new ArPoseView(null, module, "AR Pose");
            // metres: 0.5 mm and 0.5 mm more stay below a sample's step, 2 mm and 4 mm make one each
            for (double x : new double[]{0.0005, 0.002, 0.0025, 0.004}) {
                FlatFeedback fb = new FlatFeedback();
                fb.pcRxTime = 1 + x;
                fb.arOrientationW = 1;
                fb.arPositionX = x;
                view[0].onFeedback(address, fb);
            }
        });
        Group trail = (Group) view[0].content.worldScene.content.getChildren().stream()
                .filter(node -> node instanceof Group && ((Group) node).getChildren().size() == 512)
                .findFirst().orElseThrow();
        assertEquals(2, trail.getChildren().stream().filter(Node::isVisible).count());
    }
}
