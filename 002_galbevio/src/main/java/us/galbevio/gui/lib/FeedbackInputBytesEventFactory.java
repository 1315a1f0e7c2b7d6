/*
 * Creates InputBytesEvent objects of payload type Feedback, one per call.
 */
package us.galbevio.gui.lib;

final class FeedbackInputBytesEventFactory implements InstanceFactory {

    @Override
    public final Object newInstance() {
        return new InputBytesEvent(PayloadType.Feedback, 1024);
    }

}
