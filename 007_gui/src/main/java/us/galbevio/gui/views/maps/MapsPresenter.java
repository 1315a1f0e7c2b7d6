/*
 * Wires the maps tab pane to the shared MapsAppState and the communication service. The active
 * View and the selected tab mirror each other through two listeners. The next and previous
 * callbacks installed here move the View along the fixed order Configuration, Registration,
 * Validation, Encoder, Scanning. While the service is loading, the tabs are disabled and a
 * progress pane is shown. An overlay blocks direct tab clicks unless navigation is enabled.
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

import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.FxUtils;

public class MapsPresenter extends FxController {

    /**
     * Connection to the Maps server
     */
    @Inject
    MapsCommunicationService maps;

    /**
     * Application state shared between views
     */
    @Inject
    MapsAppState state;

    /**
     * Modal overlay
     */
    @Inject
    DialogHelper dialogService;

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


    @Override
    public void initializeFx() {

        // Disable buttons while requesting data from the server
        // Display a waiting indicator
        tabPane.disableProperty().bind(maps.loading);
        // Managed follows loading so that the pane takes no layout space while it is hidden.
        progressPane.visibleProperty().bind(maps.loading);
        progressPane.managedProperty().bind(maps.loading);

        // Disable clicks if user has to press next to go onto the next page
        clickDisableOverlay.visibleProperty().bind(state.enableNavigationProperty().not());
        // Tying managed to visible keeps the hidden overlay out of layout, which lets clicks reach
        // the tabs when enableNavigation is true.
        clickDisableOverlay.managedProperty().bind(clickDisableOverlay.visibleProperty());

        // Mark the connection led as stale while not connected
        FxUtils.runOnChange(() -> connectionLed.pseudoClassStateChanged(MapsCss.STALE, !maps.connected.get()), maps.connected);

        // Select the tab that matches the active view
        state.activeViewProperty().addListener((o, oldValue, newValue) -> {
            // Selecting a tab fires the tab listener below, which sets the same View again; an
            // equal value raises no change event, so the two listeners do not loop.
            switch (newValue) {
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
            ((clickDisableOverlay.isVisible()) ? clickDisableOverlay : tabPane).requestFocus();
        });

        // Trigger state changes when navigating with the ui
        tabPane.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // A tab that matches none of these leaves the active View as it is.
            if (newValue == configurationTab)
                state.setActiveView(MapsAppState.View.Configuration);
            else if (newValue == registrationTab)
                state.setActiveView(MapsAppState.View.Registration);
            else if (newValue == validationTab)
                state.setActiveView(MapsAppState.View.Validation);
            else if (newValue == encoderTab)
                state.setActiveView(MapsAppState.View.Encoder);
            else if (newValue == scanningTab)
                state.setActiveView(MapsAppState.View.Scanning);
        });

        // Handle next clicks
        state.setOnViewFinished( view -> {
            switch (view) {
                case Configuration: state.setActiveView(MapsAppState.View.Registration); break;
                case Registration: state.setActiveView(MapsAppState.View.Validation); break;
                case Validation: state.setActiveView(MapsAppState.View.Encoder); break;
                case Encoder: state.setActiveView(MapsAppState.View.Scanning); break;
                // Scanning is the last step, so next keeps it on Scanning.
                case Scanning: state.setActiveView(MapsAppState.View.Scanning); break;
            }
        });

        // Handle previous clicks
        state.setOnViewCancel( view -> {
            switch (view) {
                // Configuration is the first step, so previous stays there.
                case Configuration: state.setActiveView(MapsAppState.View.Configuration); break;
                case Registration: state.setActiveView(MapsAppState.View.Configuration); break;
                case Validation: state.setActiveView(MapsAppState.View.Registration); break;
                case Encoder: state.setActiveView(MapsAppState.View.Validation); break;
                case Scanning: state.setActiveView(MapsAppState.View.Encoder); break;
            }
        });

        // Set the dialog service target parent
        dialogService.root = rootPane;
    }

}
