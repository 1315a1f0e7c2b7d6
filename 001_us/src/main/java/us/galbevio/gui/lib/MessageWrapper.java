package us.galbevio.gui.lib;

/**
 * Base for classes built around one message; the no-argument constructor leaves message null.
 */
public class MessageWrapper {

    public MessageWrapper() {
    }

    protected MessageWrapper(HebiMessage message) {
        this.message = message;
    }

    public void clear() {
        // Resets the contents in place; the same message object stays in use.
        this.message.clear();
    }

    protected HebiMessage message;

    public HebiMessage getMessage() {
        return message;
    }

}
