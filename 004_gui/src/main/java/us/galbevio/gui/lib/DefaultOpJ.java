/*
 * Final AbstractHelper subclass built with a zero byte constructor argument.
 */
package us.galbevio.gui.lib;

public final class DefaultOpJ extends AbstractHelper {
    public DefaultOpJ() {
        super((byte) 0);
    }
}
