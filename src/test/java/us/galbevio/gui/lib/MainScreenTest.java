package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeView;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.views.main.MainView;

/**
 * The older generation's single-window screen (views/main) on the program's services, against a
 * simulated module: the module is listed and shown when selected, a control strategy set on it
 * comes back in its info, and its position plot opens a chart window fed with its feedback.
 */
class MainScreenTest {

    @BeforeAll
    static void startFx() {
        System.setProperty("java.awt.headless", "false");
        System.getProperties().putIfAbsent("hebi.web.firmware.domain", "http://127.0.0.1:9/");
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        Platform.setImplicitExit(false); // the toolkit stays for the tests after this one
    }

    @Test
    @SuppressWarnings("unchecked")
    void listsShowsCommandsAndPlotsTheSelectedModule() throws Exception {
        try (ControlServer server = new ControlServer(InetAddress.getLoopbackAddress(), 0)) {
            server.setDevices(List.of(new SignalMapper().setFamily("Arm").setName("J1_base")));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();

            LookupService lookup = new LookupService(PipelineFactory.create());
            CommandSender commands = new CommandSender();
            commands.start();
            ScopeManager plots = new ScopeManager(new UdpSocketHandler());
            Services.register(LookupService.class, lookup);
            Services.register(CommandSender.class, commands);
            Services.register(ScopeManager.class, plots);
            try {
                lookup.getInfoPoll().setAddresses(List.of(SocketEndpoint.of(server.localAddress, 16383)));
                lookup.setFrequency(20);

                Stage stage = onFx(() -> {
                    Stage window = new Stage();
                    window.setScene(new Scene(new MainView().getView()));
                    window.show();
                    return window;
                });
                Parent root = stage.getScene().getRoot();
                TreeView<Module> tree = (TreeView<Module>) root.lookup("#moduleTree");
                waitFor(() -> tree.getRoot().getChildren().size() == 1);
                Module module = onFx(() -> tree.getRoot().getChildren().get(0).getValue());
                onFx(() -> {
                    tree.getSelectionModel().select(0);
                    return null;
                });
                waitFor(() -> "Arm | J1_base".equals(module.toString()));
                TextField identifier = (TextField) root.lookup("#ethIdentifier");
                assertEquals(module.getInfo().senderId.get().toString(), onFx(identifier::getText));

                // a strategy chosen and set is kept by the module and reported back
                ChoiceBox<ControlStrategy2> strategies = (ChoiceBox<ControlStrategy2>) root.lookup("#strategyChoiceBox");
                onFx(() -> {
                    strategies.setValue(ControlStrategy2.STRATEGY_3);
                    ((Button) root.lookup("#setStrategyButton")).fire();
                    return null;
                });
                waitFor(() -> module.getInfo().gains.getControlStrategy() == ControlStrategy2.STRATEGY_3);

                // the position plot polls the module and draws its feedback
                onFx(() -> {
                    ((Button) root.lookup("#plotPositionButton")).fire();
                    return null;
                });
                assertEquals(1, plots.windows.size());
                BufferedSeries position = plots.windows.get(0).chart.series.get(0);
                waitFor(() -> position.copyPoints(new double[2][]) > 3);
                onFx(() -> {
                    ((Button) root.lookup("#closePlotsButton")).fire();
                    return null;
                });
                assertTrue(plots.windows.isEmpty());
                onFx(() -> {
                    stage.close();
                    return null;
                });
            } finally {
                // runs the services' @PreDestroy: lookup, command and plot channels shut down
                Services.clear();
            }
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!onFx(condition)) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(50);
        }
    }

    private static <T> T onFx(Callable<T> action) throws Exception {
        FutureTask<T> task = new FutureTask<>(action);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }
}
