/*
 * Handles the welcome view's two buttons, each opening a fixed web page through the injected
 * WebViewer.
 */
package us.galbevio.gui.views.scope.components;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import javax.inject.Inject;

import us.galbevio.gui.lib.WebViewer;

public class WelcomeController {

    @FXML
    public void openDocumentationInBrowser(ActionEvent event) {
        webViewer.showDocument("https://docs.vendor.example");
    }

    @FXML
    public void openIssueTrackerInBrowser(ActionEvent event) {
        webViewer.showDocument("https://issues.vendor.example/feedback/issues");
    }

    @Inject WebViewer webViewer;

}
