package us.galbevio.gui.lib;

import java.util.function.Consumer;

import javafx.scene.Parent;
import javafx.scene.control.Button;

/**
 * A view shown as a dialog (DialogHelper.show) that hands its result to a consumer.
 */
public interface DialogView<T> {

    Parent getRoot();

    Button getCloseButton();

    void setOnResult(Consumer<T> onResult);

}
