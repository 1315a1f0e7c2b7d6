/*
 * Creates GroupInfoEvent instances sized to the group length fixed when the factory is built.
 */
package us.galbevio.gui.lib;

/**
 * Factory for events
 */
public final class GroupInfoEventFactory implements EventCreator {

    public GroupInfoEventFactory(int size) {
        this.length = size;
    }

    @Override
    public final Object newInstance() {
        return new GroupInfoEvent(length);
    }

    private int length;

}
