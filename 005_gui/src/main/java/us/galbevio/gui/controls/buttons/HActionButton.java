/*
 * Icon button preset: adds the "hebi-action-button" class, Normal size, and padding of 20 on the
 * left and 10 elsewhere.
 */
package us.galbevio.gui.controls.buttons;

import javafx.geometry.Insets;

import us.galbevio.gui.controls.Css;
import us.galbevio.gui.controls.HIconButton;

public class HActionButton extends HIconButton {

    public HActionButton() {
        Css.addClass(this, "hebi-action-button");
        setSize(Css.Size.Normal);
        setPadding(new Insets(10, 10, 10, 20));
    }

}
