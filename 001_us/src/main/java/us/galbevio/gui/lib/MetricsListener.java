/*
 * Callback contract for connection lifecycle events, message sizes and timeouts.
 */
package us.galbevio.gui.lib;

public interface MetricsListener {

    public void onConnect();

    public void onDisconnect();

    public void onSend(long numBytes);

    public void onReceive(long numBytes);

    public void onTimeout();

}
