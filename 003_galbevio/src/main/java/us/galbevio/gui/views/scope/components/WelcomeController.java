/*
 * Handles two FXML button actions, each asking the injected webViewer to show a fixed document
 * address.
 */
package us.galbevio.gui.views.scope.components;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import javax.inject.Inject;

import us.galbevio.gui.lib.bhl;

public class WelcomeController {

    @Inject
    bhl webViewer;

    @FXML
    public void openDocumentationInBrowser(ActionEvent event){
        webViewer.showDocument("https://docs.vendor.example");
    }

    @FXML
    public void openIssueTrackerInBrowser(ActionEvent event){
        webViewer.showDocument("https://issues.vendor.example/feedback/issues");
    }

}
