/*
 * Wires the maps tab view to MapsModel and MapsAppState once its FXML controls are injected. The
 * busy flag disables the tabs and shows a progress pane, the navigation flag controls a
 * click-blocking overlay, and the connection flag sets a stale style on the LED. The active view
 * and the selected tab are kept in sync in both directions. The finished and cancel callbacks
 * installed here define the fixed order Configuration, Registration, Validation, Encoder,
 * Scanning. The root pane is handed to the dialog helper for popups.
 */
package us.galbevio.gui.views.maps;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.shape.Circle;

import javax.inject.Inject;

import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.MapsModel;
import us.galbevio.gui.views.maps.MapsAppState.View;

public class MapsPresenter extends BaseFxmlController {

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    private AnchorPane rootPane;

    @FXML
    private Pane clickDisableOverlay;

    @FXML
    private TabPane tabPane;

    @FXML
    private Pane progressPane;

    @FXML
    private Tab configurationTab;

    @FXML
    private Tab encoderTab;

    @FXML
    private Tab registrationTab;

    @FXML
    private Tab scanningTab;

    @FXML
    private Tab validationTab;

    @FXML
    private Circle connectionLed;

    @Inject
    MapsModel maps;

    @Inject
    MapsAppState state;

    @Inject
    DialogHelper dialogService;

    @Override
    public void initializeFx() {
        // Disable input and show the progress overlay while busy
        tabPane.disableProperty().bind(maps.busy);
        progressPane.visibleProperty().bind(maps.busy);
        // Binding managed along with visible means the hidden pane also takes no layout space; the
        // overlay below does the same.
        progressPane.managedProperty().bind(maps.busy);

        // Block clicks on the tabs unless navigation is enabled
        clickDisableOverlay.visibleProperty().bind(state.enableNavigationProperty().not());
        clickDisableOverlay.managedProperty().bind(clickDisableOverlay.visibleProperty());

        // Connection LED
        FxUtil.runOnChange(() -> {
            // STALE is set while the model is not connected and cleared once it connects.
            connectionLed.pseudoClassStateChanged(MapsCss.STALE, !maps.connected.get());
        }, maps.connected);

        // Selecting a tab here fires the tab listener below, which sets the same view again.
        // Change listeners fire only when the value actually changes, so the round trip stops
        // there.
        state.activeViewProperty().addListener((observable, oldView, newView) -> {
            switch (newView) {
                case Configuration:
                    tabPane.getSelectionModel().select(configurationTab);
                    break;

                case Registration:
                    tabPane.getSelectionModel().select(registrationTab);
                    break;

                case Validation:
                    tabPane.getSelectionModel().select(validationTab);
                    break;

                case Encoder:
                    tabPane.getSelectionModel().select(encoderTab);
                    break;

                case Scanning:
                    tabPane.getSelectionModel().select(scanningTab);
                    break;

            }
            // Move focus to the click disable-overlay if it is visible
            (clickDisableOverlay.isVisible() ? clickDisableOverlay : tabPane).requestFocus();
        });

        // Any other tab, or no selected tab, leaves the active view unchanged.
        tabPane.getSelectionModel().selectedItemProperty().addListener((obs, oldTab, newTab) -> {

            // Keep the active view in sync with the selected tab
            if (newTab == configurationTab) {
                state.setActiveView(View.Configuration);
                return;
            }

            if (newTab == registrationTab) {
                state.setActiveView(View.Registration);
                return;
            }

            if (newTab == validationTab) {
                state.setActiveView(View.Validation);
                return;
            }

            if (newTab == encoderTab) {
                state.setActiveView(View.Encoder);
                return;
            }

            if (newTab == scanningTab) {
                state.setActiveView(View.Scanning);
                return;
            }

        });

        // Advance to the next view when a view is finished
        state.setOnViewFinished((view) -> {
            // Each view advances to the next in a fixed order. Scanning maps to itself, which
            // fires no change event because the value is unchanged.
            switch (view) {
                case Configuration:
                    state.setActiveView(View.Registration);
                    break;
                case Registration:
                    state.setActiveView(View.Validation);
                    break;
                case Validation:
                    state.setActiveView(View.Encoder);
                    break;
                case Encoder:
                    state.setActiveView(View.Scanning);
                    break;
                case Scanning:
                    // noop
                    state.setActiveView(View.Scanning);
                    break;
            }
        });

        // Go back to the previous view on cancel
        state.setOnViewCancel((view) -> {
            // Mirrors the finished order in reverse. Configuration maps to itself, so cancelling
            // on the first view does nothing.
            switch (view) {
                case Configuration:
                    state.setActiveView(View.Configuration);
                    break;
                case Registration:
                    state.setActiveView(View.Configuration);
                    break;
                case Validation:
                    state.setActiveView(View.Registration);
                    break;
                case Encoder:
                    state.setActiveView(View.Validation);
                    break;
                case Scanning:
                    state.setActiveView(View.Encoder);
                    break;
            }
        });

        // Use the root of this view for any popup dialogs
        dialogService.root = rootPane;

    }

}
