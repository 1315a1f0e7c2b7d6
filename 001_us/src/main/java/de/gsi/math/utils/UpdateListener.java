/*
 * Callback interface whose single method receives the object that triggered an update.
 */
package de.gsi.math.utils;

public interface UpdateListener {
    public void Update(Object aOrigin);
}
