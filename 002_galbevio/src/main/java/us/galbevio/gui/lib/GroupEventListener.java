/*
 * Passes each incoming bytes event on to the owning group's statistics writer, but only when its
 * source and checksum are found in the group's address map.
 */
package us.galbevio.gui.lib;

final class GroupEventListener implements EventSink {
GroupEventListener(ModuleGroup owner, AddressMap group) {
this.owner = owner;
this.group = group;
}
@Override
public final void onEvent(Object o, long sequence, boolean endOfBatch) throws Exception {
InputBytesEvent msg = (InputBytesEvent) o;
// A lookup result of -1 means the event does not belong to this group, so it is dropped.
if (group.indexOf(msg.source, msg.checksum()) != -1) {
owner.statisticsSource.write(msg);
}
}
private AddressMap group;
private ModuleGroup owner;
}
