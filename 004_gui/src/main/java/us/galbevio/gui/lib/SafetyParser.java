/*
 * Parser that hands each stream to Safety's reading constructor and returns what it builds.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class SafetyParser extends AbstractParser {

    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // If parsing fails, this throws InvalidProtocolBufferException carrying the partly read
        // Safety.
        return new Safety(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
