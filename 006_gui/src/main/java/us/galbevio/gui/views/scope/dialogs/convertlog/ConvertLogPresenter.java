/*
 * Drives a dialog that converts a log file into MAT or CSV output on a background thread. Each
 * format toggle carries a FileImportRule whose filter tells which ViewMode it accepts and whose
 * fileResolver builds the Converter. The selectedFormat and selectedView bindings expose the
 * current choices to the enable rules and to convertLog. conversionInProgress is the shared flag
 * that locks the buttons and toggle groups while an export runs. initialize must run before
 * convertLog, because the bindings are created there.
 */
package us.galbevio.gui.views.scope.dialogs.convertlog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.lib.ViewMode;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.FileImportRule;
import us.galbevio.gui.lib.FileNames;
import us.galbevio.gui.lib.Converter;
import us.galbevio.gui.lib.CsvConverter;
import us.galbevio.gui.lib.MatConverter;

public class ConvertLogPresenter {

    @FXML
    void initialize() {

        // Init converter config
        {
            // Attach a converter rule to each format toggle
            FxUtil.configureGroup(outputFormat);
            // The rule travels as the toggle's user data, and the selectedFormat binding reads it
            // back from there.
            formatToggleMat.setUserData(new FileImportRule(MatConverter::isSupported, MatConverter::create));
            formatToggleCsv.setUserData(new FileImportRule(CsvConverter::isSupported, CsvConverter::create));

            // This just gets the user data for easier access
            selectedFormat = Bindings.createObjectBinding(
                    () -> {
                        // With no selection, INVALID_CONVERTER is returned, and since its filter
                        // rejects every view, convert stays disabled.
                        Toggle selectedToggle = outputFormat.getSelectedToggle();
                        if (selectedToggle == null || selectedToggle.getUserData() == null) {
                            return INVALID_CONVERTER;
                        } else {
                            return (FileImportRule) selectedToggle.getUserData();
                        }
                    },
                    outputFormat.selectedToggleProperty()
            );
        }

        // Init output view config
        {
            // Configure the available outputs
            FxUtil.configureGroup(outputView);
            viewToggleFull.setUserData(ViewMode.Full);
            viewToggleIO.setUserData(ViewMode.IO);
            viewToggleMobile.setUserData(ViewMode.Mobile);

            // This just gets the user data for easier access
            selectedView = Bindings.createObjectBinding(
                    () -> {
                        Toggle selectedToggle = outputView.getSelectedToggle();
                        if (selectedToggle == null || selectedToggle.getUserData() == null) {
                            // Full is the fallback view when nothing is selected.
                            return ViewMode.Full;
                        } else {
                            return (ViewMode) selectedToggle.getUserData();
                        }
                    },
                    outputView.selectedToggleProperty()
            );

            // Disable all options that are not available for the current converter
            selectedFormat.addListener((InvalidationListener) (o) -> disableUnsupportedViews());
        }

        // Button state
        {
            // Enable convert button only if the selected format supports the selected view
            BooleanBinding onInvalidOutputViewSelected = Bindings.createBooleanBinding(
                    () -> !selectedFormat.get().filter.apply(selectedView.get()),
                    selectedFormat, selectedView);
            // Convert is disabled when the chosen format rejects the chosen view or a conversion
            // is running.
            convertBtn.disableProperty().bind(onInvalidOutputViewSelected.or(conversionInProgress));
            closeBtn.disableProperty().bind(conversionInProgress);
            // Disabling the grandparent of a toggle takes its whole enclosing container, and every
            // toggle in it, out of use.
            formatToggleMat.getParent().getParent().disableProperty().bind(conversionInProgress);
            viewToggleFull.getParent().getParent().disableProperty().bind(conversionInProgress);
        }

        // Progress info
        {
            progressBar.setProgress(0);
            // The bar is hidden while progress is exactly 0, and takes no layout space because
            // managed follows visible; after a run, completion sets it to 1, so it stays shown.
            progressBar.visibleProperty().bind(progressBar.progressProperty().isNotEqualTo(0));
            progressBar.managedProperty().bind(progressBar.visibleProperty());
        }

    }

    /**
     * A placeholder rule whose filter returns false for every view and whose resolver throws
     * IllegalStateException.
     */
    private static final FileImportRule INVALID_CONVERTER = new FileImportRule(
            (c) -> false,
            (c) -> {
                throw new IllegalStateException("Not a valid converter");
            });

    /**
     * Disables each view toggle that the current format's filter rejects, and runs on every
     * selectedFormat invalidation. The cast expects every toggle in outputView to be a
     * ToggleButton.
     */
    private void disableUnsupportedViews() {
        for (Toggle toggle : outputView.getToggles()) {
            ToggleButton btn = (ToggleButton) toggle;
            btn.setDisable(!selectedFormat.get().filter.apply((ViewMode) btn.getUserData()));
        }
    }

    public Button getCloseButton() {
        return closeBtn;
    }

    @FXML
    void convertLog(ActionEvent actionEvent) {
        // The window is captured up front so the completion handler can parent its alerts to it.
        final Window window = getCloseButton().getScene().getWindow();

        // Extension filters for the selected format
        String extension = "";
        List<FileChooser.ExtensionFilter> extensions = new ArrayList<>();
        // If neither format toggle is selected, extension stays empty and only the All Files
        // filter is offered.
        if (formatToggleMat.isSelected()) {
            extensions.add(new FileChooser.ExtensionFilter("MAT Files", "*.mat"));
            extension = ".mat";
        } if (formatToggleCsv.isSelected()) {
            extensions.add(new FileChooser.ExtensionFilter("CSV Files", "*.csv"));
            extension = ".csv";
        }
        extensions.add(new FileChooser.ExtensionFilter("All Files", "*.*"));

        // Choose input file
        File inputFile = new File(logPath);

        // Choose output file
        outputFileChooser.setTitle("Choose output file");
        FxUtil.setInitialDirectory(outputFileChooser, inputFile.getParentFile());
        // Starts in the input file's directory with a name derived from the log path.
        outputFileChooser.setInitialFileName(FileNames.defaultOutputName(logPath));
        outputFileChooser.getExtensionFilters().setAll(extensions);
        File outputFile = outputFileChooser.showSaveDialog(FxUtil.windowOf(actionEvent));
        // Returning here, before the flag is set, leaves every control usable.
        if (outputFile == null) return; // user canceled

        // Start converting
        Converter converter = selectedFormat.get().fileResolver.apply(selectedView.get());
        conversionInProgress.set(true);
        // -1 is ProgressBar's indeterminate value, and any nonzero value also makes the bar
        // visible.
        progressBar.setProgress(-1);

        // Strip the selected extension from the chosen path
        String outputPath = outputFile.getAbsolutePath();
        // The converter receives a base path without the extension, so "/logs/run.mat" becomes
        // "/logs/run". A name typed without the extension is left unchanged.
        if (outputPath.endsWith(extension)) {
            outputPath = outputPath.substring(0, outputPath.length() - extension.length());
        }
        // The lambda needs an effectively final copy of the path.
        final String outputBase = outputPath;

        // Asynchronously convert the file
        CompletableFuture.supplyAsync(() -> {
            try {
                // Runs on supplyAsync's default executor, off the UI thread.
                return converter.export(inputFile, outputBase);
            } catch (IOException e) {
                // Supplier cannot throw checked exceptions, so the IOException is wrapped and
                // reaches the completion handler as ex.
                throw new RuntimeException(e);
            }
        }).whenCompleteAsync((result, ex) -> {
            // The completion handler is dispatched to FxUtil.fxExecutor and shows either the error
            // message or the resulting file.
            if (ex != null) {
                AlertUtil.showError(ex.getMessage(), window);
            } else {
                AlertUtil.showFile(result, window);
            }
            // Both outcomes clear the flag, which re-enables the controls, and mark progress as
            // complete.
            conversionInProgress.set(false);
            progressBar.setProgress(1);
        }, FxUtil.fxExecutor);

    }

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
    private ProgressBar progressBar;
    @FXML
    private Button convertBtn;
    @FXML
    private Button closeBtn;
    /**
     * Set from the absolute path that ConvertLogView stores in its context under the same name.
     */
    @Inject
    String logPath;
    @Inject
    AppProperties properties;

    ObjectBinding<FileImportRule> selectedFormat;
    ObjectBinding<ViewMode> selectedView;
    BooleanProperty conversionInProgress = new SimpleBooleanProperty(false);

    /**
     * A single chooser is reused across conversions, so its title and filters are reset on every
     * call.
     */
    final FileChooser outputFileChooser = new FileChooser();
}
