package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind EmptyMessage2_4.parser. It builds partial messages and leaves any required-field
 * checks to its callers.
 */
final class EmptyMessageParser2 extends AbstractParser {
    EmptyMessageParser2() {
    }

    /**
     * Read errors are raised from the EmptyMessage2_4 constructor with the partial message attached.
     */
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new EmptyMessage2_4(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
