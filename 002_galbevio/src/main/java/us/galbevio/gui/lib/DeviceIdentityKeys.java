/*
 * Holds the JSON key names that DeviceIdentity writes and checks on read. Each of the five keys is
 * built from both a camelCase and a snake_case spelling of the same name.
 */
package us.galbevio.gui.lib;

final class DeviceIdentityKeys {


    static final FieldKey serialNumberKey = FieldKey.ofNames(
            "serialNumber", "serial_number");
    static final FieldKey electricalTypeKey = FieldKey.ofNames(
            "electricalType", "electrical_type");
    static final FieldKey electricalRevisionKey = FieldKey.ofNames(
            "electricalRevision", "electrical_revision");
    static final FieldKey mechanicalTypeKey = FieldKey.ofNames(
            "mechanicalType", "mechanical_type");
    static final FieldKey mechanicalRevisionKey = FieldKey.ofNames(
            "mechanicalRevision", "mechanical_revision");

}
