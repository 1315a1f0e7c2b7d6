/*
 * Parser exposed as TelemetryPacket.PARSER; each call constructs a packet by reading the stream
 * directly.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TelemetryPacketParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream,
                                         ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        // Partial parse: the result is not checked for initialization here.
        return new TelemetryPacket(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
