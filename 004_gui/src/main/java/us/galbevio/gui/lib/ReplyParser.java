/*
 * Creates a Reply from a stream through its package constructor, which reads until end of input.
 * Read errors carry the partial Reply.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ReplyParser extends AbstractParser {
    ReplyParser() {
    }

    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Reply(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
