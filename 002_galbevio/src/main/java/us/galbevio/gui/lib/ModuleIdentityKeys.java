/*
 * Gives each ModuleIdentity2 field a key with both its camel-case and its underscore spelling, for
 * reading and writing the object form.
 */
package us.galbevio.gui.lib;

final class ModuleIdentityKeys {

    static final FieldKey
            uniqueIdKey = FieldKey.forNames("uniqueId", "unique_id"),
            apiVersionKey = FieldKey.forNames("apiVersion", "api_version"),
            protocolVersionKey = FieldKey.forNames("protocolVersion", "protocol_version");

}
