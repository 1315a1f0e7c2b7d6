/*
 * Holds the FieldKey constants used by NetworkConfig's JSON writer and parser. Six fields accept
 * both a camelCase and a snake_case name through forNames; netmask and gateway have one name each.
 */
package us.galbevio.gui.lib;

/**
 * Collection of field keys for NetworkConfig.
 */
final class NetworkConfigKeys {
    final static FieldKey macAddressKey = FieldKey.forNames("macAddress", "mac_address");
    final static FieldKey proximalIdKey = FieldKey.forNames("proximalId", "proximal_id");
    final static FieldKey firstDistalIdKey = FieldKey.forNames("firstDistalId", "first_distal_id");
    final static FieldKey ipAddressKey = FieldKey.forNames("ipAddress", "ip_address");
    final static FieldKey netmaskKey = FieldKey.forName("netmask");
    final static FieldKey gatewayKey = FieldKey.forName("gateway");
    final static FieldKey isStaticIpKey = FieldKey.forNames("isStaticIp", "is_static_ip");
    final static FieldKey moreDistalIdsKey = FieldKey.forNames("moreDistalIds", "more_distal_ids");
}
