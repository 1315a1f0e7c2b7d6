/*
 * Icon button preset: adds the "hebi-menu-button" class, Small size and an even padding of 10 on
 * every side.
 */
package us.galbevio.gui.controls.buttons;

import javafx.geometry.Insets;

import us.galbevio.gui.controls.Css;
import us.galbevio.gui.controls.HIconButton;

public class HMenuButton extends HIconButton {

    public HMenuButton() {
        Css.addClass(this, "hebi-menu-button");
        setSize(Css.Size.Small);
        setPadding(new Insets(10));
    }

}
