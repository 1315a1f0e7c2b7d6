package us.galbevio.gui.lib;

/**
 * The message base under the name the first generation's messages extend.
 */
public abstract class BaseMessage<MessageType extends BaseMessage<MessageType>> extends AbstractMessage<MessageType> {

    protected BaseMessage(final byte unused) {
    }

}
