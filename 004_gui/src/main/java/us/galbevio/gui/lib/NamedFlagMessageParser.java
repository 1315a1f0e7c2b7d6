/*
 * Parses a NamedFlagMessage by delegating to its parsing constructor; AbstractParser builds the
 * other parse methods on top of this one.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class NamedFlagMessageParser
extends AbstractParser<NamedFlagMessage> {
    @Override
    public final NamedFlagMessage parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
        return new NamedFlagMessage(input, extensionRegistry);
    }
}
