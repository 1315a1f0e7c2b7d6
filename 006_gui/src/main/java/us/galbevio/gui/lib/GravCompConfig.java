/*
 * Holds the gravity-compensation settings that SparseMatchSolver.getGravComp reads from a plugin
 * entry, with getters generated by Lombok's @Value.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import lombok.Value;

@Value
public class GravCompConfig {
    boolean enabled;
    int imuFeedbackIndex;
    int imuFrameIndex;
    double[] imuRotationOffset;

    @Override
    public String toString() {
        return "ArmPluginConfig.GravCompConfig(enabled=" + isEnabled()
                + ", imuFeedbackIndex=" + getImuFeedbackIndex()
                + ", imuFrameIndex=" + getImuFrameIndex()
                + ", imuRotationOffset=" + Arrays.toString(getImuRotationOffset()) + ")";
    }
}
