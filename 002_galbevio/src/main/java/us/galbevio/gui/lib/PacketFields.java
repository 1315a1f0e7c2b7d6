/*
 * Declares the eight FieldKey constants that Packet uses to name fields when writing through
 * StructWriter and when confirming a matched JSON field hash.
 */
package us.galbevio.gui.lib;

final class PacketFields
{
  static final FieldKey sequenceNumber = FieldKey.of("sequenceNumber", "sequence_number");
  static final FieldKey offset = FieldKey.of("offset");
  static final FieldKey length = FieldKey.of("length");
  static final FieldKey partition = FieldKey.of("partition");
  static final FieldKey status = FieldKey.of("status");
  static final FieldKey isLastPacket = FieldKey.of("isLastPacket", "is_last_packet");
  static final FieldKey data = FieldKey.of("data");
  static final FieldKey debug = FieldKey.of("debug");
}
