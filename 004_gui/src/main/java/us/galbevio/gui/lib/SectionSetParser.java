/*
 * Parses SectionSet messages for the protobuf parser API by calling its package-visible stream
 * constructor, which reads each field and attaches the partly built message to any parse error.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class SectionSetParser extends AbstractParser
{
    @Override
    public final Object parsePartialFrom(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return new SectionSet(input, extensionRegistry, (byte) 0);
    }
}
