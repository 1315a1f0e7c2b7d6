package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser that returns a SessionMessage4. Errors come out of the constructor with the unfinished
 * message attached.
 */
final class SessionMessageParser extends AbstractParser {

   @Override
   public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
      return new SessionMessage4(codedInputStream, extensionRegistryLite, (byte) 0);
   }
}
