/*
 * Parser that passes each stream to FirstSubMessage's parsing constructor.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TextPairParser extends AbstractParser {

    @Override
    public final Object
    parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Errors surface as InvalidProtocolBufferException carrying the partly parsed message.
        return new FirstSubMessage(
                input, extensionRegistry, (byte) 0);
    }
}
