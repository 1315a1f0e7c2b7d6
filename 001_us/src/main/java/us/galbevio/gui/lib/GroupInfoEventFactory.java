/*
 * Creates GroupInfoEvents that each hold limit info entries; a negative limit fails the size
 * check.
 */
package us.galbevio.gui.lib;

public final class GroupInfoEventFactory implements EventFactory<GroupInfoEvent> {

    public GroupInfoEventFactory(int limit) {
        this.length = limit;
    }

    @Override
    public final GroupInfoEvent create() {
        return new GroupInfoEvent(length);
    }

    private int length;
}
