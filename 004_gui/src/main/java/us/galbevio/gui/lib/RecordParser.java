/*
 * Protobuf parser whose parsePartialFrom builds a Style directly from the coded input stream and
 * extension registry. The parseFrom methods of AbstractParser route through this one method.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RecordParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Style(codedInputStream, extensionRegistryLite, (byte)0);
    }
}
