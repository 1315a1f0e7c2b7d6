/*
 * Each run sets the shared static flag TickRecorder.running to false.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.tools.debug.TickRecorder;

public final class TickRecorderStopTask implements Runnable {

    public TickRecorderStopTask() {
    }

    @Override
    public void run() {
        TickRecorder.running = false;
    }

}
