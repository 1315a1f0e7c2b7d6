/*
 * Receives a timed task's start, stop, tick, reset and finish events, with elapsed milliseconds on
 * tick and reset.
 */
package us.galbevio.gui.lib;

public interface TimedTaskListener {

    public void onStart();
    public void onStop();
    public void onTick(long elapsedTimeMillis);
    public void onReset(long elapsedTimeMillis);
    public void onFinish();
}
