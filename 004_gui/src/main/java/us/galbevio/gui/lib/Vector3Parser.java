/*
 * Connects the stream constructor of Vector3_4 to the library's AbstractParser, which routes its
 * byte, stream and delimited parse methods to parsePartialFrom.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class Vector3Parser
        extends AbstractParser<Vector3_4> {
    @java.lang.Override
    public final Vector3_4 parsePartialFrom(final CodedInputStream input,
                                          final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Fields absent from the input stay unset, and a read failure comes out of the constructor
        // with the partial message attached.
        return new Vector3_4(input, extensionRegistry);
    }

}
