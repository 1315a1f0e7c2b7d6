/*
 * Presents the camera data of one frame message as a PoseSource. The cameraData reference is taken
 * once, at construction. Each getter reads its field from that object on every call, so later
 * changes to that object are visible. Replacing frameContext.message afterwards is not seen.
 */
package us.galbevio.gui.lib;

final class PoseDataAdapter implements PoseSource {

    PoseDataAdapter(FrameContext frameContext) {
        this.cameraData = frameContext.message.cameraData;
    }

    @Override
    public final double getTimestampSeconds() {
        if (cameraData.hasTimestamp()) {
            // Scales the raw timestamp by 1e-6, so 2500000 becomes 2.5. An unset timestamp gives
            // NaN rather than 0.
            return 1e-6 * cameraData.timestamp;
        } else {
            return Double.NaN;
        }
    }

    @Override
    public final double getTrackerX() {
        return cameraData.trackerX;
    }

    @Override
    public final double getTrackerY() {
        return cameraData.trackerY;
    }

    @Override
    public final double getTrackerZ() {
        return cameraData.trackerZ;
    }

    @Override
    public final double getTrackerRoll() {
        return cameraData.trackerRoll;
    }

    @Override
    public final double getTrackerPitch() {
        return cameraData.trackerPitch;
    }

    @Override
    public final double getTrackerYaw() {
        return cameraData.trackerYaw;
    }

    private CameraData cameraData;

}
