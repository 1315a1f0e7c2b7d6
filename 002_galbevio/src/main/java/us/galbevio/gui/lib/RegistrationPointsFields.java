/*
 * Key naming the registrationPoints field in camelCase and snake_case.
 */
package us.galbevio.gui.lib;

final class RegistrationPointsFields {

  static final FieldKey registrationPointsField = FieldKey.of("registrationPoints", "registration_points");

}
