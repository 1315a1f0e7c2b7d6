/*
 * Converts the log file at the injected path into a chosen format (MAT or CSV) and view (Full, IO
 * or Mobile). Each toggle carries its choice as user data, and two bindings turn the current
 * selection into a handler pair and a FeedbackType. When the format changes, views that format
 * does not support are disabled, and the convert button stays disabled while the chosen view is
 * unsupported or a conversion is running. convertLog asks for an output file and removes the
 * format's extension from its path. It then runs the generator off the UI thread and reports the
 * result through fxExecutor, clearing the in-progress flag whether the conversion succeeded or
 * failed.
 */
package us.galbevio.gui.views.scope.dialogs.convertlog;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXProgressBar;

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

import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.FeedbackType;
import us.galbevio.gui.lib.FileNames;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ItemFileHandlers;
import us.galbevio.gui.lib.ReportGenerator;
import us.galbevio.gui.lib.ReportWriter;
import us.galbevio.gui.lib.ViewWriter;
import us.galbevio.gui.lib.Alerts;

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

    @Inject
    String logPath;

    @Inject
    AppSettings properties;

    /**
     * Falls back to INVALID_CONVERTER when no toggle or no user data is selected.
     */
    ObjectBinding<ItemFileHandlers> selectedFormat;
    /**
     * Falls back to Full when nothing is selected.
     */
    ObjectBinding<FeedbackType> selectedView;
    /**
     * Locks the buttons and option groups for as long as a conversion runs.
     */
    BooleanProperty conversionInProgress = new SimpleBooleanProperty(false);

    /**
     * One chooser per dialog; each conversion resets its title, directory, name and filters.
     */
    final FileChooser outputFileChooser = new FileChooser();


    @FXML
    void initialize() {

        FxUtils.keepToggleSelected(outputFormat);
        // Each format carries a support test (matcher) and a generator factory (fileMapper).
        formatToggleMat.setUserData(new ItemFileHandlers(ViewWriter::supports, ViewWriter::create));
        formatToggleCsv.setUserData(new ItemFileHandlers(ReportWriter::supports, ReportWriter::forView));
        selectedFormat = Bindings.createObjectBinding(() -> {
            final Toggle selectedToggle = outputFormat.getSelectedToggle();
            if (selectedToggle == null || selectedToggle.getUserData() == null) {
                return INVALID_CONVERTER;
            }
            return (ItemFileHandlers) selectedToggle.getUserData();
        }, outputFormat.selectedToggleProperty());

        FxUtils.keepToggleSelected(outputView);
        viewToggleFull.setUserData(FeedbackType.Full);
        viewToggleIO.setUserData(FeedbackType.IO);
        viewToggleMobile.setUserData(FeedbackType.Mobile);
        selectedView = Bindings.createObjectBinding(() -> {
            final Toggle selectedToggle = outputView.getSelectedToggle();
            if (selectedToggle == null || selectedToggle.getUserData() == null) {
                return FeedbackType.Full;
            }
            return (FeedbackType) selectedToggle.getUserData();
        }, outputView.selectedToggleProperty());

        // Each format change re-checks which view toggles stay enabled.
        selectedFormat.addListener((InvalidationListener) observable -> {
            disableUnsupportedViews();
        });
        // Once for the format the dialog opens with; reading the binding also lets it report the
        // next change.
        disableUnsupportedViews();

        // True when the selected view is disabled for the current format; it depends on both
        // bindings, so it is recomputed after a format or view change.
        final BooleanBinding selectionInvalid = Bindings.createBooleanBinding(() -> {
            final ToggleButton selected = (ToggleButton) outputView.getSelectedToggle();
            return selected.isDisabled();
        }, selectedFormat, selectedView);
        convertBtn.disableProperty().bind(selectionInvalid.or(conversionInProgress));
        closeBtn.disableProperty().bind(conversionInProgress);
        // Disables the whole format and view groups (each toggle's grandparent node) during
        // conversion.
        formatToggleMat.getParent().getParent().disableProperty().bind(conversionInProgress);
        viewToggleFull.getParent().getParent().disableProperty().bind(conversionInProgress);

        progressBar.setProgress(0);
        // Hidden at 0 when the dialog opens, visible while indeterminate (-1) during conversion
        // and full (1) afterwards; managed follows visible, so the hidden bar takes no layout
        // space.
        progressBar.visibleProperty().bind(progressBar.progressProperty().isNotEqualTo(0));
        progressBar.managedProperty().bind(progressBar.visibleProperty());

    }


    /**
     * Supports no view, so with it every view toggle disables and convert stays off; its factory
     * throws if it is ever reached.
     */
    private static final ItemFileHandlers INVALID_CONVERTER = new ItemFileHandlers(
            view -> false,
            view -> {
                throw new IllegalStateException("Not a valid converter");
            });

    /**
     * Disables each view toggle whose FeedbackType the selected format's matcher rejects.
     */
    private void disableUnsupportedViews() {
        for (Toggle toggle : outputView.getToggles()) {
            ((ToggleButton) toggle).setDisable(!selectedFormat.get().matcher.apply((FeedbackType) toggle.getUserData()));
        }
    }

    public Button getCloseButton() {
        return closeBtn;
    }

    @FXML
    void convertLog(ActionEvent event) {
        // Captured now, while still on the UI thread, for the alerts shown after the background
        // work.
        final Window window = getCloseButton().getScene().getWindow();

        // Set up FileChooser
        List<FileChooser.ExtensionFilter> filters = new ArrayList<>();
        String extension = "";
        if (formatToggleMat.isSelected()) {
            filters.add(new FileChooser.ExtensionFilter("MAT Files", "*.mat"));
            extension = ".mat"; // expects a dot
        }
        if (formatToggleCsv.isSelected()) {
            filters.add(new FileChooser.ExtensionFilter("CSV Files", "*.csv"));
            extension = ".csv"; // expects a dot
        }
        // The catch-all filter always comes after the format filter.
        filters.add(new FileChooser.ExtensionFilter("All Files", "*.*"));

        final File input = new File(logPath);

        // Prompt user
        outputFileChooser.setTitle("Choose output file");
        outputFileChooser.setInitialDirectory(input.getParentFile());
        outputFileChooser.setInitialFileName(FileNames.nameOf(logPath));
        outputFileChooser.getExtensionFilters().setAll(filters);
        final File out = outputFileChooser.showSaveDialog(FxUtils.getEventWindow(event));

        // Canceled?
        if (out == null) {
            return;
        }

        // Convert the input
        final ReportGenerator converter = selectedFormat.get().fileMapper.apply(selectedView.get());
        conversionInProgress.setValue(true);
        progressBar.setProgress(ProgressBar.INDETERMINATE_PROGRESS);

        // Ensure correct file extension
        final String targetExtension = extension;
        String outputString = out.getAbsolutePath();
        // For example, choosing /data/run.csv with CSV selected passes /data/run to the generator,
        // while /data/run.txt is passed unchanged.
        if (outputString.endsWith(targetExtension)) {
            outputString = outputString.substring(0, outputString.length() - targetExtension.length());
        }
        final String unformattedOutput = outputString;
        // With no executor given, generation runs on the common ForkJoin pool; the IOException is
        // wrapped because a Supplier cannot throw checked exceptions.
        CompletableFuture.supplyAsync(() -> {
            try {
                return (File) converter.generate(input, unformattedOutput);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }).whenCompleteAsync((file, ex) -> {
            if (ex != null) {
                Alerts.showError(ex.getMessage(), window);
            } else {
                Alerts.showFinishedFile(file, window);
            }
            conversionInProgress.setValue(false);
            progressBar.setProgress(1);
        }, FxUtils.fxExecutor);
    }

}
