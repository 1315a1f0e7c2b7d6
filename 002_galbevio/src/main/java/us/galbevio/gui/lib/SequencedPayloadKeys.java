/*
 * JSON FieldKey constants for SequencedPayload; txTime and sequenceNumber also accept snake_case
 * spellings.
 */
package us.galbevio.gui.lib;

/**
 * Collection of field keys for SequencedPayload.
 */
final class SequencedPayloadKeys {
    final static FieldKey txTimeKey = FieldKey.forNames("txTime", "tx_time");
    final static FieldKey sequenceNumberKey = FieldKey.forNames("sequenceNumber", "sequence_number");
    final static FieldKey payloadKey = FieldKey.forName("payload");
}
