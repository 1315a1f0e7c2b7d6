/*
 * Protobuf parser for StringMessage: parsePartialFrom runs the stream-reading constructor, and the
 * library's parseFrom methods built on it then check isInitialized.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class StringMessageParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new StringMessage(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
