/*
 * Protobuf parser for StatusMessage4. parsePartialFrom hands the coded stream and extension
 * registry to the message's stream constructor, which reads fields until the end of input.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class StatusParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new StatusMessage4(codedInputStream, extensionRegistryLite, (byte)0);
    }
}
