package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for DeviceSettings that returns a message even when parsing is incomplete, so any
 * validation is left to the caller.
 */
final class DeviceSettingsParser extends AbstractParser<DeviceSettings> {
   public final DeviceSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return new DeviceSettings(input, extensionRegistry, (byte) 0);
   }
}
