/*
 * Turns a coded input stream into a FloatParams through its stream constructor; the result is
 * partial, so no initialization check happens here.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class FloatParamsParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new FloatParams(input, extensionRegistry, (byte) 0);
    }
}
