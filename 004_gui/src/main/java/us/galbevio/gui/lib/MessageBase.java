package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The message base under the name the older generation's messages extend: each writes its fields
 * after calling writeTo here and adds its size to computeSerializedSize here. Fields a message
 * does not know are skipped when read, so nothing more stands here to write.
 */
public abstract class MessageBase extends AbstractMessage<MessageBase> {

    @Override
    public void writeTo(final CodedOutput output) throws IOException {
    }

    protected int computeSerializedSize() {
        return 0;
    }

    @Override
    public int getSerializedSize() {
        cachedSize = computeSerializedSize();
        return cachedSize;
    }

    /**
     * These messages have no clear of their own; a new instance stands for an empty one.
     */
    @Override
    public MessageBase clear() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no clear; make a new instance");
    }

}
