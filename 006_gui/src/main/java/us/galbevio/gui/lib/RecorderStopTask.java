/*
 * Sets TickRecorder's static running flag to false when run.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.tools.debug.TickRecorder;

public final class RecorderStopTask implements Runnable {
    @Override
    public void run() {
        TickRecorder.running = false;
    }
}
