/*
 * User-state input event on a 64-byte buffer that is prefilled from a template and wrapped by a
 * view at construction. getType and getSource return fixed values instead of the fields.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

/***
 * Container for storing user state updates.
 */
public final class UserStateEvent extends InputBytesEvent {

    public UserStateEvent() {
        super(PacketType.UserState, 64);
        new UserStateTemplate().writeTo(array);
        parser = UserStateView.wrap(array);
    }

    @Override
    public PacketType getType() {
        return PacketType.UserState;
    }

    @Override
    public InetSocketAddress getSource() {
        return Addresses.LOCAL;
    }

    public final UserState userState = UserState.create();
    public UserStateView parser;

}
