/*
 * Backs PinTypeMessage.PARSER: each parsePartialFrom call builds a message straight from the
 * stream, so parse errors surface as exceptions that carry the partial message.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PinTypeMessageParser extends AbstractParser {
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new PinTypeMessage(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
