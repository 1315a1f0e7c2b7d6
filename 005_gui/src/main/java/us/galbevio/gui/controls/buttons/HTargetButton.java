/*
 * Icon button preset with the "hebi-target-button" class, the "EDIT" glyph, Small size and the
 * graphic placed left of the text.
 */
package us.galbevio.gui.controls.buttons;

import javafx.scene.control.ContentDisplay;

import us.galbevio.gui.controls.Css;
import us.galbevio.gui.controls.HIconButton;

public class HTargetButton extends HIconButton {

    public HTargetButton() {
        Css.addClass(this, "hebi-target-button");
        setGlyphName("EDIT");
        setSize(Css.Size.Small);
        setContentDisplay(ContentDisplay.LEFT);
    }

}
