/*
 * Each handler passes a fixed web address to the injected DocumentViewer. Neither reads its event,
 * and both rely on the viewer being injected before the FXML actions fire.
 */
package us.galbevio.gui.views.scope.components;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import javax.inject.Inject;

import us.galbevio.gui.lib.DocumentViewer;

/**
 * Welcome pane handlers that open external pages through the injected DocumentViewer.
 */
public class WelcomeController {

    @Inject
    DocumentViewer webViewer;

    @FXML
    public void openDocumentationInBrowser(ActionEvent event) {
        webViewer.showDocument("http://docs.vendor.example");
    }

    @FXML
    public void openIssueTrackerInBrowser(ActionEvent event) {
        webViewer.showDocument("https://github.com/example-org/feedback/issues");
    }

}
