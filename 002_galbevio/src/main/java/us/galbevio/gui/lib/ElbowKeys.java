/*
 * Holds the JSON field keys that FourPointElbow reads and writes, each with a camelCase name and a
 * snake_case alias.
 */
package us.galbevio.gui.lib;

final class ElbowKeys {
	static final FieldKey pipeDiameterKey = FieldKey.of("pipeDiameter", "pipe_diameter");
	static final FieldKey bendRadiusKey = FieldKey.of("bendRadius", "bend_radius");
	static final FieldKey bendAngleKey = FieldKey.of("bendAngle", "bend_angle");
	static final FieldKey registrationPointsKey = FieldKey.of("registrationPoints", "registration_points");
}
