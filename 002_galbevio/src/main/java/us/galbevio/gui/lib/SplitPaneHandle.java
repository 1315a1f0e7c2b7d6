/*
 * Holds a HebiMessage target and forwards clear() to it. A static helper installs
 * NoMouseSplitPaneSkin on a SplitPane.
 */
package us.galbevio.gui.lib;

import javafx.scene.control.SplitPane;

public class SplitPaneHandle {

    public static void applySkin(SplitPane splitPane) {
        splitPane.setSkin(new NoMouseSplitPaneSkin(splitPane));
    }

    public HebiMessage getTarget() {
        return target;
    }

    public SplitPaneHandle() {
    }

    public SplitPaneHandle(HebiMessage target) {
        this.target = target;
    }

    public void clear() {
        target.clear();
    }

    public HebiMessage target;

}
