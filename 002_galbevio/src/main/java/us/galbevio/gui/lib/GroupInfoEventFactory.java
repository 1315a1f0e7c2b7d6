package us.galbevio.gui.lib;

/**
 * Simple factory for generating {@link GroupInfoEvent} objects of the given size.
 */
public final class GroupInfoEventFactory implements InstanceFactory {

    public GroupInfoEventFactory(int size) {
        // Every event the factory produces has this size.
        this.size = size;
    }

    @Override
    public final Object newInstance() {
        return new GroupInfoEvent(size);
    }

    private int size;

}
