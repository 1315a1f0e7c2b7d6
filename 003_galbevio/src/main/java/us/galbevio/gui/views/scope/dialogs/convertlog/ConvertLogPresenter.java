/*
 * Drives a dialog that converts one log file into another format. Two toggle groups pick an output
 * format and a view, and bindings derive the selected format's handlers and view from them. The
 * Convert button stays disabled while that pair is not accepted. convertLog asks for an output
 * path, gets a converter from the format for the chosen view and runs it on a background thread; a
 * completion stage then reports the outcome and resets the progress state. conversionInProgress is
 * the shared flag that locks the buttons and toggle panels for the whole run, and initialize must
 * run first because convertLog reads both bindings.
 */
package us.galbevio.gui.views.scope.dialogs.convertlog;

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
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.lib.aeh;
import us.galbevio.gui.lib.ReportWriter;
import us.galbevio.gui.lib.ViewWriter;
import us.galbevio.gui.lib.FeedbackType;
import us.galbevio.gui.lib.ayh;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ItemFileHandlers;
import us.galbevio.gui.lib.FileNames;

public class ConvertLogPresenter {

    // Ui
    @FXML private ToggleButton formatToggleMat;
    @FXML private ToggleGroup outputFormat;

    @FXML private ToggleButton formatToggleCsv;
    @FXML private ToggleButton viewToggleFull;
    @FXML private ToggleGroup outputView;

    @FXML private ToggleButton viewToggleIO;

    @FXML private ToggleButton viewToggleMobile;
    @FXML private ProgressBar progressBar;

    @FXML private Button convertBtn;

    @FXML private Button closeBtn;

    /**
     * Fallback used when no format toggle, or one without user data, is selected; its first
     * function returns false for any input and its second throws IllegalStateException.
     */
    private static final ItemFileHandlers INVALID_CONVERTER =
            new ItemFileHandlers(s -> false, s -> {
                throw new IllegalStateException("Not a valid converter");
            });

    @Inject
    String logPath;

    @Inject
    ayh properties;

    /**
     * Recomputed whenever outputFormat's selected toggle changes, and never null because
     * obdConverters falls back to INVALID_CONVERTER.
     */
    ObjectBinding<ItemFileHandlers> selectedFormat;
    /**
     * Never null; an empty selection falls back to FeedbackType.Full.
     */
    ObjectBinding<FeedbackType> selectedView;

    @FXML
    void initialize() {
        // Format buttons
        FxUtils.a(outputFormat);
        // Each format toggle carries its handler pair as user data, which obdConverters reads
        // back.
        formatToggleMat.setUserData(new ItemFileHandlers(
                ViewWriter::a_3,
                ViewWriter::a));
        formatToggleCsv.setUserData(new ItemFileHandlers(
                ReportWriter::a_2,
                ReportWriter::a));
        selectedFormat = obdConverters(outputFormat);

        // View buttons
        FxUtils.a(outputView);
        // Each view toggle carries its FeedbackType as user data, read back by obdView.
        viewToggleFull.setUserData(FeedbackType.Full);
        viewToggleIO.setUserData(FeedbackType.IO);
        viewToggleMobile.setUserData(FeedbackType.Mobile);
        selectedView = obdView(outputView);

        // This is an invalidation listener; the selectedFormat.get() call inside
        // disableUnsupportedViews revalidates the binding, which later changes need in order to
        // fire it again. It does not run here, so the view toggles keep their initial disable
        // state until the format first changes.
        selectedFormat.addListener(s -> disableUnsupportedViews()); // Disable views the selected format can't handle

        // True when the selected format's h check rejects the selected view. This also covers a
        // view that stays selected after disableUnsupportedViews greys it out, since disabling a
        // toggle does not deselect it.
        BooleanBinding illegalConfiguration = Bindings.createBooleanBinding(
                () -> !selectedFormat.get().h.apply(selectedView.get()), selectedFormat, selectedView);

        // Disabled while the configuration is invalid or a conversion is running
        convertBtn.disableProperty().bind(illegalConfiguration.or(conversionInProgress));
        closeBtn.disableProperty().bind(conversionInProgress); // Exit disabled during conversion
        // Disables the grandparent node of the first toggle of each group, not just the single
        // toggle.
        formatToggleMat.getParent().getParent().disableProperty().bind(conversionInProgress); // Disable during conversion
        viewToggleFull.getParent().getParent().disableProperty().bind(conversionInProgress); // Disable during conversion

        // Progress animation
        progressBar.setProgress(0);
        // Hidden while progress is exactly 0. INDETERMINATE_PROGRESS during a run and 1 afterwards
        // both show it, so the bar stays full after the first conversion; managed follows visible
        // so a hidden bar takes no layout space.
        progressBar.visibleProperty().bind(progressBar.progressProperty().isNotEqualTo(0));
        progressBar.managedProperty().bind(progressBar.visibleProperty());

    }

    /**
     * Disables each view toggle whose FeedbackType the current format's h check rejects, and
     * re-enables the rest.
     */
    private void disableUnsupportedViews() {
        for (Toggle toggle : outputView.getToggles()) {
            ((ToggleButton) toggle).setDisable(!selectedFormat.get().h.apply((FeedbackType) toggle.getUserData()));
        }
    }


    private static ObjectBinding<ItemFileHandlers> obdConverters(ToggleGroup formatGroup) {
        return Bindings.createObjectBinding(() -> {
            Toggle formatToggle;
            if ((formatToggle = formatGroup.getSelectedToggle()) == null || formatToggle.getUserData() == null) {
                return INVALID_CONVERTER;
            }
            return ((ItemFileHandlers) formatToggle.getUserData());
        }, formatGroup.selectedToggleProperty());
    }

    private static ObjectBinding<FeedbackType> obdView(ToggleGroup formatGroup) {
        return Bindings.createObjectBinding(() -> {
            Toggle formatToggle;
            if ((formatToggle = formatGroup.getSelectedToggle()) == null || formatToggle.getUserData() == null) {
                return FeedbackType.Full;
            }
            return ((FeedbackType) formatToggle.getUserData());

        }, formatGroup.selectedToggleProperty());
    }

    /**
     * Set true when a conversion starts and false in its completion handler; bound to the disable
     * state of the buttons and toggle panels.
     */
    BooleanProperty conversionInProgress = new SimpleBooleanProperty(false);

    public Button getCloseButton() {return closeBtn; }

    /**
     * Kept as a field so the same chooser is reused across conversions.
     */
    final FileChooser outputFileChooser = new FileChooser();

    @FXML
    void convertLog(ActionEvent event) {
        // Window for showing errors
        Window window = getCloseButton().getScene().getWindow();

        // Get the output file name
        List<FileChooser.ExtensionFilter> filters = new ArrayList<>();
        String extension = "";
        // Both toggles share outputFormat, so at most one of these blocks runs; the extension
        // chosen here is stripped from the output path later.
        if (formatToggleMat.isSelected()) {
            filters.add(new FileChooser.ExtensionFilter("MAT Files", "*.mat"));
            extension = ".mat";
        }
        if (formatToggleCsv.isSelected()) {
            filters.add(new FileChooser.ExtensionFilter("CSV Files", "*.csv"));
            extension = ".csv";
        }
        filters.add(new FileChooser.ExtensionFilter("All Files", "*.*"));

        File logFile = new File(logPath);
        outputFileChooser.setTitle("Choose output file");
        FxUtils.a(outputFileChooser, logFile.getParentFile());
        outputFileChooser.setInitialFileName(FileNames.a(logPath));
        outputFileChooser.getExtensionFilters().setAll(filters);

        File outputInputFile = outputFileChooser.showSaveDialog(FxUtils.a(event));
        // A null result means the save dialog was cancelled, so nothing is started and the
        // controls stay enabled.
        if (outputInputFile == null) {
            return;
        }

        // Get converter
        aeh converter = selectedFormat.get().i.apply(selectedView.get());

        // Start processing data off the FX thread
        conversionInProgress.setValue(true);
        progressBar.setProgress(ProgressBar.INDETERMINATE_PROGRESS);

        // Strips the format extension before the path goes to the converter, e.g. "/data/run1.mat"
        // becomes "/data/run1"; a path without that ending is passed on unchanged.
        String outputPath = outputInputFile.getAbsolutePath();
        if (outputPath.endsWith(extension))
            outputPath = outputPath.substring(0, outputPath.length() - extension.length());
        final String finalOutputPath = outputPath;

        // Convert data
        CompletableFuture.supplyAsync(() -> {
            // IOException is wrapped in an unchecked exception so the supplier can throw it; it
            // then reaches the completion handler as ex.
            try {
                return (File) converter.a(logFile, finalOutputPath);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }).whenCompleteAsync((f, ex) -> {

            // Either branch is followed by clearing the flag and filling the bar, which re-enables
            // the controls.
            if (ex != null)
                Alerts.a(ex.getMessage(), window);
            else
                Alerts.a(f, window);

            // Done
            conversionInProgress.setValue(false);
            progressBar.setProgress(1);
        }, FxUtils.c);

    }

}
