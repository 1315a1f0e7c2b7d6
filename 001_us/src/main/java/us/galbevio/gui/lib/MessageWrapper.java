/*
 * Holds the FrameContext shared by subclasses; the no-argument constructor leaves it null, so
 * clear needs a message from the other constructor.
 */
package us.galbevio.gui.lib;

public class MessageWrapper extends SplitPaneHandle {

    public MessageWrapper() {
    }

    protected MessageWrapper(FrameContext message) {
        super(message);
        this.message = message;
    }

    public void clear() {
        this.message.resetMessage();
    }

    protected FrameContext message;

    public FrameContext getMessage() {
        return message;
    }

}
