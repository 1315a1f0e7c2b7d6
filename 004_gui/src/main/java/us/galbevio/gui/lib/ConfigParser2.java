/*
 * Parser behind Config2.PARSER: each parsePartialFrom call builds a new Config2 by reading tags
 * from the stream, leaving fields absent from the input at their defaults.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ConfigParser2 extends AbstractParser<Config2> {
    @Override
    public final Config2 parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Config2(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
