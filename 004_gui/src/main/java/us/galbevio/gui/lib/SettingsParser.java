package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind SettingsMessage.PARSER. It builds a message straight from the stream without
 * checking initialization.
 */
final class SettingsParser extends AbstractParser<us.galbevio.gui.lib.SettingsMessage> {
    @Override
    public final us.galbevio.gui.lib.SettingsMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new us.galbevio.gui.lib.SettingsMessage(input, extensionRegistry, (byte) 0);
    }

}
