/*
 * Parses ControlStatus from a coded stream by calling the message's parsing constructor;
 * AbstractParser builds its other parse entry points on top of parsePartialFrom.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ControlStatusParser
    extends AbstractParser<ControlStatus> {

  @Override
  public final ControlStatus parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new ControlStatus(input, extensionRegistry, (byte) 0);
  }
}
