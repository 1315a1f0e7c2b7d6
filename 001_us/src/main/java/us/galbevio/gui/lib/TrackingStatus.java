/*
 * Tracking state plus double-valued counts and measures: features, map points, keyframes,
 * duration, progress, losses and relocalizations.
 */
package us.galbevio.gui.lib;

public interface TrackingStatus {

    TrackingState getState();

    double getFeatureCount();

    double getFeatureQuality();

    double getMapPointCount();

    double getKeyframeCount();

    double getTrackingDuration();

    double getInitializationProgress();

    double getLossCount();

    double getRelocalizationCount();

    double getExcessMotionScore();

}
