/*
 * Creates InputBytesEvent objects of payload type Info, one per call.
 */
package us.galbevio.gui.lib;

final class InfoInputBytesEventFactory implements InstanceFactory {

    @Override
    public final Object newInstance() {
        return new InputBytesEvent(PayloadType.Info, 1024);
    }

}
