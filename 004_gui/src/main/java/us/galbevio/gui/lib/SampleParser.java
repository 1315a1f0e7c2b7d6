/*
 * Parser exposed as Sample.PARSER; each call decodes one Sample through the stream constructor,
 * which attaches any partial result to a thrown InvalidProtocolBufferException.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class SampleParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Sample(input, extensionRegistry, (byte) 0);
    }
}
