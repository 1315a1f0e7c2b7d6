/*
 * Holds one FieldKey per metadata field, nine in all. Each of the eight two-argument keys pairs a
 * camelCase spelling with a snake_case one, while timestampKey has a single name. epochTimeKey's
 * names end in Ms although the constant's name does not.
 */
package us.galbevio.gui.lib;

final class MetadataKeys {
    static final FieldKey epochTimeKey = FieldKey.of("epochTimeMs", "epoch_time_ms");
    static final FieldKey timestampKey = FieldKey.of("timestamp");
    static final FieldKey startTimestampKey = FieldKey.of("startTimestamp", "start_timestamp");
    static final FieldKey compressionLevelKey = FieldKey.of("compressionLevel", "compression_level");
    static final FieldKey encryptionLevelKey = FieldKey.of("encryptionLevel", "encryption_level");
    static final FieldKey scanInfoKey = FieldKey.of("scanInfo", "scan_info");
    static final FieldKey systemInfoKey = FieldKey.of("systemInfo", "system_info");
    static final FieldKey contentDescriptionKey = FieldKey.of("contentDescription", "content_description");
    static final FieldKey groupAddressMapKey = FieldKey.of("groupAddressMap", "group_address_map");
}
