/*
 * Turns a joint-space trajectory into Cartesian tool positions for plotting. setTrajectory hands
 * the trajectory to the wrapped joint sampler, runs the kinematics property's computePose on every
 * group sample, and keeps the time and the x, y, z translation in parallel arrays. The kinematics
 * property must be set before setTrajectory is called. Readers can iterate with the forEach
 * methods, which stop at numSamples. They can also take the backing arrays directly, which may be
 * longer than numSamples because they only grow.
 */
package us.galbevio.gui.views.teachrepeat.state;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import us.galbevio.gui.lib.RobotKinematics;
import us.galbevio.gui.lib.Trajectory;
import us.galbevio.gui.lib.Transform3D;

/**
 * Forward Kinematics specific wrapper around a TrajectorySampler for easier usage
 */
public class ForwardKinematicsSampler {

    /**
     * Parallel arrays indexed by sample; only the first numSamples entries are valid.
     */
    protected double[] time = new double[0];
    protected double[] x = new double[0];
    protected double[] y = new double[0];
    protected double[] z = new double[0];

    /**
     * Scratch pose reused for every computePose call, so only its translation is copied out.
     */
    private final Transform3D pose = Transform3D.create();
    int numSamples = 0;
    private final ObjectProperty<RobotKinematics> forwardKinematics = new SimpleObjectProperty<>();
    protected final TrajectorySampler jointSampler;

    public static ForwardKinematicsSampler createContinuous(int sampleCount) {
        return new ForwardKinematicsSampler(TrajectorySampler.createContinuous(sampleCount));
    }

    public static ForwardKinematicsSampler createKeyFrame() {
        return new ForwardKinematicsSampler(TrajectorySampler.createKeyFrame());
    }

    private ForwardKinematicsSampler(TrajectorySampler jointSampler) {
        this.jointSampler = jointSampler;
    }

    public int getNumSamples() {
        return numSamples;
    }

    public void forEachCartesianSample(final CartesianConsumer consumer) {
        for (int i = 0; i < numSamples; i++) {
            consumer.accept(i, time[i], x[i], y[i], z[i]);
        }
    }

    /**
     * Scale is applied before the cast to float, e.g. x = 0.25 m with scale 1000 gives 250.0f.
     */
    public void forEachCartesianSampleScaled(final double scale, final CartesianConsumerFloat consumer) {
        for (int i = 0; i < numSamples; i++) {
            consumer.accept(i, time[i],
                    (float) (x[i] * scale),
                    (float) (y[i] * scale),
                    (float) (z[i] * scale));
        }
    }

    /**
     * Resets this sampler to an empty state
     */
    public void clear() {
        numSamples = 0;
        jointSampler.clear();
    }

    /**
     * @param trajectory joint space trajectory that should be sampled
     */
    public void setTrajectory(Trajectory trajectory) {
        jointSampler.setTrajectory(trajectory);

        RobotKinematics kinematics = forwardKinematics.get();
        // If the trajectory's joint count differs from the kinematic model, no Cartesian samples
        // are kept, so both forEach methods visit nothing.
        if (jointSampler.getNumJoints() != kinematics.model.numJoints) {
            numSamples = 0;
            return;
        }

        numSamples = jointSampler.getNumSamples();
        // Arrays grow only; a shorter trajectory reuses the larger arrays.
        if (time.length < numSamples) {
            time = new double[numSamples];
            x = new double[numSamples];
            y = new double[numSamples];
            z = new double[numSamples];
        }

        // The lambda's time parameter shadows the field, hence this.time for the store.
        jointSampler.forEachGroupSample((sample, time, position, velocity, acceleration) -> {
            kinematics.computePose(position, pose);
            this.time[sample] = time;
            this.x[sample] = pose.tx;
            this.y[sample] = pose.ty;
            this.z[sample] = pose.tz;
        });

    }

    public ObjectProperty<RobotKinematics> forwardKinematicsProperty() {
        return forwardKinematics;
    }

    public double[] getTime() {
        return time;
    }

    public double[] getX() {
        return x;
    }

    public double[] getY() {
        return y;
    }

    public double[] getZ() {
        return z;
    }

    public TrajectorySampler getJointSampler() {
        return jointSampler;
    }

    public interface CartesianConsumer {
        void accept(int index, double time, double x, double y, double z);
    }

    public interface CartesianConsumerFloat {
        void accept(int index, double time, float x, float y, float z);
    }
}
