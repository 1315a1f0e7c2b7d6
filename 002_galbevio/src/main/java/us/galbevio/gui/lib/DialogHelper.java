package us.galbevio.gui.lib;

import com.jfoenix.controls.JFXDialog;
import com.jfoenix.controls.JFXDialogLayout;
import com.jfoenix.controls.events.JFXDialogEvent;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;

public class DialogHelper {

    /**
     * Must be set before showDialog, because the holder is added to and removed from this pane.
     */
    public AnchorPane root = null; // set this
    /**
     * One holder is reused, so overlapping dialogs share a single holder node.
     */
    private StackPane dialogHolder = new StackPane(); // holder for the dialog
    private static EventHandler<ActionEvent> NO_OP = event -> {
    };

    /**
     * Shows a dialog with the given content and lets the button that opened it close it again
     */
    public final JFXDialog showDialog(Parent content, Button activationControl) {

        // set up contents
        JFXDialogLayout jfxContent = new JFXDialogLayout();
        jfxContent.setBody(content);

        // The last argument makes the dialog overlay close on click.
        JFXDialog dialog = new JFXDialog(dialogHolder, jfxContent, JFXDialog.DialogTransition.CENTER, true);
        dialog.setOnDialogClosed(event -> onDialogClosed(event));

        // hook up action of button that opened it
        activationControl.setOnAction(event -> {
            dialog.close();
            // Resets to a no-op so a later click doesn't close an already closed dialog. The
            // button's original handler is not restored.
            activationControl.setOnAction(NO_OP);
        });

        // add to root
        if (!root.getChildren().contains(dialogHolder)) {
            root.getChildren().add(dialogHolder);
        }
        FxUtils.anchorFill(dialogHolder);

        // show the dialog
        dialog.show();
        return dialog;

    }

    /**
     * Shows the view's root as a dialog that its close button closes.
     */
    public final <V extends DialogView<?>> V show(V view) {
        showDialog(view.getRoot(), view.getCloseButton());
        return view;
    }

    // removes the dialog holder once the dialog is closed
    private void onDialogClosed(JFXDialogEvent event) {
        // removeAll takes out every copy, even if the holder was added twice.
        root.getChildren().removeAll(dialogHolder); // remove dialog
    }

}
