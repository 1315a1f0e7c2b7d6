package us.galbevio.gui.lib;

import javafx.scene.Parent;
import javafx.scene.control.Button;

/**
 * A dialog's content as the dialog service shows it: its root node and the button that closes it.
 */
public interface Viewable<T> {

    Parent getRoot();

    Button getCloseButton();

}
