/*
 * Holds the single JSON key that Generic uses for its registration points.
 */
package us.galbevio.gui.lib;

final class GenericKeys {
	static final FieldKey registrationPointsKey = FieldKey.of("registrationPoints", "registration_points");
}
