package us.galbevio.gui.views.scope.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.controlsfx.validation.ValidationMessage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.controls.HDoubleInputField;
import us.galbevio.gui.lib.ControlServer;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.MatFile;
import us.galbevio.gui.lib.MatFileWriter;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.MotorDriver;
import us.galbevio.gui.lib.PipelineFactory;
import us.galbevio.gui.lib.PropertyStore;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.lib.SignalMapper;
import us.galbevio.gui.lib.SocketEndpoint;
import us.galbevio.gui.lib.ValueConsumers;
import us.galbevio.gui.views.scope.dialogs.calibrate.CalibrationResultDialog;

/**
 * The motor driver tab on a simulated module: its settings read into the fields, an edit sent and
 * read back, a lone gear ratio numerator refused, the settings saved as XML, and both calibration
 * dialogs run against the module (the ADC offsets filling the board calibration fields, the motor
 * encoder's details saving its port in the MAT).
 */
class MotorDriverJobsTest {

    static ControlServer server;
    static final Preferences preferences = Preferences.userRoot().node("motor-driver-jobs-test");

    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        System.getProperties().putIfAbsent("hebi.web.firmware.domain", "http://127.0.0.1:9/");
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        Platform.setImplicitExit(false);
        clearCalibrationSettings();
        server = new ControlServer(InetAddress.getLoopbackAddress(), 0);
        server.setDevices(List.of(new SignalMapper().setFamily("Arm").setName("J1_base")));
        Thread thread = new Thread(server);
        thread.setDaemon(true);
        thread.start();
    }

    @AfterAll
    static void stop() throws Exception {
        ServiceRegistry.clear();
        server.close();
        preferences.removeNode();
        clearCalibrationSettings();
    }

    /** The dialogs keep their parameters in the preferences of PropertyStore's package. */
    private static void clearCalibrationSettings() throws Exception {
        Preferences node = Preferences.userNodeForPackage(PropertyStore.class);
        for (String key : node.keys()) {
            if (key.startsWith("CALIBRATION_")) node.remove(key);
        }
    }

    @Test
    void readEditSendSaveAndCalibrate() throws Exception {
        ServiceRegistry.register(Preferences.class, preferences);
        ServiceRegistry.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        ModuleState state = new ModuleState();
        ServiceRegistry.register(ModuleState.class, state);
        LookupService lookup = new LookupService(PipelineFactory.create());
        onFx(() -> {
            ServiceRegistry.initialize(LookupService.class, lookup);
            ServiceRegistry.register(LookupService.class, lookup);
            return null;
        });
        lookup.getInfoPoll().setAddresses(List.of(SocketEndpoint.of(server.localAddress, 16383)));
        lookup.setFrequency(20);

        // the tab as Scope's window includes it, in a window that hosts its dialogs
        FXMLLoader loader = new FXMLLoader(MotorDriverController.class.getResource("motordriver.fxml"));
        loader.setControllerFactory(type -> ServiceRegistry.inject(newInstance(type)));
        Stage stage = onFx(() -> {
            Parent view = loader.load();
            AnchorPane root = new AnchorPane(view);
            ServiceRegistry.get(DialogHelper.class).root = root;
            Stage window = new Stage();
            window.setScene(new Scene(root, 1200, 800));
            window.show();
            return window;
        });
        MotorDriverController controller = loader.getController();
        Parent view = onFx(() -> stage.getScene().getRoot());

        // select the module: its motor driver settings show as the fields' feedback
        waitFor(() -> lookup.getModuleList().size() == 1);
        onFx(() -> ServiceRegistry.get(ModuleSelection.class).getSelectedModules().setAll(lookup.getModuleList()));
        HDoubleInputField polePairs = (HDoubleInputField) view.lookup("#polePairs");
        waitFor(() -> polePairs.getFeedbackValue() == 7);
        assertEquals(0.5, onFx(() -> ((HDoubleInputField) view.lookup("#windingInductance")).getFeedbackValue()), 1e-6);

        // an edit sent comes back from the module
        Button send = (Button) view.lookup("#sendBtn");
        onFx(() -> {
            polePairs.setText("8");
            send.fire();
            return null;
        });
        waitFor(() -> state.getInfo().motorDriverInfo.motorInfo.numPolePairs.get() == 8);

        // a gear ratio numerator without its denominator is refused
        HDoubleInputField numerator = (HDoubleInputField) view.lookup("#gearRatioNumerator");
        onFx(() -> {
            numerator.setText("50");
            return null;
        });
        List<String> errors = onFx(() -> {
            return controller.validation.getValidationResult().getErrors().stream()
                    .map(ValidationMessage::getText).distinct().collect(Collectors.toList());
        });
        assertEquals(List.of("Numerator and denominator must be set together."), errors);
        assertTrue(onFx(send::isDisabled));
        onFx(() -> {
            numerator.setText("");
            return null;
        });
        assertTrue(onFx(() -> !send.isDisabled()));

        // saved as the save button writes it, and read back
        File xml = dir.resolve("driver.xml").toFile();
        onFx(() -> {
            new ValueConsumers().writeXml(MotorDriver.fromInfo(state.getInfo().motorDriverInfo), xml);
            return null;
        });
        assertTrue(Files.readString(xml.toPath()).contains("pole_pairs=\"8\""));
        assertEquals(8, new ValueConsumers().readXml(xml).getMotor().getPolePairs());

        // ADC calibration: the offsets where the module's phase currents read zero fill the fields
        onFx(() -> {
            ((Button) view.lookup("#calibrateAdcBtn")).fire();
            ((Button) stage.getScene().getRoot().lookup("#startButton")).fire();
            return null;
        });
        HDoubleInputField offsetIa = (HDoubleInputField) view.lookup("#calibOffsetIa");
        waitFor(() -> !offsetIa.getText().isEmpty());
        assertEquals(38.5, Double.parseDouble(onFx(offsetIa::getText)), 0.01);
        assertEquals(37.5, Double.parseDouble(onFx(() -> ((HDoubleInputField) view.lookup("#calibOffsetIb")).getText())), 0.01);
        onFx(() -> {
            ((Button) stage.getScene().getRoot().lookup("#closeButton")).fire();
            return null;
        });
        waitFor(() -> ServiceRegistry.get(DialogHelper.class).root.getChildren().size() == 1);

        // motor encoder calibration: the module follows the commanded position, so the offset is 0
        Parent encoderDialog = onFx(() -> {
            ((Button) view.lookup("#calibrateMotorEncoderBtn")).fire();
            Parent dialog = stage.getScene().getRoot().lookup("#parameterGrid").getParent().getParent();
            List<TextField> inputs = ((GridPane) dialog.lookup("#parameterGrid")).getChildren().stream()
                    .filter(TextField.class::isInstance).map(TextField.class::cast).collect(Collectors.toList());
            inputs.get(1).setText("0.01"); // pole sweep time
            ((Button) dialog.lookup("#startButton")).fire();
            return dialog;
        });
        GridPane results = (GridPane) encoderDialog.lookup("#resultGrid");
        waitFor(() -> results.getChildren().size() > 3);
        List<String> row = onFx(() -> results.getChildren().stream().skip(3)
                .map(n -> n instanceof TextField ? ((TextField) n).getText() : ((javafx.scene.text.Text) n).getText())
                .collect(Collectors.toList()));
        assertEquals(List.of("Offset (1 pole)", "0.0", "Ok"), row);

        // its details window's MAT (Ctrl+S) holds the encoder port as text
        CalibrationResultDialog details = onFx(() -> {
            ((Button) encoderDialog.lookup("#showDetailsButton")).fire();
            return (CalibrationResultDialog) Window.getWindows().stream().map(w -> w.getScene().getRoot())
                    .filter(CalibrationResultDialog.class::isInstance).findFirst().get();
        });
        Field supplier = CalibrationResultDialog.class.getDeclaredField("matFileSupplier");
        supplier.setAccessible(true);
        File mat = dir.resolve("encoder.mat").toFile();
        MatFileWriter.write(((Supplier<MatFile>) supplier.get(details)).get(), mat);
        String chars = new String(Files.readAllBytes(mat.toPath()), StandardCharsets.UTF_16LE);
        assertTrue(chars.contains("A1") && !chars.contains("Property"), "the port, not its property");

        onFx(() -> {
            stage.close();
            return null;
        });
        lookup.shutdown();
    }

    @Test
    void aDialogOpenedWhileAnotherIsShownAlsoShows() throws Exception {
        DialogHelper helper = new DialogHelper();
        List<Parent> parents = onFx(() -> {
            helper.root = new AnchorPane();
            Stage window = new Stage();
            window.setScene(new Scene(helper.root, 400, 300));
            window.show();
            Parent first = helper.showDialog(new Label("first"), new Button());
            Parent second = helper.showDialog(new Label("second"), new Button());
            window.close();
            return List.of(helper.root, first.getParent(), second.getParent());
        });
        assertEquals(1, ((AnchorPane) parents.get(0)).getChildren().size());
        assertEquals(parents.get(1), parents.get(2));
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!onFx(condition)) {
            assertTrue(System.nanoTime() < deadline, "timed out");
            Thread.sleep(50);
        }
    }

    static <T> T onFx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get(20, TimeUnit.SECONDS);
    }
}
