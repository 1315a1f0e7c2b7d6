/*
 * Holds the field names that NetworkConfig's writeTo(StructWriter) uses as keys, one constant for
 * each of its eight fields, built once when the class loads.
 */
package us.galbevio.gui.lib;

final class NetworkConfigKeys {

  static final FieldKey macAddressKey = FieldKey.of("macAddress");
  static final FieldKey proximalIdKey = FieldKey.of("proximalId");
  static final FieldKey firstDistalIdKey = FieldKey.of("firstDistalId");
  static final FieldKey ipAddressKey = FieldKey.of("ipAddress");
  static final FieldKey netmaskKey = FieldKey.of("netmask");
  static final FieldKey gatewayKey = FieldKey.of("gateway");
  static final FieldKey isStaticIpKey = FieldKey.of("isStaticIp");
  static final FieldKey moreDistalIdsKey = FieldKey.of("moreDistalIds");
}
