/*
 * Final AbstractHelper variant whose no-argument constructor supplies (byte) 0.
 */
package us.galbevio.gui.lib;

public final class DefaultOpK extends AbstractHelper {
    public DefaultOpK() {
        super((byte) 0);
    }
}
