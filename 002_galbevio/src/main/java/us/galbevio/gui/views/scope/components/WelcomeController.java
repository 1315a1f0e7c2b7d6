package us.galbevio.gui.views.scope.components;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import javax.inject.Inject;

import us.galbevio.gui.lib.WebViewer;

/**
 * Welcome pane handlers that open external pages through the injected WebViewer.
 */
public class WelcomeController {

    @Inject
    WebViewer webViewer;

    @FXML
    public void openDocumentationInBrowser(ActionEvent event) {
        // Opens the product documentation in the system browser.
        webViewer.showDocument("http://docs.vendor.example");
    }

    @FXML
    public void openIssueTrackerInBrowser(ActionEvent event) {
        // Opens the public issue tracker for feedback.
        webViewer.showDocument("https://github.com/example-org/feedback/issues");
    }

}
