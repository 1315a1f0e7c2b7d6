/*
 * Pairs a freshly created message with its own encoder as public fields.
 */
package us.galbevio.gui.lib;

public final class MessageBundle {
    public HebiMessage message = HebiMessage.create();
    public MessageEncoder encoder = new MessageEncoder();
}
