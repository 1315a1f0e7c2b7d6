/*
 * Creates GroupFeedbackEvent instances whose snapshot array has the group length fixed when the
 * factory is built.
 */
package us.galbevio.gui.lib;

/**
 * Factory for events
 */
public final class GroupFeedbackEventFactory implements EventCreator {

    public GroupFeedbackEventFactory(int size) {
        this.length = size;
    }

    @Override
    public final Object newInstance() {
        return new GroupFeedbackEvent(length);
    }

    private int length;

}
