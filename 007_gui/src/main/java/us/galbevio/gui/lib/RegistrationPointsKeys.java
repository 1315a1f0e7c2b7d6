/*
 * Field key for registration points, registered under two spellings.
 */
package us.galbevio.gui.lib;

final class RegistrationPointsKeys {

    static final FieldKey registrationPointsKey = FieldKey.forField("registrationPoints", "registration_points");

}
