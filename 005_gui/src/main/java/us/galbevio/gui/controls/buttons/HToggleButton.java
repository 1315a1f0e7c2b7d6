/*
 * JFoenix toggle button that only adds the "hebi-toggle-button" class.
 */
package us.galbevio.gui.controls.buttons;

import com.jfoenix.controls.JFXToggleButton;

import us.galbevio.gui.controls.Css;

public class HToggleButton extends JFXToggleButton {

    public HToggleButton() {
        Css.addClass(this, "hebi-toggle-button");
    }

}
