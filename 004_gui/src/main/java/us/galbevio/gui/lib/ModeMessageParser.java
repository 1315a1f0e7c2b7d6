package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for ModeMessage; it returns the message even when required state is missing, as the
 * partial name implies.
 */
final class ModeMessageParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        // The trailing byte only selects the package-private constructor overload and carries no
        // data.
        return new ModeMessage(input, er, (byte) 0);
    }
}
