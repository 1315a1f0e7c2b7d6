/*
 * Shared fill colors for the joystick widgets' background, active state and inactive state.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

final class UiColors {

    static final Color WHITE = Color.valueOf("#FFFFFF");
    static final Color BLUE = Color.valueOf("#4781ff");
    static final Color GRAY = Color.valueOf("#bdc7cc");

}
