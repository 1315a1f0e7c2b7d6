/*
 * Provides Record's parse entry point, reading a whole message through Record's stream constructor
 * without checking initialization.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RecordParser2
        extends AbstractParser<Record> {
    public final Record parsePartialFrom(CodedInputStream strmIn, ExtensionRegistryLite extIn) throws InvalidProtocolBufferException {
        return new Record(strmIn, extIn, (byte)0);
    }
}
