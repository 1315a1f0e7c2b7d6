/*
 * Holds the field keys for pipe diameter, bend radius, bend angle and registration points, each
 * registered under a camel-case and an underscore spelling.
 */
package us.galbevio.gui.lib;

final class PipeFieldKeys {

    static final FieldKey pipeDiameterKey = FieldKey.forField("pipeDiameter", "pipe_diameter");
    static final FieldKey bendRadiusKey = FieldKey.forField("bendRadius", "bend_radius");
    static final FieldKey bendAngleKey = FieldKey.forField("bendAngle", "bend_angle");
    static final FieldKey registrationPointsKey = FieldKey.forField("registrationPoints", "registration_points");

}
