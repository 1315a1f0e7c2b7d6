package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Delegates each parse to Config4's stream constructor, which attaches any partial message to the
 * exception when input is malformed.
 */
final class ConfigParser extends AbstractParser<Config4> {
    @Override
    public final Config4 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Config4(input, extensionRegistry, (byte) 0);
    }
}
