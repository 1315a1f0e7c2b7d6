package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Scope's live plots: a chart window per selected module, fed with that module's flat feedback
 * (device time against receive time), closed all at once; 002's windows of several modules
 * plot a frame once every module reported.
 */
class ChartWindowTest {

    @BeforeAll
    static void startToolkit() {
        // chart windows read the platform's menu shortcut key through AWT, as Scope runs them
        System.setProperty("java.awt.headless", "false");
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
    }

    @Test
    void selectedModuleFeedbackIsPlottedInItsWindow() throws Exception {
        ChartWindowManager manager = new ChartWindowManager(new UdpTransmitStage(new UdpSocketImpl(136)));
        SocketEndpoint address = SocketEndpoint.of(new InetSocketAddress("127.0.0.1", 16665), 1);
        HebiMessage reply = HebiMessage.create();
        reply.mutableDeviceConfig().mutableName().setFamily("Arm").setName("J1");
        byte[] buffer = new byte[512];
        int length = new MessageEncoder().encode(buffer, 0, buffer.length, 3, reply);
        DeviceModule info = new DeviceModule();
        assertTrue(info.parse(1, buffer, 0, length));
        Module module = new Module(LongHexId.of(7), address, info);

        onFx(() -> {
            Button button = new Button();
            Stage owner = new Stage();
            owner.setScene(new Scene(button));
            owner.show();
            manager.createHandler(List.of(module), "Position", FeedbackPlot.Position.traceSupplier)
                    .handle(new ActionEvent(button, button));
        });
        assertEquals(1, manager.openWindows.size());
        assertTrue(manager.hasWindows.get());
        ChartWindow window = manager.openWindows.get(0);
        assertTrue(window.stage.getTitle().startsWith("Position (Arm | J1)"));
        assertEquals("01:02:05", new TimeAxis().getTickMarkLabel(3725)); // the windows' time axis

        FeedbackHandler handler = new FeedbackHandler(manager);
        long[] acknowledged = {-1};
        handler.setCallback(sequence -> acknowledged[0] = sequence);
        handler.onEvent(feedback(address, 10.0, 0.5), 1, false);
        handler.onEvent(feedback(address, 10.5, 0.7), 2, false);
        handler.onEvent(feedback(SocketEndpoint.of(new InetSocketAddress("127.0.0.1", 16665), 2), 11.0, 9), 3, true);
        RollingDataSet position = window.traces.getTraces().get(0).dataSet;
        assertEquals(2, position.getDataCount());
        assertEquals(0.5, position.getX(1), 1e-9);
        assertEquals(0.7, position.getY(1), 1e-9);
        assertEquals(3, acknowledged[0]);

        onFx(manager::closeAll);
        assertTrue(manager.openWindows.isEmpty());
        assertFalse(manager.hasWindows.get());
    }

    @Test
    void trackingWindowOfTwoModulesPlotsOnceBothReported() throws Exception {
        ChartWindowManager manager = new ChartWindowManager(new UdpTransmitStage(new UdpSocketImpl(136)));
        manager.properties = new ChartProperties();
        SocketEndpoint first = SocketEndpoint.of(new InetSocketAddress("127.0.0.1", 16665), 1);
        SocketEndpoint second = SocketEndpoint.of(new InetSocketAddress("127.0.0.1", 16665), 2);
        Module[] modules = {module(first, "J1"), module(second, "J2")};
        PositionWindow[] window = new PositionWindow[1];
        onFx(() -> {
            window[0] = new PositionWindow(manager, List.of(modules));
            synchronized (manager.openWindows) {
                manager.charts.add(window[0]);
                manager.updateState();
            }
        });
        assertTrue(manager.hasWindows.get());

        FeedbackHandler handler = new FeedbackHandler(manager);
        handler.setCallback(sequence -> { });
        FlatFeedbackEvent event = feedback(first, 10.0, 0.5);
        event.feedback.positionCmd = 0.6;
        handler.onEvent(event, 1, false);
        onFx(() -> { });
        assertEquals(0, window[0].feedbackTraces.get(0).getDataCount());

        event = feedback(second, 10.2, 0.2);
        event.feedback.positionCmd = 0.1;
        handler.onEvent(event, 2, true);
        onFx(() -> { });
        assertEquals(1, window[0].feedbackTraces.get(0).getDataCount());
        assertEquals(0.6, window[0].commandTraces.get(0).getY(0), 1e-9);
        double error = 0.1 - 0.2;
        assertEquals(manager.properties.absoluteError.get() ? Math.abs(error) : error,
                window[0].errorTraces.get(1).getY(0), 1e-9);

        onFx(manager::closeAll);
        assertTrue(manager.charts.isEmpty());
        assertFalse(manager.hasWindows.get());
    }

    private static Module module(SocketEndpoint address, String name) {
        HebiMessage reply = HebiMessage.create();
        reply.mutableDeviceConfig().mutableName().setFamily("Arm").setName(name);
        byte[] buffer = new byte[512];
        int length = new MessageEncoder().encode(buffer, 0, buffer.length, 3, reply);
        DeviceModule info = new DeviceModule();
        assertTrue(info.parse(1, buffer, 0, length));
        return new Module(LongHexId.of(7), address, info);
    }

    static FlatFeedbackEvent feedback(SocketEndpoint source, double time, double position) {
        FlatFeedbackEvent event = new FlatFeedbackEvent();
        event.source = source;
        event.feedback.pcRxTime = time;
        event.feedback.hwTxTime = time;
        event.feedback.position = position;
        return event;
    }

    static void onFx(Runnable action) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                action.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        done.get(10, TimeUnit.SECONDS);
    }
}
