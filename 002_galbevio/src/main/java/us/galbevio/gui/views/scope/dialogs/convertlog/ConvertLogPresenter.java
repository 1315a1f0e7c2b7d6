/*
 * Runs the log conversion dialog. Two toggle groups choose an output format and a view, and
 * bindings resolve their user data into a FileHandlers pair and an ExportView. The format's
 * validator decides which views are enabled and whether Convert is enabled. convertLog asks for an
 * output file, strips the format extension from the name, and runs the format's generator on a
 * background thread. It then reports the result and clears the in-progress flag on the UI
 * executor. While a conversion runs, that flag locks the option groups and both buttons.
 */
package us.galbevio.gui.views.scope.dialogs.convertlog;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.lib.ExportView;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.FileHandlers;
import us.galbevio.gui.lib.PathUtils;
import us.galbevio.gui.lib.FileGenerator;
import us.galbevio.gui.lib.CsvExporter;
import us.galbevio.gui.lib.ViewExporter;

public class ConvertLogPresenter {

    @FXML
    private ToggleButton formatToggleMat;
    @FXML
    private ToggleGroup outputFormat;
    @FXML
    private ToggleButton formatToggleCsv;
    @FXML
    private ToggleButton viewToggleFull;
    @FXML
    private ToggleGroup outputView;
    @FXML
    private ToggleButton viewToggleIO;
    @FXML
    private ToggleButton viewToggleMobile;
    @FXML
    private JFXProgressBar progressBar;
    @FXML
    private JFXButton convertBtn;
    @FXML
    private JFXButton closeBtn;

    /**
     * Fallback used when no format toggle carries a handler. Its validator rejects every view, so
     * Convert stays disabled, and its generator throws if it is ever reached.
     */
    private static final FileHandlers INVALID_CONVERTER = new FileHandlers(
            (view) -> false,
            (view) -> {
                throw new IllegalStateException("Not a valid converter");
            });

    /**
     * Path of the log to convert; its parent directory and base name seed the save dialog.
     */
    @Inject
    String logPath;
    @Inject
    AppProperties properties;

    // Properties
    ObjectBinding<FileHandlers> selectedFormat;
    ObjectBinding<ExportView> selectedView;
    BooleanProperty conversionInProgress = new SimpleBooleanProperty(false);
    /**
     * A single chooser instance is reused; its title, start folder, name and filters are reset on
     * each convertLog call.
     */
    final FileChooser outputFileChooser = new FileChooser();

    @FXML
    void initialize() {

        // Keep selection on one toggle
        FxUtils.keepToggleSelected(outputFormat);

        // Assign supported converter implementations
        formatToggleMat.setUserData(new FileHandlers(ViewExporter::isSupported, ViewExporter::create));
        formatToggleCsv.setUserData(new FileHandlers(CsvExporter::isSupported, CsvExporter::create));
        // Yields the selected toggle's handler pair, or INVALID_CONVERTER when nothing is selected
        // or the toggle has no user data.
        selectedFormat = Bindings.createObjectBinding(() -> {
            Toggle v = outputFormat.getSelectedToggle();
            if (v != null && v.getUserData() != null) {
                return (FileHandlers) v.getUserData();
            } else {
                return INVALID_CONVERTER;
            }
        }, outputFormat.selectedToggleProperty());

        // Keep selection on one toggle
        FxUtils.keepToggleSelected(outputView);

        // Assign supported view groups
        viewToggleFull.setUserData(ExportView.Full);
        viewToggleIO.setUserData(ExportView.IO);
        viewToggleMobile.setUserData(ExportView.Mobile);
        // Falls back to the full view when no view toggle is selected.
        selectedView = Bindings.createObjectBinding(() -> {
            Toggle v = outputView.getSelectedToggle();
            if (v != null && v.getUserData() != null) {
                return (ExportView) v.getUserData();
            } else {
                return ExportView.Full;
            }
        }, outputView.selectedToggleProperty());

        // init disabled property of unsupported views
        selectedFormat.addListener(i -> disableUnsupportedViews());

        // Button states
        BooleanBinding invalidSettings = Bindings.createBooleanBinding(() -> {
            return !selectedFormat.get().validator.apply(selectedView.get());
        }, selectedFormat, selectedView);
        // Convert is disabled when the format rejects the chosen view or a conversion is running.
        // Close is disabled only while a conversion runs.
        convertBtn.disableProperty().bind(invalidSettings.or(conversionInProgress));
        closeBtn.disableProperty().bind(conversionInProgress);

        // disable options need to be disabled in parent
        formatToggleMat.getParent().getParent().disableProperty().bind(conversionInProgress);
        // The container two levels above each group is disabled, so whole option sections lock
        // during conversion.
        viewToggleFull.getParent().getParent().disableProperty().bind(conversionInProgress);

        // Progress ui
        progressBar.setProgress(0);
        // A progress of 0 hides the bar and collapses its space. -1 during conversion shows it as
        // indeterminate, and 1 on completion leaves it shown and full.
        progressBar.visibleProperty().bind(progressBar.progressProperty().isNotEqualTo(0));
        progressBar.managedProperty().bind(progressBar.visibleProperty());

    }

    /**
     * Called when selectedFormat is invalidated. Calling get() here revalidates the binding, so
     * the listener keeps firing on later changes. Every toggle in the view group must be a
     * ToggleButton carrying an ExportView, or these casts fail.
     */
    private void disableUnsupportedViews() {
        for (Toggle view : outputView.getToggles()) {
            ((ToggleButton) view).setDisable(!selectedFormat.get().validator.apply((ExportView) view.getUserData()));
        }
    }

    public Button getCloseButton() {
        return closeBtn;
    }

    @FXML
    void convertLog(ActionEvent e) {

        // Used to notify the user that we are finished
        Window window = getCloseButton().getScene().getWindow();

        // Get valid extension filters
        List<FileChooser.ExtensionFilter> filters = new ArrayList<>();
        String supportedFileExtension = "";
        if (formatToggleMat.isSelected()) {
            filters.add(new FileChooser.ExtensionFilter("MAT Files", "*.mat"));
            supportedFileExtension = ".mat";
        }
        if (formatToggleCsv.isSelected()) {
            filters.add(new FileChooser.ExtensionFilter("CSV Files", "*.csv"));
            supportedFileExtension = ".csv";
        }
        filters.add(new FileChooser.ExtensionFilter("All Files", "*.*"));

        File logFile = new File(logPath);
        outputFileChooser.setTitle("Choose output file");
        outputFileChooser.setInitialDirectory(logFile.getParentFile());
        outputFileChooser.setInitialFileName(PathUtils.getBaseName(logPath));
        outputFileChooser.getExtensionFilters().setAll(filters);

        // Get a valid file
        File out = outputFileChooser.showSaveDialog(FxUtils.getEventWindow(e));
        // A cancelled save dialog returns before the in-progress flag is set, so the dialog stays
        // unlocked.
        if (out == null) {
            return;
        }

        // The generator is built on the UI thread from the current format and view, before the
        // background work starts.
        FileGenerator converter = selectedFormat.get().fileReader.apply(selectedView.get());

        conversionInProgress.setValue(true);
        progressBar.setProgress(-1);

        // clean up file extension
        String outName = out.getAbsolutePath();
        // For example, with CSV selected, /data/run.csv becomes /data/run, and the generator
        // receives that name without its extension. A name that does not end in .csv is passed on
        // unchanged.
        if (outName.endsWith(supportedFileExtension)) {
            outName = outName.substring(0, outName.length() - supportedFileExtension.length());
        }
        final String preferredName = outName;

        // Try to create file
        CompletableFuture.supplyAsync(() -> {
            try {
                return converter.generate(logFile, preferredName);
            } catch (IOException ioException) {
                throw new RuntimeException(ioException);
            }
        }).whenCompleteAsync((file, ex) -> {

            // Notify user
            if (ex != null) {
                RingCounter.showError(ex.getMessage(), window);
            } else {
                RingCounter.showFinishedFile(file, window);
            }
            // Cleared on both paths, so the dialog unlocks after a success or a failure.
            conversionInProgress.setValue(false);
            progressBar.setProgress(1);

        }, FxUtils.uiExecutor);

    }

}
