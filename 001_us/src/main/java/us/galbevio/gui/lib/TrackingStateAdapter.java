/*
 * Presents the tracking data of one frame message as a TrackingSource. At construction it captures
 * trackingData together with its arOrientation and arPosition sub-objects. Each getter then reads
 * one field from those captured objects on every call. getTrackingState maps the numeric AR
 * quality onto TrackingState. It falls back to NotAvailable when the field is unset or the number
 * is not recognised.
 */
package us.galbevio.gui.lib;

final class TrackingStateAdapter implements TrackingSource {

    TrackingStateAdapter(FrameContext frameContext) {
        this.trackingData = frameContext.message.trackingData;
        this.imuData = trackingData.arOrientation;
        this.sensorData = trackingData.arPosition;
    }

    @Override
    public final TrackingState getTrackingState() {
        // forNumber returns null for an unrecognised number. Switching on that null would throw a
        // NullPointerException, so this guard has to run first.
        if (!trackingData.hasArQuality() || ArQuality.forNumber(trackingData.arQuality) == null) {
            return TrackingState.NotAvailable;
        }

        switch (ArQuality.forNumber(trackingData.arQuality)) {
            case ArQualityNotAvailable:
                return TrackingState.NotAvailable;
            case ArQualityLimitedUnknown:
                return TrackingState.LimitedUnknown;
            case ArQualityLimitedInitializing:
                return TrackingState.LimitedInitializing;
            case ArQualityLimitedRelocalizing:
                return TrackingState.LimitedRelocalizing;
            case ArQualityLimitedExcessiveMotion:
                return TrackingState.LimitedExcessiveMotion;
            case ArQualityLimitedInsufficientFeatures:
                return TrackingState.LimitedInsufficientFeatures;
            case ArQualityNormal:
                return TrackingState.Normal;
            // Covers any ArQuality constant not listed above, so the method never returns null.
            default:
                return TrackingState.NotAvailable;
        }
    }

    @Override
    public final double getImuAccelX() {
        return imuData.accelX;
    }

    @Override
    public final double getImuGyroX() {
        return imuData.gyroX;
    }

    @Override
    public final double getImuGyroY() {
        return imuData.gyroY;
    }

    @Override
    public final double getImuGyroZ() {
        return imuData.gyroZ;
    }

    @Override
    public final double getSensorX() {
        return sensorData.x;
    }

    @Override
    public final double getSensorY() {
        return sensorData.y;
    }

    @Override
    public final double getSensorZ() {
        return sensorData.z;
    }

    @Override
    public final double getConfidence() {
        return trackingData.confidence;
    }

    @Override
    public final double getTrackerZ() {
        // This getter reads from trackingData itself, not from the arPosition object behind the
        // sensor getters.
        return trackingData.trackerZ;
    }

    private TrackingData trackingData;
    private ImuData imuData;
    private SensorData sensorData;

}
