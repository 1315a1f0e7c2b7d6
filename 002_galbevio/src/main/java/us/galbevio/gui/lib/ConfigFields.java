/*
 * JSON keys for DeviceConfig's first five fields; persistAll and ioConfig each accept a camelCase
 * and a snake_case name.
 */
package us.galbevio.gui.lib;

final class ConfigFields {
	static final FieldKey persistAllKey = FieldKey.ofAliases("persistAll", "persist_all");
	static final FieldKey nameKey = FieldKey.of("name");
	static final FieldKey imuKey = FieldKey.of("imu");
	static final FieldKey actuatorKey = FieldKey.of("actuator");
	static final FieldKey ioConfigKey = FieldKey.ofAliases("ioConfig", "io_config");
}
