/*
 * Keys for Endpoint's keyed form; ipAddress and subAddress each carry a camelCase and a snake_case
 * name.
 */
package us.galbevio.gui.lib;

final class EndpointFieldKeys {

    static final FieldKey IP_ADDRESS = FieldKey.forNames("ipAddress", "ip_address");
    static final FieldKey SUB_ADDRESS = FieldKey.forNames("subAddress", "sub_address");
    static final FieldKey PORT = FieldKey.forName("port");

}
