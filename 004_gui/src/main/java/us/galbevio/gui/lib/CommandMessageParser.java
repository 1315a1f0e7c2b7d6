/*
 * Parser behind CommandMessage4.PARSER; each parsePartialFrom call builds a new CommandMessage4
 * through its stream constructor, which attaches the partial message when an error occurs.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class CommandMessageParser extends AbstractParser {
	@Override
	public final Object  parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return new CommandMessage4(codedInputStream, extensionRegistryLite, (byte) 0);
	}
}
