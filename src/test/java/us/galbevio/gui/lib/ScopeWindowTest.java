package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Optional;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The older generation's Swing chart window: module packets decoded by FeedbackEventHandler into
 * feedback events, each window plotting its own module's feedback against the device time through
 * the sensor type's series; a click freezes the view, a meta click resumes it.
 */
class ScopeWindowTest {

    @BeforeAll
    static void display() {
        System.setProperty("java.awt.headless", "false");
    }

    @Test
    void feedbackOfTheWindowsModuleIsPlotted() throws Exception {
        // the decoder publishes one event per packet, from the packet's sender
        PoolChannel<FeedbackEvent> channel = PoolChannel.newBuilder("test", new FeedbackEventFactory()).build();
        FeedbackEventHandler decoder = new FeedbackEventHandler();
        decoder.connect(channel);
        decoder.onEvent(packet(10_000_000, 0.5), 0, true);
        decoder.onEvent(packet(10_500_000, 0.7), 1, true);
        decoder.onEvent(packet(4_000_000, 0.1), 2, true);
        FeedbackEvent first = channel.get(0);
        SocketEndpoint address = first.source;
        assertEquals(new InetSocketAddress("127.0.0.1", 16665), address.socketAddress);

        Module module = new Module(LongHexId.of(7), address, new DeviceModule());
        ScopeManager manager = new ScopeManager(new UdpSocketHandler());
        manager.openWindow(Optional.of(module), SensorType.Position);
        assertTrue(manager.hasWindows.get());
        ScopeWindow window = manager.windows.get(0);
        BufferedSeries position = window.chart.series.get(0);
        window.handleMessage(first);
        window.handleMessage(channel.get(1));
        assertEquals(Arrays.asList(10.0, 0.5, 10.5, 0.7), points(position));

        // another module's feedback is not plotted; time going back by more than 3 s starts over
        FeedbackEvent other = channel.get(2);
        other.source = SocketEndpoint.of(new InetSocketAddress("127.0.0.1", 16665), address.port + 1);
        window.handleMessage(other);
        assertEquals(4, points(position).size());
        other.source = address;
        window.handleMessage(other);
        assertEquals(Arrays.asList(4.0, 0.1), points(position));

        // pause on a click (the axes keep the span shown), resume on a meta click
        ChartMouseListener mouse = (ChartMouseListener) ((ChartView) window.chart).getMouseListeners()[0];
        Marker cursor = window.chart.getAxisX().getMarker();
        mouse.mousePressed(new MouseEvent(window.chart, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        assertTrue(window.chart.getAxisX().getMarker() instanceof DataCopy);
        mouse.mousePressed(new MouseEvent(window.chart, MouseEvent.MOUSE_PRESSED, 0, InputEvent.META_DOWN_MASK, 5, 5, 1, false));
        assertSame(cursor, window.chart.getAxisX().getMarker());

        // a closed window drops what still arrives
        manager.closeAll();
        assertFalse(manager.hasWindows.get());
        window.handleMessage(first);
        assertEquals(2, points(position).size());
        manager.dispose();
    }

    @Test
    void latencyAndPacketLossFromTheModuleTimes() {
        SimpleInfo feedback = new SimpleInfo();
        HebiMessage reply = HebiMessage.create().setReceiveTime(1_000).setTimestamp(1_400);
        reply.mutableContents().setSequenceNumber(10);
        DeviceModule module = new DeviceModule();
        byte[] frame = frame(reply);
        assertTrue(module.parse(3_000, frame, 0, frame.length));
        feedback.copyFrom(module);

        LatencyProvider latency = new LatencyProvider();
        latency.update(1, feedback);
        // round trip: receive minus transmit time; hardware: transmit minus receive time, in ms
        assertEquals(Arrays.asList(1.0, 1.6), points(latency.getSeries().get(0)));
        assertEquals(Arrays.asList(1.0, 0.4), points(latency.getSeries().get(1)));

        PacketLossProvider loss = new PacketLossProvider();
        loss.update(1, feedback);
        reply.mutableContents().setSequenceNumber(13);
        frame = frame(reply);
        assertTrue(module.parse(3_100, frame, 0, frame.length));
        feedback.copyFrom(module);
        loss.update(2, feedback);
        // 10 then 13: two packets missed
        assertEquals(Arrays.asList(1.0, 0.0, 2.0, 2.0), points(loss.getSeries().get(0)));
    }

    private static InputBytesEvent packet(long deviceTime, double position) {
        HebiMessage reply = HebiMessage.create().setTimestamp(deviceTime);
        ValueConverter.setValue(reply.mutableTool().mutableTarget().getPosition(), position);
        byte[] frame = frame(reply);
        InputBytesEvent event = new FeedbackInputBytesEventFactory().create();
        event.buffer.clear();
        event.buffer.put(frame);
        event.buffer.flip();
        event.rxTimestamp = deviceTime + 100;
        event.source = new InetSocketAddress("127.0.0.1", 16665);
        return event;
    }

    private static byte[] frame(HebiMessage message) {
        byte[] buffer = new byte[512];
        int length = new MessageEncoder().encode(buffer, 0, buffer.length, 3, message);
        return Arrays.copyOf(buffer, length);
    }

    private static java.util.List<Double> points(BufferedSeries series) {
        double[][] out = new double[2][];
        int n = series.copyPoints(out);
        java.util.List<Double> values = new java.util.ArrayList<>();
        for (int i = 0; i < n; i++) {
            values.add(Math.round(out[0][i] * 1e6) / 1e6);
            values.add(Math.round(out[1][i] * 1e6) / 1e6);
        }
        return values;
    }
}
