package us.galbevio.gui.views.bootloader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.geometry.Bounds;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Region;
import javafx.scene.robot.Robot;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.controlsfx.control.TaskProgressView;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.BootloaderApp;
import us.galbevio.gui.lib.ControlServer;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.lib.SignalMapper;
import us.galbevio.gui.lib.StandIns;

/**
 * The Bootloader window as the program starts it, against the simulator (lookup on UDP 16665) and
 * the module's bootloader stand-in (TCP 16671): it lists the simulated module under its electrical
 * type, programs a .bin into it and saves the application partition back; an image larger than the
 * partition is refused with the module's answer.
 */
class BootloaderViewTest {

    @TempDir
    Path dir;

    @Test
    void findsTheModuleProgramsABinAndSavesItBackAndRefusesAnOversizedImage() throws Exception {
        StandIns.start(); // the private domain is set, so the save partition actions are shown
        StandIns.module();
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        Platform.setImplicitExit(false); // the toolkit stays for the tests after this one
        try (ControlServer simulator = new ControlServer(InetAddress.getLoopbackAddress(), 16665)) {
            simulator.setDevices(List.of(new SignalMapper().setFamily("Arm").setName("J1_base")));
            Thread thread = new Thread(simulator);
            thread.setDaemon(true);
            thread.start();

            Parent window = onFx(() -> {
                Stage stage = new Stage();
                new BootloaderApp().start(stage);
                return stage.getScene().getRoot();
            });
            try {
                ServiceRegistry.get(LookupService.class).setAddresses(List.of(InetAddress.getLoopbackAddress()));
                TreeView<String> types = lookup(window, "#typeTree");
                await(() -> !types.getRoot().getChildren().isEmpty());
                onFx(() -> {
                    types.getSelectionModel().select(types.getRoot().getChildren().get(0));
                    return null;
                });
                TreeView<Module> modules = lookup(window, "#moduleTree");
                await(() -> !modules.getRoot().getChildren().isEmpty());
                onFx(() -> {
                    modules.getSelectionModel().select(modules.getRoot().getChildren().get(0));
                    return null;
                });
                assertEquals("02:00:7F:00:00:01", onFx(() -> ((TextField) lookup(window, "#ethMacAddress")).getText()));

                List<Task<?>> done = new CopyOnWriteArrayList<>();
                TaskProgressView<Task<?>> progress = lookup(window, "#taskProgressView");
                onFx(() -> {
                    progress.getTasks().addListener((ListChangeListener<Task<?>>) c -> {
                        while (c.next()) done.addAll(c.getRemoved());
                    });
                    return null;
                });

                byte[] image = new byte[1000];
                new Random(3).nextBytes(image);
                File bin = Files.write(dir.resolve("app.bin"), image).toFile();
                chooseIn(window, "#programRawButton", bin.getPath(), false);
                await(() -> done.size() == 1);
                assertEquals(Worker.State.SUCCEEDED, onFx(done.get(0)::getState));

                File saved = dir.resolve("application.bin").toFile();
                chooseIn(window, "#saveApplicationButton", saved.getPath(), true);
                await(() -> done.size() == 2);
                assertArrayEquals(image, Files.readAllBytes(saved.toPath()));

                File oversized = Files.write(dir.resolve("big.bin"), new byte[300 << 10]).toFile();
                chooseIn(window, "#programRawButton", oversized.getPath(), false);
                await(() -> done.size() == 3);
                assertEquals(Worker.State.FAILED, onFx(done.get(2)::getState));
                assertEquals("Write request failed. Status: OUT_OF_RANGE. Debug: write past the end of the partition (262144 bytes).",
                        onFx(done.get(2)::getMessage));
            } finally {
                onFx(() -> {
                    window.getScene().getWindow().hide();
                    return null;
                });
                ServiceRegistry.clear();
            }
        }
    }

    /**
     * Clicks the button and picks the file in the desktop's file dialog it opens, typing the path
     * as a user would. Under Xvfb no window manager gives the dialog the keyboard: a helper window
     * holds it while the dialog opens and is then closed, so keys go to the window under the
     * pointer.
     */
    private static void chooseIn(Parent window, String button, String path, boolean save) throws Exception {
        Stage helper = onFx(() -> {
            Stage stage = new Stage();
            stage.setScene(new Scene(new Label("helper"), 80, 40));
            stage.show();
            Button target = lookup(window, button);
            Parent scroll = target.getParent();
            while (!(scroll instanceof ScrollPane)) scroll = scroll.getParent();
            ScrollPane buttons = (ScrollPane) scroll;
            double hidden = ((Region) buttons.getContent()).getHeight() - buttons.getViewportBounds().getHeight();
            buttons.setVvalue(target.getBoundsInParent().getMinY() / hidden);
            return stage;
        });
        onFx(() -> {
            Bounds bounds = ((Button) lookup(window, button)).localToScreen(((Button) lookup(window, button)).getBoundsInLocal());
            Robot robot = new Robot();
            robot.mouseMove(bounds.getCenterX(), bounds.getCenterY());
            robot.mouseClick(MouseButton.PRIMARY); // the dialog opens once the click arrives
            return null;
        });
        Thread.sleep(2000);
        onFx(() -> {
            helper.hide();
            Window owner = window.getScene().getWindow();
            Robot robot = new Robot();
            robot.mouseMove(owner.getX() + owner.getWidth() / 2, owner.getY() + owner.getHeight() / 2);
            press(robot, KeyCode.CONTROL, save ? KeyCode.A : KeyCode.L);
            for (char c : path.toCharArray()) {
                if (c == '/') robot.keyType(KeyCode.SLASH);
                else if (c == '.') robot.keyType(KeyCode.PERIOD);
                else if (c == '-') robot.keyType(KeyCode.MINUS);
                else if (c == '_') press(robot, KeyCode.SHIFT, KeyCode.MINUS);
                else if (Character.isUpperCase(c)) press(robot, KeyCode.SHIFT, KeyCode.getKeyCode(String.valueOf(c)));
                else robot.keyType(KeyCode.getKeyCode(String.valueOf(Character.toUpperCase(c))));
            }
            robot.keyType(KeyCode.ENTER);
            return null;
        });
    }

    private static void press(Robot robot, KeyCode modifier, KeyCode key) {
        robot.keyPress(modifier);
        robot.keyType(key);
        robot.keyRelease(modifier);
    }

    @SuppressWarnings("unchecked")
    private static <T> T lookup(Parent window, String selector) {
        return (T) window.lookup(selector);
    }

    private static void await(Supplier<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !onFx(condition::get); i++) Thread.sleep(50);
        assertTrue(onFx(condition::get));
    }

    private static <T> T onFx(Callable<T> action) throws Exception {
        FutureTask<T> task = new FutureTask<>(action);
        Platform.runLater(task);
        return task.get(20, TimeUnit.SECONDS);
    }

}
