/*
 * Creates a new InfoEvent on each call.
 */
package us.galbevio.gui.lib;

final class InfoEventFactory implements InstanceFactory {

    @Override
    public final Object newInstance() {
        return new InfoEvent();
    }

}
