/*
 * Protobuf parser whose parsePartialFrom builds a DisplayState straight from a coded input stream
 * and extension registry, using DisplayState's package-visible constructor that takes an extra
 * byte argument.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AltMessageParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new DisplayState(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
