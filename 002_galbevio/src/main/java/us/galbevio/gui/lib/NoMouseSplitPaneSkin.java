/*
 * A SplitPane skin with consumeMouseEvents(false), so the skin does not consume mouse events.
 */
package us.galbevio.gui.lib;

import javafx.scene.control.SplitPane;
import javafx.scene.control.skin.SplitPaneSkin;

public final class NoMouseSplitPaneSkin extends SplitPaneSkin {
    public NoMouseSplitPaneSkin(SplitPane splitPane) {
        super(splitPane);
        consumeMouseEvents(false);
    }
}
