/*
 * Defines twelve static JSON field keys, all created once in the static initializer. Most are
 * registered with both a camelCase and a snake_case spelling, while poseX, poseY, poseTheta and
 * distance carry one name each.
 */
package us.galbevio.gui.lib;

final class ScanSettingsFields {
    static final FieldKey distanceMax;
    static final FieldKey angularDistanceMax;
    static final FieldKey samplingRate;
    static final FieldKey thicknessSamplesMin;
    static final FieldKey thicknessSamplesMax;
    static final FieldKey poseX;
    static final FieldKey poseY;
    static final FieldKey poseTheta;
    static final FieldKey distance;
    static final FieldKey angularDistance;
    static final FieldKey thicknessSamples;
    static final FieldKey msgIndex;

    static {
        distanceMax = FieldKey.of("distanceMax", "distance_max");
        angularDistanceMax = FieldKey.of("angularDistanceMax", "angular_distance_max");
        samplingRate = FieldKey.of("samplingRate", "sampling_rate");
        thicknessSamplesMin = FieldKey.of("thicknessSamplesMin", "thickness_samples_min");
        thicknessSamplesMax = FieldKey.of("thicknessSamplesMax", "thickness_samples_max");
        // The pose keys are registered under the short names x, y and theta, so their JSON
        // spelling differs from the Java field names.
        poseX = FieldKey.of("x");
        poseY = FieldKey.of("y");
        poseTheta = FieldKey.of("theta");
        distance = FieldKey.of("distance");
        angularDistance = FieldKey.of("angularDistance", "angular_distance");
        thicknessSamples = FieldKey.of("thicknessSamples", "thickness_samples");
        msgIndex = FieldKey.of("msgIndex", "msg_index");
    }
}
