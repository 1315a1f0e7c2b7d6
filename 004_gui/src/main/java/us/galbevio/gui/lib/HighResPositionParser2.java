package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Each parse builds a fresh HighResPosition2 straight from the stream.
 */
final class HighResPositionParser2 extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Returns the message even if it is incomplete. Checking initialization is left to the
        // caller.
        return new HighResPosition2(input, extensionRegistry, (byte) 0);
    }

}
