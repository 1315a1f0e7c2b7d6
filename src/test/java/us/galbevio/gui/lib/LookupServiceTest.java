package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.application.Platform;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Scope's lookup (LookupService: poll, UDP connection, info decoding, module registry) against the
 * simulator on loopback.
 */
class LookupServiceTest {

    @BeforeAll
    static void startFx() {
        // the firmware check the lookup runs for each new module asks a server on loopback
        System.getProperties().putIfAbsent("hebi.web.firmware.domain", "http://127.0.0.1:9/");
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
    }

    @Test
    void listsSimulatedModulesWithFeedbackAndMarksSilentOnesStale() throws Exception {
        try (ControlServer server = new ControlServer(InetAddress.getLoopbackAddress(), 0)) {
            SignalMapper shoulder = new SignalMapper().setFamily("Arm").setName("J2_shoulder");
            server.setDevices(List.of(new SignalMapper().setFamily("Arm").setName("J1_base"), shoulder));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();

            LookupService lookup = new LookupService(PipelineFactory.create());
            try {
                lookup.getInfoPoll().setAddresses(List.of(SocketEndpoint.of(server.localAddress, 16383)));
                lookup.setFrequency(20);
                waitFor(lookup, modules -> modules.size() == 2);
                Map<String, Module> byName = onFx(() -> lookup.getModuleList().stream()
                        .collect(Collectors.toMap(m -> m.getInfo().name.get(), m -> m)));
                assertEquals(Map.of("J1_base", 0, "J2_shoulder", 1), Map.of(
                        "J1_base", byName.get("J1_base").getDeviceAddress().port,
                        "J2_shoulder", byName.get("J2_shoulder").getDeviceAddress().port));
                assertEquals("Arm | J2_shoulder", onFx(() -> byName.get("J2_shoulder").toString()));
                assertEquals(NodeType.Application, onFx(() -> byName.get("J1_base").kindProperty().getValue()));

                // a command to the shoulder comes back in the feedback its lookup replies carry
                MessageBundle bundle = new MessageBundle();
                ValueConverter.setValue(bundle.message.mutableCommand().mutableActuator().getPosition(), 1.25);
                byte[] frame = new byte[256];
                int length = bundle.encoder.encode(frame, 0, frame.length, 1, bundle.message);
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.send(new DatagramPacket(frame, length, server.localAddress));
                }
                waitFor(lookup, modules -> byName.get("J2_shoulder").getInfo().actuator.getPosition() == 1.25);

                // a module that stops answering goes stale
                shoulder.disabled = true;
                waitFor(lookup, modules -> byName.get("J2_shoulder").stale.get());
                assertEquals(NodeType.Stale, onFx(() -> byName.get("J2_shoulder").kindProperty().getValue()));
                assertEquals(NodeType.Application, onFx(() -> byName.get("J1_base").kindProperty().getValue()));
            } finally {
                lookup.shutdown();
            }
        }
    }

    private static void waitFor(LookupService lookup, Predicate<List<Module>> condition) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!onFx(() -> condition.test(List.copyOf(lookup.getModuleList())))) {
            assertTrue(System.nanoTime() < deadline, "timed out; modules: " + onFx(() -> List.copyOf(lookup.getModuleList())));
            Thread.sleep(50);
        }
    }

    static <T> T onFx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get(5, TimeUnit.SECONDS);
    }
}
