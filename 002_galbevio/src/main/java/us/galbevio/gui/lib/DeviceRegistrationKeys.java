/*
 * FieldKey constants used by DeviceRegistration for its StructWriter output and JSON field
 * matching. The two multi-word fields also carry a snake_case spelling.
 */
package us.galbevio.gui.lib;

final class DeviceRegistrationKeys {
    static final FieldKey serviceProviderKey = FieldKey.of("serviceProvider", "service_provider");
    static final FieldKey gpsLocationKey = FieldKey.of("gpsLocation", "gps_location");
    static final FieldKey assetKey = FieldKey.of("asset");
    static final FieldKey probeKey = FieldKey.of("probe");
    static final FieldKey registrationKey = FieldKey.of("registration");
    static final FieldKey materialKey = FieldKey.of("material");
}
