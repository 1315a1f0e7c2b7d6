/*
 * Holds the JSON key names that BootInfo writes and checks on read. The two hash keys are built
 * from both a camelCase and a snake_case spelling.
 */
package us.galbevio.gui.lib;

final class BootInfoKeys {


    static final FieldKey modeKey = FieldKey.of(
            "mode");
    static final FieldKey revisionKey = FieldKey.of(
            "revision");
    static final FieldKey typeKey = FieldKey.of(
            "type");
    static final FieldKey applicationHashKey = FieldKey.ofNames(
            "applicationHash", "application_hash");
    static final FieldKey bootloaderHashKey = FieldKey.ofNames(
            "bootloaderHash", "bootloader_hash");

}
