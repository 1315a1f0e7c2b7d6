/*
 * Callback that receives each newly read object.
 */
package us.galbevio.gui.lib;

public interface ReadCallback<T> {

    void onRead(T message);

}
