/*
 * Creates a new OutputBytesEvent on each call.
 */
package us.galbevio.gui.lib;

public final class OutputBytesEventFactory implements InstanceFactory {

    @Override
    public final Object newInstance() {
        return new OutputBytesEvent();
    }

}
