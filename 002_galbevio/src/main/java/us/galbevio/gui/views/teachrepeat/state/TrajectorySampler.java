package us.galbevio.gui.views.teachrepeat.state;

import us.galbevio.gui.lib.MotionState;
import us.galbevio.gui.lib.Trajectory;
import us.galbevio.gui.lib.TrajectorySegment;
import us.galbevio.gui.lib.UniformTrajectorySampler;
import us.galbevio.gui.lib.WaypointTrajectorySampler;

/**
 * A POJO class for holding sampled values of a trajectory. The results are stored in arrays
 * outside of the trajectory to enable simpler code that does not depend on the specifics of the underlying
 * trajectory implementation.
 * <p>
 * Two sampler types are currently supported: continuous samplers and keyframe samplers.
 */
public abstract class TrajectorySampler {

    // Sample setup
    protected double[] time = new double[0];

    // Sample containers

    // The sample data is packed together by joint. This gives a nice data layout if single joints to be
    // plotted to a graph while keeping the outer index as the joints themselves. While this is not very
    // efficient for accessing all joint samples at the same time (like needed for forward kinematics) it
    // does offer a balanced design.
    private double[][] position = new double[0][0];
    private double[][] velocity = new double[0][0];
    private double[][] acceleration = new double[0][0];

    // buffers for samples
    private final MotionState state = new MotionState();

    // handy group sample buffers
    private double[] groupPositions;
    /**
     * Group buffers are shared across all callbacks of forEachGroupSample; consumers must copy
     * values they want to keep.
     */
    private double[] groupVelocities;
    private double[] groupAccelerations;

    // Length of arrays might be less than allocated length
    protected int numSamples = 0;

    public static TrajectorySampler createContinuous(int sampleCount) {
        return new UniformTrajectorySampler(sampleCount);
    }

    public static TrajectorySampler createKeyFrame() {
        return new WaypointTrajectorySampler();
    }

    public int getNumJoints() {
        return position.length;
    }

    public int getNumSamples() {
        return numSamples;
    }

    public double[] getTime() {
        return time;
    }

    public double[] getJointPosition(final int joint) {
        return position[joint];
    }

    public double[] getJointVelocity(final int joint) {
        return velocity[joint];
    }

    public double[] getJointAcceleration(final int joint) {
        return acceleration[joint];
    }

    public void forEachJointSample(final int joint, JointSampleConsumer consumer) {
        for (int i = 0; i < numSamples; i++) {
            consumer.accept(i, // index
                    time[i], // time
                    position[joint][i], // position
                    velocity[joint][i], // velocity
                    acceleration[joint][i]); // acceleration
        }
    }

    public void forEachGroupSample(GroupSampleConsumer consumer) {
        // Transposes the joint-major layout into one per-sample vector, costing numJoints copies
        // per sample.
        for (int i = 0; i < numSamples; i++) {
            for (int j = 0; j < position.length; j++) {
                groupPositions[j] = position[j][i];
                groupVelocities[j] = velocity[j][i];
                groupAccelerations[j] = acceleration[j][i];
            }
            consumer.accept(i, // index
                    time[i], // time
                    groupPositions, // position
                    groupVelocities, // velocity
                    groupAccelerations); // acceleration
        }
    }

    /**
     * Implementations must set time and numSamples and call ensureSpace before setTrajectory reads
     * them.
     */
    protected abstract void extractSampleTimes(Trajectory trajectory);

    /**
     * Resets this sampler to an empty state
     */
    public void clear() {
        // Only the count is reset; arrays are kept for reuse.
        numSamples = 0;
    }


    /**
     * @param trajectory joint space trajectory that should be sampled
     */
    public void setTrajectory(Trajectory trajectory) {

        // Determine number of sample points
        final int numJoints = trajectory.getLength();
        // Must run first, since the sampling loop below depends on time, numSamples and the
        // allocated arrays it prepares.
        extractSampleTimes(trajectory);

        // Sample each joint
        for (int j = 0; j < numJoints; j++) {
            TrajectorySegment segment = trajectory.get(j);
            for (int i = 0; i < numSamples; i++) {
                segment.sample(time[i], state);
                position[j][i] = state.position;
                velocity[j][i] = state.velocity;
                acceleration[j][i] = state.acceleration;
            }
        }

    }

    /**
     * Reallocates everything when the joint count changes or time is too short; otherwise
     * existing, possibly larger, arrays are reused. Contents are not preserved across
     * reallocation.
     */
    protected void ensureSpace(final int numJoints, final int numSamples) {
        if (position.length != numJoints || time.length < numSamples) {
            time = new double[numSamples];
            position = new double[numJoints][numSamples];
            velocity = new double[numJoints][numSamples];
            acceleration = new double[numJoints][numSamples];

            // Group buffers
            groupPositions = new double[numJoints];
            groupVelocities = new double[numJoints];
            groupAccelerations = new double[numJoints];
        }
    }

    public interface JointSampleConsumer {
        void accept(int index, double time, double position, double velocity, double acceleration);
    }

    public interface GroupSampleConsumer {
        void accept(int index, double time, double[] position, double[] velocity, double[] acceleration);
    }

}
