/*
 * Drives a form that uploads a firmware binary to a server. It fetches firmware-type and
 * module-type name-to-id maps into two choice boxes, lets the user pick a file, and posts the file
 * with the chosen ids and a label as a multipart form. Network work runs on a thread pool through
 * submitBackgroundTask, which raises a loading flag first and lowers it on the FX thread
 * afterward. Those flags and the form fields feed bindings that disable the buttons. initialize
 * must run before any handler, since it creates the file chooser and wires those bindings.
 */
package us.galbevio.gui.views.bootloader.upload;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.TextField;
import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.Environment;
import us.galbevio.gui.lib.FirmwareApi;
import us.galbevio.gui.lib.FirmwareClient;
import us.galbevio.gui.lib.Strings;

public class UploadFormPresenter {

    @FXML // fx:id="uploadButton"
    private Button uploadButton; // Value injected by FXMLLoader

    @FXML // fx:id="refreshCategoriesButton"
    private Button refreshCategoriesButton; // Value injected by FXMLLoader

    @FXML // fx:id="firmwareTypeChoiceBox"
    private ChoiceBox<String> firmwareTypeChoiceBox; // Value injected by FXMLLoader

    @FXML // fx:id="moduleTypeChoiceBox"
    private ChoiceBox<String> moduleTypeChoiceBox; // Value injected by FXMLLoader

    @FXML // fx:id="firmwareLabel"
    private TextField firmwareLabel; // Value injected by FXMLLoader

    @FXML // fx:id="filePath"
    private TextField filePath; // Value injected by FXMLLoader

    @FXML // fx:id="filePathButton"
    private Button filePathButton; // Value injected by FXMLLoader

    @FXML // ResourceBundle that was given to the FXMLLoader
    private ResourceBundle resources;

    @FXML // URL location of the FXML file that was given to the FXMLLoader
    private URL location;

    private final FirmwareClient client = FirmwareClient.getInstance();
    /**
     * Name-to-id maps that back the choice boxes. They are empty until a fetch succeeds and are
     * replaced only by the fetch callbacks, which run on the FX thread.
     */
    private Map<String, Integer> fwIds = Collections.emptyMap();
    private Map<String, Integer> moduleIds = Collections.emptyMap();
    /**
     * Each flag stays true while its background task is pending, and the bindings in initialize
     * read the flags to disable buttons.
     */
    private final BooleanProperty loadingFwTypes = new SimpleBooleanProperty(false);
    private final BooleanProperty loadingModuleTypes = new SimpleBooleanProperty(false);
    private final BooleanProperty uploadingFw = new SimpleBooleanProperty(false);
    /**
     * The cached pool reuses idle threads and makes new ones on demand, so the two category
     * fetches can run at the same time.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE);
    private FileChooser firmwareFileChooser;

    @FXML
    void findFirmwareFile(ActionEvent event) {
        // set current directory, if possible
        if (!Strings.isEmpty(filePath.getText())) {
            final File pathFile = new File(filePath.getText());
            // If the path names a directory the dialog starts there, otherwise in its parent, so
            // C:/fw/app.bin starts in C:/fw. A bare name such as app.bin has no parent, and the
            // earlier initial directory is then kept.
            final File startDir = pathFile.isDirectory() ? pathFile : pathFile.getParentFile();
            if (startDir != null) {
                firmwareFileChooser.setInitialDirectory(startDir);
            }
        }

        // show dialog
        final File selectedFile = firmwareFileChooser.
                showOpenDialog(((Node) event.getSource()).getScene().getWindow());

        // update GUI
        if (selectedFile != null) {
            // Remembering the parent folder makes the next dialog open where this file was chosen,
            // even if the text field is later cleared.
            firmwareFileChooser.setInitialDirectory(selectedFile.getParentFile());
            filePath.setText(selectedFile.getPath());
        }
    }

    @FXML
    void refreshCategories(ActionEvent event) {
        // Starts two independent fetches, each with its own loading flag, and the refresh button
        // stays disabled until both flags drop. The event argument is not read, which lets
        // initialize call this with null.
        submitBackgroundTask(
                // task to fetch data from API
                () -> {
                    try {
                        return Environment.fetchNameIdMap(
                                client.buildUrl("firmware_types"),
                                Comparator.naturalOrder());
                    } catch (Exception ex) {
                        // The dialog is posted to the FX thread because this lambda runs on a pool
                        // thread. Returning an empty map then empties the choice box and its id
                        // map.
                        Platform.runLater(() -> showErrorDialog("Failed to connect to server", ex));
                        return Collections.emptyMap();
                    }
                },
                // callback to set data on UI
                this::setFirmwareTypes,
                loadingFwTypes);

        submitBackgroundTask(
                // task to fetch data from API
                () -> {
                    try {
                        // Works like the firmware-type fetch, but passes a reverse-order
                        // comparator instead of natural order.
                        return Environment.fetchNameIdMap(
                                client.buildUrl("module_types"),
                                Comparator.<String>reverseOrder());
                    } catch (Exception ex) {
                        Platform.runLater(() -> showErrorDialog("Failed to connect to server", ex));
                        return Collections.emptyMap();
                    }
                },
                // callback to set data on UI
                this::setModuleTypes,
                loadingModuleTypes);
    }

    @FXML
    void uploadFirmware(ActionEvent event) {
        // Bind selections so we have snapshots independent of the GUIs

        final File firmwareFile = new File(filePath.getText());
        // The upload button is disabled while either choice box has no selection, and the choice
        // items are the key sets of these maps, so each lookup finds the id of the shown name.
        final int firmwareTypeId = fwIds.get(firmwareTypeChoiceBox.getValue());
        final int moduleTypeId = moduleIds.get(moduleTypeChoiceBox.getValue());
        final String label = firmwareLabel.getText();

        // The controls are read above on the FX thread because this task runs on a pool thread.
        submitBackgroundTask(
                // task to upload the firmware to the API
                () -> {
                    // Any failure here, whether reading the file, the setup check or the post,
                    // becomes false, and the callback then shows a warning instead of an
                    // information alert.
                    try {
                        byte[] binaryData = Files.readAllBytes(firmwareFile.toPath());
                        FirmwareClient.checkSetup();
                        // The label fills both the label field and the filename of the file part,
                        // and the bytes are sent as an octet stream.
                        Environment.post(
                                client.buildUrl("firmware"),
                                new MultipartBody.Builder()
                                        .setType(MultipartBody.FORM)
                                        .addFormDataPart("module_type", Integer.toString(moduleTypeId))
                                        .addFormDataPart("firmware_type", Integer.toString(firmwareTypeId))
                                        .addFormDataPart("label", label)
                                        .addFormDataPart("file", label, RequestBody.create(Environment.OCTET_STREAM, binaryData))
                                        .build(),
                                null,
                                FirmwareApi.defaultHeaders
                        );
                    } catch (Exception ex) {
                        return false;
                    }
                    return true;
                },
                // callback to set data on UI
                success -> {
                    // Runs on the FX thread after the task, and uploadingFw drops only after this,
                    // so the upload button stays disabled until then.
                    AlertType alertType = success ? AlertType.INFORMATION : AlertType.WARNING;
                    String message = success ? "Successfully uploaded firmware." : "Failed to upload firmware.";
                    Alert resultAlert = new Alert(
                            alertType,
                            message,
                            ButtonType.OK);
                    resultAlert.setHeaderText("Firmware Upload");
                    resultAlert.show();
                },
                uploadingFw);
    }

    @FXML
    void initialize() {
        // Bind selected values to fully enable/disable state
        final BooleanBinding noChoice = firmwareTypeChoiceBox.getSelectionModel().selectedIndexProperty().isEqualTo(-1)
                .or(moduleTypeChoiceBox.getSelectionModel().selectedIndexProperty().isEqualTo(-1));
        // noChoice above is true when either box's selected index is -1, meaning nothing is
        // chosen. Together with noLabel and noFilePath, it keeps upload disabled until the form is
        // complete.
        final BooleanBinding noLabel = firmwareLabel.textProperty().isEmpty();
        final BooleanBinding noFilePath = filePath.textProperty().isEmpty();
        // Including uploadingFw stops a second upload from starting while one is still running.
        uploadButton.disableProperty().bind(noChoice.or(noLabel).or(noFilePath).or(uploadingFw));
        // Refresh stays disabled while either fetch runs, so a new refresh cannot overlap a
        // pending one.
        refreshCategoriesButton.disableProperty().bind(loadingFwTypes.or(loadingModuleTypes));

        // Create optional file chooser for selecting firmware files
        firmwareFileChooser = new FileChooser();
        // findFirmwareFile uses this chooser, so it has to exist before any button can be clicked.
        firmwareFileChooser.setTitle("Select Firmware File");
        firmwareFileChooser.getExtensionFilters().addAll(
                new ExtensionFilter("Binary Files", "*.bin"),
                new ExtensionFilter("All Files", "*.*"));
        // The relative path "." resolves against the process working directory.
        firmwareFileChooser.setInitialDirectory(new File(".")); // start in local folder

        // Initialize choices
        refreshCategories(null);
    }

    /**
     * Sets the flag directly on the caller's thread, which is the FX thread for every caller here.
     * It then runs the supplier on a pool thread and posts the callback and the flag reset to the
     * FX thread. Platform.runLater runs posted tasks in order, so the callback gets its data
     * before the flag drops.
     */
    private <T> void submitBackgroundTask(
            Supplier<T> fetchDataTask,
            Consumer<T> updateGuiCallback,
            BooleanProperty loadingState) {
        loadingState.setValue(true);
        final Runnable retrieveDataTask = () -> {
            try {
                // run retrieveDataTask on background thread
                final T data = fetchDataTask.get();
                Platform.runLater(() -> updateGuiCallback.accept(data));
            } finally {
                // The finally block clears the flag even when the supplier throws. In that case
                // the callback is skipped.
                Platform.runLater(() -> loadingState.setValue(false));
            }
        };
        executorService.submit(retrieveDataTask);
    }

    private static void showErrorDialog(String message, Exception ex) {
        // For example, an IOException with the message timeout gives "IOException: timeout", and a
        // null message shows as null.
        String details = ex.getClass().getSimpleName() + ": " + ex.getMessage();
        final Alert alert = new Alert(AlertType.ERROR, details, ButtonType.OK);
        alert.setHeaderText(message);
        alert.setTitle("Error");
        alert.show();
    }

    private void setFirmwareTypes(Map<String, Integer> categories) {
        // Called only through submitBackgroundTask on the FX thread, so the id map and the shown
        // items change together, and setAll replaces any earlier entries.
        fwIds = categories;
        firmwareTypeChoiceBox.getItems().setAll(categories.keySet());
    }

    private void setModuleTypes(Map<String, Integer> categories) {
        moduleIds = categories;
        moduleTypeChoiceBox.getItems().setAll(categories.keySet());
    }

}
