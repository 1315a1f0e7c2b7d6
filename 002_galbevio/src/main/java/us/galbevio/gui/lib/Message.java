package us.galbevio.gui.lib;

/**
 * The message base under the name the 010 and 013 messages extend.
 */
public abstract class Message<MessageType extends Message<MessageType>> extends AbstractMessage<MessageType> {
}
