package us.galbevio.gui.lib;

/**
 * Repeated item messages of the debug values; elements are kept for reuse across resets.
 */
public final class MessageList extends RepeatedField<ItemMessage> {

    public static MessageList create() {
        return new MessageList();
    }

    private MessageList() {
        super(ItemMessage::new);
    }

    /**
     * Empties the list and keeps the element objects for the next reads.
     */
    public final MessageList reset() {
        clearQuick();
        return this;
    }

}
