/*
 * Parses FloatSettings messages from a coded stream by handing the stream to the message's
 * package-private parsing constructor.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class FloatSettingsParser extends AbstractParser {
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Returns the message even when it is partly filled.
        return new FloatSettings(input, extensionRegistry, (byte)0);
    }
}
