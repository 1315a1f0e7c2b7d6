/*
 * Immutable gravity-compensation settings built by Lombok @Value, with a hand-written toString
 * that prints the array's contents through Arrays.toString and labels the output
 * ArmPluginConfig.GravCompConfig.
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
