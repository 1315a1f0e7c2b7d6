/*
 * Creates a new, empty FlatFeedbackEvent on each call.
 */
package us.galbevio.gui.lib;

public final class FlatFeedbackEventFactory implements InstanceFactory {

    @Override
    public final Object newInstance() {
        return new FlatFeedbackEvent();
    }

}
