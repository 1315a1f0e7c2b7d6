package us.galbevio.gui.lib;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;

/**
 * Run before a Swing window is built: refuses when this Java has no display to show it on.
 */
final class Preflight implements Runnable {

    @Override
    public void run() {
        if (GraphicsEnvironment.isHeadless()) {
            throw new HeadlessException("A display is needed to open a chart window");
        }
    }

}
