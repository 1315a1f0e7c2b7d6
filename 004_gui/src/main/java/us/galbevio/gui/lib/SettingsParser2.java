/*
 * Parses SettingsMessage2 from a coded stream by calling the message's stream constructor;
 * AbstractParser builds its other parse methods on this one.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class SettingsParser2
     extends AbstractParser {
  public final Object parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new SettingsMessage2(input, extensionRegistry, (byte) 0);
  }
}
