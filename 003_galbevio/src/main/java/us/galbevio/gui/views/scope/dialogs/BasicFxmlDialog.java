package us.galbevio.gui.views.scope.dialogs;

import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;

import javax.inject.Inject;

import lombok.Getter;

import us.galbevio.gui.controls.HBlock;
import us.galbevio.gui.lib.aym;
import us.galbevio.gui.lib.azt;
import us.galbevio.gui.lib.azu;
import us.galbevio.gui.lib.bgv;

/**
 * The dialog is its own root node, which is why getRoot returns this.
 */
public class BasicFxmlDialog extends HBlock implements azu<BasicFxmlDialog> {

    public BasicFxmlDialog(String fxmlName) {
        // Loads the named FXML with this instance as the target, filling closeButton before the
        // constructor returns.
        bgv.a(this, fxmlName);
    }

    @Override
    public Parent getRoot(){
        return this;
    }

    @Getter
    @FXML
    public Button closeButton;

    @Inject
    public aym properties;

    @Inject
    private azt dialogService;

}
