package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

/**
 * Shared colours for the joystick indicators.
 */
final class Palette {

    static final Color white = Color.valueOf("#FFFFFF");
    static final Color accent = Color.valueOf("#4781ff");
    static final Color gray = Color.valueOf("#bdc7cc");

}
