/*
 * Vertical box carrying both the shared "hebi-menu-bar" class and the "hebi-vertical-menu-bar"
 * class.
 */
package us.galbevio.gui.controls.containers;

import javafx.scene.layout.VBox;

import us.galbevio.gui.controls.Css;

public class HVerticalMenuBar extends VBox {

    public HVerticalMenuBar() {
        Css.addClass(this, "hebi-menu-bar");
        Css.addClass(this, "hebi-vertical-menu-bar");
    }

}
