/*
 * Holds a multi-joint trajectory fitted through a list of waypoints and answers Trajectory queries
 * by delegating to the current fitted trajectory. setWaypoints copies each waypoint's time and
 * per-joint position, velocity and acceleration into reused matrices, fits splines over them, and
 * publishes success through the valid property. getState and getJointState sample into shared
 * buffers, so each call overwrites the object returned by the previous one.
 */
package us.galbevio.gui.views.teachrepeat.state;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import us.galbevio.gui.lib.MatrixDump;
import us.galbevio.gui.lib.MatrixFactory;
import us.galbevio.gui.lib.MotionState;
import us.galbevio.gui.lib.SegmentedTrajectory;
import us.galbevio.gui.lib.SplineTrajectoryBuilder;
import us.galbevio.gui.lib.Trajectory;
import us.galbevio.gui.lib.TrajectorySegment;

public class UpdatableGroupTrajectory implements Trajectory {

    /**
     * Starts false, so isValid reports false until a fit succeeds.
     */
    private final BooleanProperty valid = new SimpleBooleanProperty(false);

    private final SplineTrajectoryBuilder trajGen = new SplineTrajectoryBuilder();
    private final MatrixDump time = MatrixFactory.create();
    private final MatrixDump position = MatrixFactory.create();
    private final MatrixDump velocity = MatrixFactory.create();
    private final MatrixDump acceleration = MatrixFactory.create();
    private MatrixDump[] coeffs = new MatrixDump[0];

    /**
     * Replaced only after a successful fit; a failed setWaypoints leaves the previous trajectory
     * in place while valid becomes false.
     */
    private Trajectory groupTrajectory = new SegmentedTrajectory();
    private final GroupTrajectoryState groupState = new GroupTrajectoryState();
    private final MotionState jointState = new MotionState();

    public boolean isValid() {
        return valid.get();
    }

    public ReadOnlyBooleanProperty validProperty() {
        return valid;
    }

    @Override
    public double getStartTime() {
        return groupTrajectory.getStartTime();
    }

    @Override
    public double getEndTime() {
        return groupTrajectory.getEndTime();
    }

    @Override
    public int getLength() {
        return groupTrajectory.getLength();
    }

    @Override
    public TrajectorySegment get(int index) {
        return groupTrajectory.get(index);
    }

    @Override
    public double getDuration() {
        return groupTrajectory.getDuration();
    }

    /**
     * Returns the shared groupState, whose arrays are sized by the last setWaypoints; callers must
     * copy values they want to keep past the next call.
     */
    public GroupTrajectoryState getState(double time) {
        for (int i = 0; i < groupTrajectory.getLength(); i++) {
            groupTrajectory.get(i).sample(time, jointState);
            groupState.time = time;
            groupState.position[i] = jointState.position;
            groupState.velocity[i] = jointState.velocity;
            groupState.acceleration[i] = jointState.acceleration;
        }
        return groupState;
    }

    /**
     * Samples a single joint into the shared jointState, which getState also overwrites.
     */
    public MotionState getJointState(double time, int joint) {
        groupTrajectory.get(joint).sample(time, jointState);
        return jointState;
    }

    @Override
    public void getWaypointTime(final MatrixDump times) {
        groupTrajectory.getWaypointTime(times);
    }

    public void setWaypoints(final List<Waypoint> waypoints) {
        // Updated on every call, including failures, so validProperty listeners see each outcome.
        valid.set(setWaypointsInternal(waypoints));
    }

    private boolean setWaypointsInternal(final List<Waypoint> waypoints) {
        // Need at least two for trajectory
        if (waypoints.size() < 2)
            return false;

        // Allocate waypoint buffers
        final int numWaypoints = waypoints.size();
        // All waypoints are read with the first waypoint's joint count. For 3 waypoints of 6
        // joints, time becomes 3x1 and position, velocity and acceleration become 3x6.
        final int numJoints = waypoints.get(0).getNumJoints();
        time.reshape(numWaypoints, 1, false);
        position.reshape(numWaypoints, numJoints, false);
        velocity.reshape(numWaypoints, numJoints, false);
        acceleration.reshape(numWaypoints, numJoints, false);
        // The returned array is kept so the coefficient matrices are reused across calls.
        coeffs = SplineTrajectoryBuilder.resizeMatrices(numJoints, coeffs);
        groupState.setNumJoints(numJoints);

        // Extract waypoint data as matrices that can be passed to the trajectory generator
        try {
            // Row counter: one row per waypoint, in list order.
            int index = 0;
            for (Waypoint waypoint : waypoints) {

                // time
                time.set(index, waypoint.time);

                // pos, vel, acc
                position.getIndex(index, 0);
                for (int i = 0; i < numJoints; i++) {
                    position.set(index, i, waypoint.getPosition(i));
                    velocity.set(index, i, waypoint.getVelocity(i));
                    acceleration.set(index, i, waypoint.getAcceleration(i));
                }

                index++;
            }

            // Runs after every row is filled and before fitting, so the fit sees whatever it
            // changes in the velocity and acceleration matrices.
            SplineTrajectoryBuilder.zeroEndpoints(velocity, acceleration);

            // Generate trajectory
            TrajectorySegment[] segments = trajGen.fitSplines(position, velocity, acceleration, time, coeffs);
            groupTrajectory = new SegmentedTrajectory(segments);

            return true;
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Time and per-joint position, velocity and acceleration of the group at one instant.
     */
    public static class GroupTrajectoryState {
        /**
         * Package-private so getState can write into them directly.
         */
        double time = 0;
        double[] position = new double[0];
        double[] velocity = new double[0];
        double[] acceleration = new double[0];

        /**
         * The arrays are reallocated only when the joint count changes.
         */
        void setNumJoints(int numJoints) {
            if (position.length != numJoints) {
                position = new double[numJoints];
                velocity = new double[numJoints];
                acceleration = new double[numJoints];
            }
        }

        public double getTime() {
            return time;
        }

        public double[] getPosition() {
            return position;
        }

        public double[] getVelocity() {
            return velocity;
        }

        public double[] getAcceleration() {
            return acceleration;
        }

        public int getNumJoints() {
            return position.length;
        }
    }

}
