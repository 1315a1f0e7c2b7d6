/*
 * A dialog that is its own HBlock root: the constructor loads the named FXML into this instance
 * and getRoot returns the same object. Whatever the FXML defines is therefore exactly what the
 * Viewable exposes.
 */
package us.galbevio.gui.views.scope.dialogs;

import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;

import javax.inject.Inject;

import lombok.Getter;

import us.galbevio.gui.controls.HBlock;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.FxmlUtils;
import us.galbevio.gui.lib.PreferenceStore;
import us.galbevio.gui.lib.Viewable;

public class BasicFxmlDialog extends HBlock implements Viewable<BasicFxmlDialog> {

    public BasicFxmlDialog(String fxmlName) {
        FxmlUtils.loadFxmlIntoRoot(this, fxmlName);
    }

    @Override
    public Parent getRoot(){
        return this;
    }

    @Getter
    @FXML
    public Button closeButton;

    @Inject
    public PreferenceStore properties;

    @Inject
    private DialogHelper dialogService;

}
