/*
 * Event sink that copies incoming byte events into the owning group's log writer, but only for
 * events whose sender belongs to the group.
 */
package us.galbevio.gui.lib;

final class GroupEventHandler implements EventSink<InputBytesEvent> {

    private AddressGroup addressMap;
    private Group group;

    GroupEventHandler(Group owner, AddressGroup addresses) {
        group = owner;
        addressMap = addresses;
    }

    @Override
    public final void onEvent(InputBytesEvent event, long id, boolean batch) throws Exception {
        // Both the source and the checksum must match an entry; indexOf returns -1 when there is
        // no match, and the event is dropped.
        if (!(addressMap.indexOf(event.source, event.checksum()) == -1)) {
            group.logWriter.writeEvent(event);
        }
    }

}
