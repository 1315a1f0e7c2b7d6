package us.galbevio.gui.views.scope.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Slider;
import javafx.scene.control.ToggleButton;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.ChartProperties;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.PipelineFactory;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.views.scope.components.MonitoringController;

/**
 * The settings dialog on the services Scope registers: the lookup rate slider sets the rate the
 * main window binds the lookup to, the device info toggle the tree's info (ChartProperties, which
 * saves the same keys, holds them too), and an empty interface address is refused with the code's
 * message.
 */
class SettingsDialogTest {

    @BeforeAll
    static void startFx() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        Platform.setImplicitExit(false); // the toolkit stays for the tests after this one
    }

    @AfterAll
    static void clear() {
        ServiceRegistry.clear();
    }

    @Test
    void rateAndToggleReachTheSettingsAndAnEmptyInterfaceIsRefused() throws Exception {
        ServiceRegistry.register(Preferences.class, Preferences.userRoot().node("settings-dialog-test"));
        LookupService lookup = new LookupService(PipelineFactory.create());
        onFx(() -> {
            ServiceRegistry.initialize(LookupService.class, lookup);
            ServiceRegistry.register(LookupService.class, lookup);
            return null;
        });
        try {
            Stage stage = onFx(() -> {
                SettingsView view = new SettingsView();
                Parent root = view.getView();
                Stage window = new Stage();
                window.setScene(new Scene(root));
                window.show();
                return window;
            });
            AppSettings settings = ServiceRegistry.get(AppSettings.class);

            onFx(() -> {
                ((Slider) stage.getScene().lookup("#infoFrequencySlider")).setValue(MonitoringController.hzToSlider(20));
                ((ToggleButton) stage.getScene().lookup("#showInfoToggle")).setSelected(false);
                ((ToggleButton) stage.getScene().lookup("#showPlotGridToggle")).setSelected(false);
                return null;
            });
            assertEquals(20, onFx(() -> settings.settingsLookupFrequency.get()), 1e-6);
            assertEquals("20.0 Hz", onFx(() -> ((Text) stage.getScene().lookup("#infoFrequencyLabel")).getText()));
            assertFalse(onFx(() -> settings.showType.get()));
            // whichever of the two saves last at shutdown saves the dialog's values
            ChartProperties chart = ServiceRegistry.get(ChartProperties.class);
            assertEquals(20, onFx(() -> chart.lookupFrequency.get()), 1e-6);
            assertFalse(onFx(() -> chart.showType.get()));
            assertFalse(onFx(() -> chart.gridLinesVisible.get()));
            assertEquals("ALL", onFx(() -> ((ComboBox<?>) stage.getScene().lookup("#interfaceChoiceBox")).getValue()));

            // the add button's prompt, emptied and confirmed
            before = onFx(() -> List.copyOf(Window.getWindows()));
            Platform.runLater(() -> ((Button) stage.getScene().lookup("#addInterfaceBtn")).fire());
            DialogPane prompt = dialog("prompt", pane -> pane.lookup(".text-field") != null);
            before = onFx(() -> List.copyOf(Window.getWindows()));
            onFx(() -> {
                ((javafx.scene.control.TextField) prompt.lookup(".text-field")).setText(" ");
                ((Button) prompt.lookupButton(ButtonType.OK)).fire();
                return null;
            });
            DialogPane error = dialog("error", pane -> pane.getStyleClass().contains("error"));
            assertEquals("Address must not be empty", onFx(error::getContentText));
            onFx(() -> {
                ((Button) error.lookupButton(ButtonType.CLOSE)).fire();
                stage.close();
                return null;
            });
        } finally {
            lookup.shutdown();
        }
    }

    private static List<Window> before = List.of();

    /** The dialog pane of the next window opened after {@link #before} was taken. */
    private static DialogPane dialog(String kind, Predicate<DialogPane> test) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            DialogPane pane = onFx(() -> Window.getWindows().stream()
                    .filter(w -> !before.contains(w) && w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                    .map(w -> (DialogPane) w.getScene().getRoot())
                    .filter(test)
                    .findFirst().orElse(null));
            if (pane != null) return pane;
            assertTrue(System.nanoTime() < deadline, "no " + kind);
            Thread.sleep(50);
        }
    }

    static <T> T onFx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }
}
