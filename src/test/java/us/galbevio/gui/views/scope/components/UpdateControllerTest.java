package us.galbevio.gui.views.scope.components;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBase;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.ControlServer;
import us.galbevio.gui.lib.DocumentViewer;
import us.galbevio.gui.lib.FxmlView;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.PipelineFactory;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.lib.SignalMapper;
import us.galbevio.gui.lib.SocketEndpoint;
import us.galbevio.gui.lib.StandIns;

/**
 * Scope's update tab: a module the lookup found is checked against the firmware server, its
 * update is listed and run (the module then holds the server's image), and an image that does not
 * match the hash the server announced is refused with the update's message.
 */
class UpdateControllerTest {

    /** The tab's view, update.fxml beside its controller (Scope includes it in scope.fxml). */
    static class UpdateView extends FxmlView {
    }

    @Test
    void listsTheAvailableUpdateRunsItAndRefusesAnImageThatDoesNotMatchItsHash() throws Exception {
        StandIns.start();
        StandIns.module();
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        byte[] image = "application image 1.2".getBytes();
        StandIns.serveLatest(StandIns.MODULE_MAC, "1.2", image, image);

        try (ControlServer simulator = new ControlServer(InetAddress.getLoopbackAddress(), 0)) {
            simulator.setDevices(List.of(new SignalMapper().setFamily("Arm").setName("J1_base")));
            Thread thread = new Thread(simulator);
            thread.setDaemon(true);
            thread.start();
            LookupService lookup = new LookupService(PipelineFactory.create());
            lookup.getInfoPoll().setAddresses(List.of(SocketEndpoint.of(simulator.localAddress, 16383)));
            lookup.setFrequency(10);
            Services.register(LookupService.class, lookup);
            Services.register(DocumentViewer.class, url -> { });
            Services.register(ExecutorService.class, Executors.newCachedThreadPool());
            try {
                Parent tab = onFx(() -> {
                    Parent view = new UpdateView().getView();
                    Stage stage = new Stage();
                    stage.setScene(new Scene(view, 640, 300));
                    stage.show();
                    return view;
                });
                await(() -> lookup.getModuleList().size() == 1);

                Text row = checkAndUpdate(tab, "1.2");
                assertEquals("Found updates for 1 out of 1 devices on your network", onFx(() -> text(tab, "#statusText")));
                await(() -> row.getText().equals("Update Finished"));
                assertArrayEquals(image, StandIns.readApplication());

                StandIns.serveLatest(StandIns.MODULE_MAC, "1.3", "application image 1.3".getBytes(), "application image 1.".getBytes());
                Text failed = checkAndUpdate(tab, "1.3");
                await(() -> failed.getText().startsWith("Update failed"));
                assertEquals("Update failed: Error updating the module. Hash does not match", onFx(failed::getText));
            } finally {
                Services.clear();
            }
        }
    }

    /** Checks for updates, presses the listed update's button and answers the row's status text. */
    private static Text checkAndUpdate(Parent tab, String label) throws Exception {
        onFx(() -> {
            ((ButtonBase) tab.lookup("#refreshBtn")).fire();
            return null;
        });
        await(() -> !((Parent) tab.lookup("#items")).getChildrenUnmodifiable().isEmpty()); // cleared by the check
        return onFx(() -> {
            Parent item = (Parent) ((Parent) tab.lookup("#items")).getChildrenUnmodifiable().get(0);
            Text updateText = (Text) item.getChildrenUnmodifiable().get(2);
            assertEquals("Update to: " + label, updateText.getText());
            ((ButtonBase) item.lookup("#updateBtn")).fire();
            return updateText;
        });
    }

    private static String text(Parent tab, String selector) {
        return ((Text) tab.lookup(selector)).getText();
    }

    private static void await(Supplier<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !onFx(condition::get); i++) Thread.sleep(50);
        assertEquals(true, onFx(condition::get));
    }

    private static <T> T onFx(Callable<T> action) throws Exception {
        FutureTask<T> task = new FutureTask<>(action);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }

}
