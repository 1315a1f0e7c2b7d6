package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The dashboard's and the gains tab's jobs through the services they call, on simulated modules
 * found by the lookup: the LED set red and handed back, reset, and gains read, sent, saved to and
 * loaded from a group gains file.
 */
class ModuleSettingsTest {

    @BeforeAll
    static void startFx() {
        System.getProperties().putIfAbsent("hebi.web.firmware.domain", "http://127.0.0.1:9/");
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
    }

    @Test
    void ledAndGainsReachTheModulesAndComeBack() throws Exception {
        try (ControlServer server = new ControlServer(InetAddress.getLoopbackAddress(), 0)) {
            server.setDevices(List.of(
                    new SignalMapper().setFamily("Arm").setName("J1_base"),
                    new SignalMapper().setFamily("Arm").setName("J2_shoulder")));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();

            LookupService lookup = new LookupService(PipelineFactory.create());
            CommandService commands = new CommandService();
            commands.start();
            try {
                lookup.getInfoPoll().setAddresses(List.of(SocketEndpoint.of(server.localAddress, 16383)));
                lookup.setFrequency(20);
                waitFor(() -> lookup.getModuleList().size() == 2);
                Map<String, Module> byName = onFx(() -> lookup.getModuleList().stream()
                        .collect(Collectors.toMap(m -> m.getInfo().name.get(), m -> m)));
                Module base = byName.get("J1_base");
                Module shoulder = byName.get("J2_shoulder");

                // the module shows its own LED colour and reports its gains
                waitFor(() -> base.getInfo().led.enabled.get() && base.getInfo().led.green.get() == 255);
                waitFor(() -> base.getInfo().gains.positionKp.get() == 5.0);
                assertEquals(ControlStrategy2.STRATEGY_3, onFx(() -> base.getInfo().gains.getControlStrategy()));

                // LED red, then back to the module (as the dashboard's buttons do), and red again until a reset
                CommandBuilder led = new CommandBuilder();
                led.commandView.setLedRed();
                commands.send(base.getAddress(), led);
                waitFor(() -> base.getInfo().led.red.get() == 255 && base.getInfo().led.green.get() == 0);
                led.clear();
                led.commandView.clearLed();
                commands.send(base.getAddress(), led);
                waitFor(() -> base.getInfo().led.green.get() == 255 && base.getInfo().led.red.get() == 0);
                led.clear();
                led.commandView.setLedRed();
                commands.send(base.getAddress(), led);
                waitFor(() -> base.getInfo().led.red.get() == 255);
                commands.send(base.getAddress(), new CommandBuilder().reset());
                waitFor(() -> base.getInfo().led.green.get() == 255);

                // gains and strategy as the gains tab sends them
                CommandBuilder gains = CommandService.createCommand();
                ControlFunction.applyGain(gains.motion, ControlMode.Position, GainParameter.kp, 7.5);
                ControlFunction.applyGain(gains.motion, ControlMode.Velocity, GainParameter.maxOutput, 0.5);
                gains.motion.setControlStrategy(ControlStrategy2.STRATEGY_2);
                gains.safetyLimits.setMaxVelocity(2.5);
                commands.send(base.getAddress(), gains);
                waitFor(() -> base.getInfo().gains.positionKp.get() == 7.5);
                assertEquals(0.5, onFx(() -> base.getInfo().gains.velocityMaxOutputValue.get()), 1e-6);
                assertEquals(ControlStrategy2.STRATEGY_2, onFx(() -> base.getInfo().gains.getControlStrategy()));
                assertEquals(2.5, onFx(() -> base.getInfo().safetyLimits.maxVelocity.get()), 1e-6);
                assertEquals(0.1, onFx(() -> base.getInfo().gains.velocityKp.get()), 1e-6);

                // saved to a group gains file, loaded back and sent to the other module
                ByteArrayOutputStream xml = new ByteArrayOutputStream();
                onFx(() -> GroupGainsWriter.of(new DeviceState[]{base.getInfo()})).write(xml);
                GroupGainsReader read = GroupGainsReader.read(new ByteArrayInputStream(xml.toByteArray()));
                assertEquals(7.5, read.getGains()[0].getPositionKp(), 1e-6);
                assertEquals(ControlStrategy2.STRATEGY_2, read.getGains()[0].getControlStrategy());
                commands.send(shoulder.getAddress(), read.getGainSets()[0]);
                waitFor(() -> shoulder.getInfo().gains.positionKp.get() == 7.5);
                assertEquals(ControlStrategy2.STRATEGY_2, onFx(() -> shoulder.getInfo().gains.getControlStrategy()));

                // a file whose vectors disagree in length is refused
                String bad = "<group_gains><control_strategy>3 3</control_strategy>"
                        + "<position><kp>1 2 3</kp></position></group_gains>";
                IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                        () -> GroupGainsReader.read(new ByteArrayInputStream(bad.getBytes(StandardCharsets.UTF_8))));
                assertEquals("Unexpected vector length in <kp>", e.getMessage());
            } finally {
                commands.stop();
                lookup.shutdown();
            }
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!onFx(condition)) {
            assertTrue(System.nanoTime() < deadline, "timed out");
            Thread.sleep(50);
        }
    }

    static <T> T onFx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get(5, TimeUnit.SECONDS);
    }
}
