/*
 * Parser that builds a SettingsMessage3 from a CodedInputStream, leaving all decoding to that
 * class's package-visible parsing constructor.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class SettingsParser3 extends AbstractParser {
    @Override
    public final Object
    parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensions)
            throws InvalidProtocolBufferException {
        return new SettingsMessage3(input, extensions, (byte) 0);
    }
}
