/*
 * Creates GroupFeedbackEvents that each hold limit feedback entries; a negative limit makes create
 * fail the size check.
 */
package us.galbevio.gui.lib;

public final class GroupFeedbackEventFactory implements EventFactory<GroupFeedbackEvent> {

    public GroupFeedbackEventFactory(int limit) {
        this.length = limit;
    }

    @Override
    public final GroupFeedbackEvent create() {
        return new GroupFeedbackEvent(length);
    }

    private int length;
}
