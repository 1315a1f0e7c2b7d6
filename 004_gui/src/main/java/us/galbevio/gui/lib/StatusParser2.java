/*
 * Parses StatusMessage2 from a CodedInputStream by calling its package-private parsing
 * constructor; the base parser's parseFrom methods route through parsePartialFrom.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class StatusParser2 extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new StatusMessage2(input, extensionRegistry, (byte) 0);
    }
}
