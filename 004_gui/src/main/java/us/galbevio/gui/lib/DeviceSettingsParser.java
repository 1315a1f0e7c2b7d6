package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for DeviceSettings4 that returns a message even when parsing is incomplete, so any
 * validation is left to the caller.
 */
final class DeviceSettingsParser extends AbstractParser<DeviceSettings4> {
   public final DeviceSettings4 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return new DeviceSettings4(input, extensionRegistry, (byte) 0);
   }
}
