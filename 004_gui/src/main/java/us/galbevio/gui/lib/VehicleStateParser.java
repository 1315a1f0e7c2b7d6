package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Each parse builds a new VehicleState straight from the stream. Failures arrive as
 * InvalidProtocolBufferException carrying the partial message.
 */
final class VehicleStateParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new VehicleState(input, extensionRegistry, (byte) 0);
    }
}
