/*
 * Holds the registration points key, with camel-case and underscore spellings.
 */
package us.galbevio.gui.lib;

final class RegistrationPointsAltKeys {

    static final FieldKey registrationPointsKey = FieldKey.forField("registrationPoints", "registration_points");

}
