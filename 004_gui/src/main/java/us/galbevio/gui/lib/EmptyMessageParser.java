/*
 * Parser for EmptyMessage_4: each parsePartialFrom call creates a new message whose constructor
 * reads the stream and throws InvalidProtocolBufferException on malformed input.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for EmptyMessage_4, returning a partially parsed result.
 */
final class EmptyMessageParser extends AbstractParser {
    EmptyMessageParser() {
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return new EmptyMessage_4(input, er, (byte) 0);
    }
}
