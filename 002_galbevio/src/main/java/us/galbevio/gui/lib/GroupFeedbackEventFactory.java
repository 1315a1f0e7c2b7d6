/*
 * Creates GroupFeedbackEvents that all have the module count given to the constructor.
 */
package us.galbevio.gui.lib;

public final class GroupFeedbackEventFactory implements InstanceFactory {

    public GroupFeedbackEventFactory(int size) {
        this.size = size;
    }

    @Override
    public final Object newInstance() {
        return new GroupFeedbackEvent(size);
    }

    private int size;

}
