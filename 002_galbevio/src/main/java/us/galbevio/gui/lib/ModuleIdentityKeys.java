package us.galbevio.gui.lib;

final class ModuleIdentityKeys {

    /**
     * uniqueId accepts only its camel-case spelling.
     */
    static final FieldKey
            uniqueIdKey = FieldKey.forName("uniqueId"),
            apiVersionKey = FieldKey.forNames("apiVersion", "api_version"),
            protocolVersionKey = FieldKey.forNames("protocolVersion", "protocol_version");

}
