/*
 * Decodes each fragment into one reused message and passes it to the handler; failures are printed
 * to standard error and swallowed, and the message is cleared afterward either way.
 */
package us.galbevio.gui.lib;

import io.aeron.logbuffer.FragmentHandler;
import io.aeron.logbuffer.Header;

import org.agrona.DirectBuffer;

public final class MessageFragmentHandler<T extends AbstractMessage> implements FragmentHandler {

    private final T message;
    private final MessageHandler<T> handler;
    private final CodedInput decoder = CodedInput.newInstance();

    @Override
    public final void onFragment(DirectBuffer buffer, int offset, int length, Header header) {
        try {
            decoder.setInput(buffer.byteArray(), buffer.addressOffset() + offset, length);
            message.mergeFrom(decoder);
            handler.handleMessage(message);
        } catch (Exception e) {
            System.err.println("Failed to parse or handle message ("+length+" bytes): "+e.getMessage());
        } finally {
            // The handler gets the same instance every time and it is emptied here, so anything
            // kept past handleMessage must be copied.
            message.clear();
        }
    }

    public MessageFragmentHandler(T message, MessageHandler<T> handler) {
        this.message = message;
        this.handler = handler;
    }
}
