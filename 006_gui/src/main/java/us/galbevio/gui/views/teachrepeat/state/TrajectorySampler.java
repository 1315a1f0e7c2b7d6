/*
 * Base for samplers that evaluate every joint segment of a Trajectory at a set of sample times and
 * keep position, velocity and acceleration as joint-by-sample arrays. Subclasses supply
 * extractSampleTimes, which must fill time, set numSamples and size the private buffers through
 * ensureSpace; setTrajectory then evaluates each joint at those times. Readers pull data per joint
 * or as per-sample groups. Buffers are reused across calls, so returned arrays may be longer than
 * numSamples and are overwritten by later updates.
 */
package us.galbevio.gui.views.teachrepeat.state;

import us.galbevio.gui.lib.JointState;
import us.galbevio.gui.lib.Trajectory;
import us.galbevio.gui.lib.TrajectorySegment;
import us.galbevio.gui.lib.UniformTimeSampler;
import us.galbevio.gui.lib.WaypointTimeSampler;

/**
 * Abstract Joint Sampler base class
 */
public abstract class TrajectorySampler {

    ///////////////////
    // Options
    ///////////////////

    public static TrajectorySampler createContinuous(int sampleRate) {
        // Continuous mode: a UniformTimeSampler built with the given rate.
        return new UniformTimeSampler(sampleRate);
    }

    public static TrajectorySampler createKeyFrame() {
        // Key-frame mode: a WaypointTimeSampler, which takes no rate.
        return new WaypointTimeSampler();
    }

    ///////////////////
    // Pull Data
    ///////////////////

    public int getNumJoints() {
        // The joint count is the first dimension of the position buffer, so it reflects the last
        // ensureSpace call and is 0 before any.
        return position.length;
    }

    public int getNumSamples() {
        return numSamples;
    }

    /**
     * Returns the live buffer; only the first getNumSamples entries are valid.
     */
    public double[] getTime() {
        return time;
    }

    public double[] getJointPosition(int joint) {
        return position[joint];
    }

    public double[] getJointVelocity(int joint) {
        return velocity[joint];
    }

    public double[] getJointAcceleration(int joint) {
        return acceleration[joint];
    }

    /**
     * The joint index is not range-checked here; an index at or past getNumJoints throws
     * ArrayIndexOutOfBoundsException once a sample exists.
     */
    public void forEachJointSample(int joint, TrajectorySampler$JointSampleConsumer callback) {
        for (int i = 0; i < numSamples; i++) {
            callback.accept(i,
                    time[i],
                    position[joint][i],
                    velocity[joint][i],
                    acceleration[joint][i]
            );
        }
    }

    /**
     * The callback receives the same three reused arrays on every call, refilled for each sample,
     * so a callback that keeps them must copy them.
     */
    public void forEachGroupSample(TrajectorySampler$GroupSampleConsumer callback) {
        for (int i = 0; i < numSamples; i++) {
            for (int joint = 0; joint < position.length; joint++) {
                jointPositions[joint] = position[joint][i];
                jointVelocities[joint] = velocity[joint][i];
                jointAccelerations[joint] = acceleration[joint][i];
            }
            callback.accept(i,
                    time[i],
                    jointPositions,
                    jointVelocities,
                    jointAccelerations
            );
        }
    }

    ///////////////////
    // Functionality
    ///////////////////

    protected abstract void extractSampleTimes(Trajectory trajectory);

    public void clear() {
        // Only the count is reset; the buffers stay allocated.
        numSamples = 0;
    }

    public void setTrajectory(Trajectory trajectory) {
        // The trajectory's length is its number of joint segments.
        final int newJointCount = trajectory.getLength();
        // Sample times come first, since every segment is evaluated at them.
        extractSampleTimes(trajectory);
        for (int joint = 0; joint < newJointCount; joint++) {
            final TrajectorySegment segment = trajectory.get(joint);
            for (int sample = 0; sample < numSamples; sample++) {
                // state is one shared holder, so its values are copied out before the next
                // evaluate.
                segment.evaluate(time[sample], state);
                position[joint][sample] = state.position;
                velocity[joint][sample] = state.velocity;
                acceleration[joint][sample] = state.acceleration;
            }
        }
    }

    protected void ensureSpace(int requiredJoints, int requiredSamples) {
        // Reallocates when the joint count differs or the time buffer is too short, e.g. 6 joints
        // and 200 samples after 6 and 100; a smaller request keeps the larger buffers.
        // Reallocation discards all earlier contents.
        if (position.length != requiredJoints || time.length < requiredSamples) {
            time = new double[requiredSamples];
            position = new double[requiredJoints][requiredSamples];
            velocity = new double[requiredJoints][requiredSamples];
            acceleration = new double[requiredJoints][requiredSamples];
            jointPositions = new double[requiredJoints];
            jointVelocities = new double[requiredJoints];
            jointAccelerations = new double[requiredJoints];
        }
    }

    ///////////////////
    // Data Storage
    ///////////////////

    protected double[] time = new double[0];
    private double[][] position = new double[0][0];
    private double[][] velocity = new double[0][0];
    private double[][] acceleration = new double[0][0];
    private final JointState state = new JointState();

    /**
     * Per-sample scratch vectors for forEachGroupSample, sized in ensureSpace.
     */
    private double[] jointPositions;
    private double[] jointVelocities;
    private double[] jointAccelerations;
    protected int numSamples = 0;

}
