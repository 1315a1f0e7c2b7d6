/*
 * Turns a joint-space trajectory into a sampled Cartesian path. A TrajectorySampler picks the
 * sample times and evaluates joint positions, and the KinematicsSolver held in the
 * forwardKinematics property maps each joint position vector to a pose whose x, y and z go into
 * parallel arrays. setTrajectory must run after the solver property is set; readers then pull the
 * first getNumSamples entries through the forEach methods or the getters. The arrays are reused
 * and only grow, so entries past numSamples hold stale values.
 */
package us.galbevio.gui.views.teachrepeat.state;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import lombok.Getter;

import us.galbevio.gui.lib.KinematicState;
import us.galbevio.gui.lib.KinematicsSolver;
import us.galbevio.gui.lib.Trajectory;

public class ForwardKinematicsSampler {

    ///////////////////
    // Options
    ///////////////////

    public static ForwardKinematicsSampler createContinuous(int sampleRate) {
        return new ForwardKinematicsSampler(
                TrajectorySampler.createContinuous(sampleRate)
        );
    }

    /**
     * Key-frame variant: joint samples come from the waypoint-time sampler instead of a fixed
     * rate.
     */
    public static ForwardKinematicsSampler createKeyFrame() {
        return new ForwardKinematicsSampler(TrajectorySampler.createKeyFrame());
    }

    private ForwardKinematicsSampler(TrajectorySampler jointSampler) {
        this.jointSampler = jointSampler;
    }

    ///////////////////
    // Pull Data
    ///////////////////

    public int getNumSamples() {
        return numSamples;
    }

    /**
     * Reports each valid index in ascending order with its time and coordinates; with numSamples
     * at 0 the consumer is never called.
     */
    public void forEachCartesianSample(ForwardKinematicsSampler$CartesianConsumer consumer) {
        for (int i = 0; i < numSamples; i++) {
            consumer.accept(i,
                    time[i],
                    x[i],
                    y[i],
                    z[i]
            );
        }
    }

    /**
     * Coordinates are multiplied by scale before narrowing to float, e.g. x 0.25 with scale 1000
     * arrives as 250.0f, while time stays a double.
     */
    public void forEachCartesianSampleScaled(double scale, ForwardKinematicsSampler$CartesianConsumerFloat cartesianConsumerFloat) {
        for (int i = 0; i < numSamples; i++) {
            cartesianConsumerFloat.accept(i,
                    time[i],
                    (float) (x[i] * scale),
                    (float) (y[i] * scale),
                    (float) (z[i] * scale)
            );
        }
    }

    ///////////////////
    // Functionality
    ///////////////////

    public void clear() {
        // Resets both counts so neither this sampler nor the joint sampler reports old samples;
        // array contents are kept for reuse.
        numSamples = 0;
        jointSampler.clear();
    }

    public void setTrajectory(Trajectory trajectory) {
        // Joint sampling runs first so that its joint count is known for the check below.
        jointSampler.setTrajectory(trajectory);

        // Failing to meet requirements
        final KinematicsSolver solver = forwardKinematics.get();
        // On a joint-count mismatch, zero Cartesian samples are reported even though the joint
        // sampler still holds its samples.
        if (jointSampler.getNumJoints() != solver.description.numJoints) {
            numSamples = 0; // can't run forward kinematics
            return;
        }

        // Run FK on joint samples
        numSamples = jointSampler.getNumSamples();
        // Arrays are only reallocated when too short, e.g. 50 samples after 100 reuse the existing
        // length-100 arrays.
        if (time.length < numSamples) {
            time = new double[numSamples];
            x = new double[numSamples];
            y = new double[numSamples];
            z = new double[numSamples];
        }
        // The single pose instance is overwritten by each solve, so only its three coordinates are
        // copied out per sample.
        jointSampler.forEachGroupSample((i, actualTime, position, velocity, acceleration) -> {
            solver.solve(position, pose);
            time[i] = actualTime;
            x[i] = pose.cartesianX;
            y[i] = pose.cartesianY;
            z[i] = pose.cartesianZ;
        });

    }

    ///////////////////
    // Data Storage
    ///////////////////

    @Getter
    protected double[] time = new double[0];
    @Getter
    protected double[] x = new double[0];
    @Getter
    protected double[] y = new double[0];
    @Getter
    protected double[] z = new double[0];

    /**
     * Scratch output for the solver, shared by every sample of a setTrajectory call.
     */
    private final KinematicState pose = KinematicState.create();
    /**
     * Count of valid entries in time, x, y and z, which may be smaller than the array lengths.
     */
    int numSamples = 0;
    @Getter
    final protected TrajectorySampler jointSampler;

    ///////////////////
    // Properties
    ///////////////////

    public ObjectProperty<KinematicsSolver> forwardKinematicsProperty() {
        return forwardKinematics;
    }

    /**
     * Must hold a solver before setTrajectory is called, because its description supplies the
     * joint count that is required.
     */
    private final ObjectProperty<KinematicsSolver> forwardKinematics = new SimpleObjectProperty<>();

}
