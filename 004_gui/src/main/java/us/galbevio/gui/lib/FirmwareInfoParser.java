/*
 * Parser for FirmwareInfo4 that builds every message through its package-private parsing
 * constructor, so read errors arrive as InvalidProtocolBufferException carrying the partially read
 * message.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class FirmwareInfoParser extends AbstractParser<FirmwareInfo4> {

  public final FirmwareInfo4 parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new FirmwareInfo4(input, extensionRegistry, (byte) 0);
  }

}
