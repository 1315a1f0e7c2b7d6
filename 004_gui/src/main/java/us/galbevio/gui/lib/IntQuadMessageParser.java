/*
 * Parses an IntQuadMessage from a coded stream by handing the input to its package-private stream
 * constructor, which fills the fields and keeps unknown tags; the returned Object is always an
 * IntQuadMessage.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class IntQuadMessageParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new IntQuadMessage(input, extensionRegistry, (byte) 0);
    }
}
