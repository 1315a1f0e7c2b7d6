/*
 * Structured-output names for SequencedChunkMessage fields. All match the Java field names except
 * lastPacket, which is written as isLastPacket.
 */
package us.galbevio.gui.lib;

final class SequencedChunkMessageKeys {
  static final FieldKey sequenceNumberKey = FieldKey.of("sequenceNumber");
  static final FieldKey offsetKey = FieldKey.of("offset");
  static final FieldKey lengthKey = FieldKey.of("length");
  static final FieldKey partitionKey = FieldKey.of("partition");
  static final FieldKey statusKey = FieldKey.of("status");
  static final FieldKey lastPacketKey = FieldKey.of("isLastPacket");
  static final FieldKey dataKey = FieldKey.of("data");
  static final FieldKey debugKey = FieldKey.of("debug");

}
