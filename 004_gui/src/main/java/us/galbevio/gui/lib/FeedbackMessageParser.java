package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Each parse builds a fresh FeedbackMessage4 straight from the stream; required-field checks are
 * left to the caller, which suits a message with none.
 */
final class FeedbackMessageParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new FeedbackMessage4(input, extensionRegistry, (byte) 0);
    }
}
