package us.galbevio.gui.controls.containers;

import javafx.scene.layout.HBox;

import us.galbevio.gui.controls.Css;

/**
 * The foundation of a horizontal menu bar.
 */
public class HMenuBar extends HBox {

    public HMenuBar() {
        // Carries both the shared menu-bar class and the horizontal-specific one.
        Css.addClass(this, "hebi-menu-bar");
        Css.addClass(this, "hebi-horizontal-menu-bar");
    }

}
