/*
 * Holds the field names that PacketMessage.writeTo(StructWriter) uses as keys.
 */
package us.galbevio.gui.lib;

final class PacketKeys {
   static final FieldKey txTimeKey = FieldKey.of("txTime");
   static final FieldKey sequenceNumberKey = FieldKey.of("sequenceNumber");
   static final FieldKey payloadKey = FieldKey.of("payload");
}
