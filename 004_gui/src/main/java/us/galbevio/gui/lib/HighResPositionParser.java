/*
 * Supplies HighResPosition.PARSER; AbstractParser builds its byte, stream and delimited parse
 * methods on parsePartialFrom, which leaves all tag decoding to HighResPosition's stream
 * constructor.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class HighResPositionParser
        extends AbstractParser<HighResPosition> {
    @java.lang.Override
    public final HighResPosition parsePartialFrom(final CodedInputStream input,
                                                  final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new HighResPosition(input, extensionRegistry);
    }

}
