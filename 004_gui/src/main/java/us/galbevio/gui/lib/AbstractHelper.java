/*
 * Empty abstract base; its byte constructor ignores the argument and delegates.
 */
package us.galbevio.gui.lib;

@SuppressWarnings("unused")
public abstract class AbstractHelper {

    public AbstractHelper() {
    }

    public AbstractHelper(byte $) {
        this();
    }

}
