/*
 * Pairs a camelCase and a snake_case name for each of the five DatabaseResponse fields, which that
 * class writes as keys and matches when reading structured text.
 */
package us.galbevio.gui.lib;

final class DatabaseFieldKeys {

    static final FieldKey
            floatValueKey = FieldKey.of("floatValue", "float_value"),
            intValueKey = FieldKey.of("intValue", "int_value"),
            databaseAddressKey = FieldKey.of("databaseAddress", "database_address"),
            requestValueKey = FieldKey.of("requestValue", "request_value"),
            writeSuccessKey = FieldKey.of("writeSuccess", "write_success")
    ;
}
