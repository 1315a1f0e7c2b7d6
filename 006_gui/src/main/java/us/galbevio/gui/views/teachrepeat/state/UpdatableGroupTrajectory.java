/*
 * Builds a multi-joint trajectory from a waypoint list and serves it through the Trajectory
 * interface by forwarding to the last successfully generated SegmentTrajectory. setWaypoints
 * copies waypoint times and per-joint position, velocity and acceleration into matrices, lets
 * TrajectoryGenerator prepare the derivatives and generate the segments, and records success in
 * the valid property. After a failure the previous trajectory stays in use while valid turns
 * false, so callers check isValid before trusting the data. getState and getJointState evaluate
 * into reused holders that each call overwrites.
 */
package us.galbevio.gui.views.teachrepeat.state;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import lombok.Getter;
import lombok.ToString;

import us.galbevio.gui.lib.JointState;
import us.galbevio.gui.lib.Matrix;
import us.galbevio.gui.lib.Matrices;
import us.galbevio.gui.lib.SegmentTrajectory;
import us.galbevio.gui.lib.Trajectory;
import us.galbevio.gui.lib.TrajectorySegment;
import us.galbevio.gui.lib.TrajectoryGenerator;

/**
 * Group Trajectory Generator That Updates At Event Changes
 */
public class UpdatableGroupTrajectory implements Trajectory {

    ///////////////////
    // Properties
    ///////////////////

    public boolean isValid() {
        return valid.get();
    }

    public ReadOnlyBooleanProperty validProperty() {
        return valid;
    }

    ///////////////////
    // Trajectory Implementation
    ///////////////////

    @Override
    public double getStartTime() {
        // All Trajectory methods forward to groupTrajectory, which starts as an empty
        // SegmentTrajectory and is replaced only by a successful setWaypoints.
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
    public TrajectorySegment get(int i) {
        return groupTrajectory.get(i);
    }

    @Override
    public double getDuration() {
        return groupTrajectory.getDuration();
    }

    @Override
    public void getWaypointTime(Matrix dest) {
        groupTrajectory.getWaypointTime(dest);
    }

    ///////////////////
    // Getters
    ///////////////////

    public GroupTrajectoryState getState(double time) {
        // Writes into the shared groupState, whose arrays are sized by the last setWaypoints call,
        // looping over the current trajectory's segment count.
        for (int i = 0; i < groupTrajectory.getLength(); i++) {
            groupTrajectory.get(i).evaluate(time, jointState);
            this.groupState.time = time;
            groupState.position[i] = jointState.position;
            groupState.velocity[i] = jointState.velocity;
            groupState.acceleration[i] = jointState.acceleration;
        }
        return groupState;
    }

    public JointState getJointState(double time, int i) {
        // Returns the shared jointState, which the next call here or in getState overwrites.
        groupTrajectory.get(i).evaluate(time, jointState);
        return jointState;
    }

    ///////////////////
    // Setters
    ///////////////////

    public void setWaypoints(List<Waypoint> waypoints) {
        // valid reflects only the latest attempt; listeners see false after a failed update even
        // though the previous trajectory is still served.
        valid.set(setWaypoints0(waypoints));
    }

    private boolean setWaypoints0(List<Waypoint> waypoints) {

        // Not enough data to continue
        if (waypoints.size() < 2) {
            return false;
        }

        // Set up inputs
        final int numWaypoints = waypoints.size();
        // The joint count is taken from the first waypoint, and the loop below reads that many
        // joints from every waypoint.
        final int numJoints = waypoints.get(0).getNumJoints();
        // Waypoints become rows and joints become columns, e.g. 4 waypoints of 6 joints give 4x6
        // matrices and a 4x1 time column.
        time.resize(numWaypoints, 1, false);
        position.resize(numWaypoints, numJoints, false);
        velocity.resize(numWaypoints, numJoints, false);
        acceleration.resize(numWaypoints, numJoints, false);
        // The previous coefficient array is handed in and the returned one kept for the next call.
        coeffs = TrajectoryGenerator.allocateCoeffs(numJoints, coeffs);
        groupState.setNumJoints(numJoints);

        // Extract waypoint data
        try {
            int i = 0;
            for (Waypoint waypoint : waypoints) {
                time.set(i, waypoint.time);
                position.fill(i, 0);
                for (int j = 0; j < numJoints; j++) {
                    position.set(i, j, waypoint.getPosition(j));
                    velocity.set(i, j, waypoint.getVelocity(j));
                    acceleration.set(i, j, waypoint.getAcceleration(j));
                }
                i++;
            }

            // Prepare derivatives
            TrajectoryGenerator.prepareDerivatives(velocity, acceleration);

            // Run generator
            final TrajectorySegment[] segments = trajGen.generate(
                    position, velocity, acceleration, time, coeffs
            );

            // Use results (will not be set otherwise)
            groupTrajectory = new SegmentTrajectory(segments);
            return true;

        } catch (RuntimeException ignored) {
            // Any runtime failure from the waypoint accessors or the generator becomes an invalid
            // result, and the exception itself is dropped.
            return false;
        }
    }

    ///////////////////
    // Data Holder
    ///////////////////

    @Getter
    @ToString
    public static class GroupTrajectoryState {
        /**
         * Holds the time last passed to getState.
         */
        double time = 0;
        double[] position = new double[0];
        double[] velocity = new double[0];
        double[] acceleration = new double[0];

        /**
         * Arrays are replaced only when the joint count changes; otherwise the old arrays are kept
         * and overwritten by later evaluations.
         */
        void setNumJoints(int numJoints) {
            if (position.length != numJoints) {
                // Scrap and rebuild
                position = new double[numJoints];
                velocity = new double[numJoints];
                acceleration = new double[numJoints];
            }
        }

        public int getNumJoints() {
            return position.length;
        }
    }

    ///////////////////
    // Members
    ///////////////////

    private final BooleanProperty valid = new SimpleBooleanProperty(false);
    private final TrajectoryGenerator trajGen = new TrajectoryGenerator();
    private final Matrix time = Matrices.create();
    private final Matrix position = Matrices.create();
    private final Matrix velocity = Matrices.create();
    private final Matrix acceleration = Matrices.create();
    /**
     * Passed to and returned from allocateCoeffs on each setWaypoints.
     */
    private Matrix[] coeffs = new Matrix[0];
    private Trajectory groupTrajectory = new SegmentTrajectory();
    private final GroupTrajectoryState groupState = new GroupTrajectoryState();
    private final JointState jointState = new JointState();

}
