/*
 * Turns a coded stream into a Reply2 through its package-visible parsing constructor;
 * AbstractParser builds its other parse methods on this one.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ReplyParser2 extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensions)
            throws InvalidProtocolBufferException {
        return new Reply2(input, extensions, (byte) 0);
    }
}
