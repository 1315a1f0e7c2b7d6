package us.galbevio.gui.views.teachrepeat.state;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.MotionState;

class UpdatableGroupTrajectoryTest {

    private static final double EPS = 1e-9;

    @Test
    void splinePassesThroughWaypointsAndSolvesFreeDerivatives() {
        // 3 waypoints leave 2 unknowns (the sparse Cholesky path), 5 waypoints leave 6 (the
        // block tridiagonal path)
        for (int count : new int[]{3, 5}) {
            UpdatableGroupTrajectory trajectory = new UpdatableGroupTrajectory();
            Waypoint[] waypoints = new Waypoint[count];
            for (int i = 0; i < count; i++) {
                boolean end = i == 0 || i == count - 1;
                waypoints[i] = (end ? Waypoint.newStop(2) : Waypoint.newMove(2))
                        .setTime(i).setPositions(i % 2, 2.0 * i);
            }
            trajectory.setWaypoints(List.of(waypoints));
            assertTrue(trajectory.isValid());

            for (int i = 0; i < count; i++) {
                double[] position = trajectory.getState(i).getPosition();
                assertEquals(i % 2, position[0], EPS);
                assertEquals(2.0 * i, position[1], EPS);
            }
            // stops at both ends
            for (double t : new double[]{0, count - 1}) {
                MotionState end = trajectory.getJointState(t, 0);
                assertEquals(0, end.velocity, EPS);
                assertEquals(0, end.acceleration, EPS);
            }
            // velocity and acceleration are continuous across inner waypoints
            for (int i = 1; i < count - 1; i++) {
                double before = trajectory.getJointState(i - 1e-7, 0).velocity;
                double after = trajectory.getJointState(i + 1e-7, 0).velocity;
                assertEquals(before, after, 1e-5);
                double accBefore = trajectory.getJointState(i - 1e-7, 0).acceleration;
                double accAfter = trajectory.getJointState(i + 1e-7, 0).acceleration;
                assertEquals(accBefore, accAfter, 1e-4);
            }
        }
    }

    @Test
    void jointsWithTheSameWaypointsMoveAlikeUpToAnIdleEnd() {
        // the second joint reuses the first joint's decomposition; the idle end has no position
        UpdatableGroupTrajectory trajectory = new UpdatableGroupTrajectory();
        trajectory.setWaypoints(List.of(
                Waypoint.newStop(2).setTime(0).setPositions(0, 0),
                Waypoint.newMove(2).setTime(1).setPositions(1, 1),
                Waypoint.newMove(2).setTime(2).setPositions(0, 0),
                Waypoint.newIdle(2).setTime(3)));
        assertTrue(trajectory.isValid());
        for (double t = 0; t <= 3; t += 0.25) {
            assertEquals(trajectory.getJointState(t, 0).velocity, trajectory.getJointState(t, 1).velocity, EPS);
            assertEquals(trajectory.getJointState(t, 0).position, trajectory.getJointState(t, 1).position, EPS);
        }
    }

    @Test
    void symmetricWaypointsPeakWithZeroVelocity() {
        UpdatableGroupTrajectory trajectory = new UpdatableGroupTrajectory();
        trajectory.setWaypoints(List.of(
                Waypoint.newStop(1).setTime(0).setPositions(0),
                Waypoint.newMove(1).setTime(1).setPositions(1),
                Waypoint.newStop(1).setTime(2).setPositions(0)));
        assertEquals(0, trajectory.getJointState(1, 0).velocity, EPS);
        assertEquals(trajectory.getJointState(0.5, 0).position, trajectory.getJointState(1.5, 0).position, EPS);
        // sampling outside the waypoints clamps to the ends
        assertEquals(0, trajectory.getJointState(5, 0).position, EPS);
    }

    @Test
    void tooFewOrUnorderedWaypointsGiveNoTrajectory() {
        UpdatableGroupTrajectory trajectory = new UpdatableGroupTrajectory();
        trajectory.setWaypoints(List.of(Waypoint.newStop(1).setTime(0).setPositions(0)));
        assertFalse(trajectory.isValid());

        trajectory.setWaypoints(List.of(
                Waypoint.newStop(1).setTime(1).setPositions(0),
                Waypoint.newStop(1).setTime(1).setPositions(1)));
        assertFalse(trajectory.isValid());

        trajectory.setWaypoints(List.of(
                Waypoint.newStop(1).setTime(0).setPositions(0),
                Waypoint.newStop(1).setTime(1).setPositions(1)));
        assertTrue(trajectory.isValid());
    }

    @Test
    void continuousSamplesAreEvenlySpacedUpToTheEnd() {
        UpdatableGroupTrajectory trajectory = new UpdatableGroupTrajectory();
        trajectory.setWaypoints(List.of(
                Waypoint.newStop(1).setTime(0).setPositions(0),
                Waypoint.newStop(1).setTime(2).setPositions(1)));
        TrajectorySampler sampler = TrajectorySampler.createContinuous(100);
        sampler.setTrajectory(trajectory);
        assertEquals(100, sampler.getNumSamples());
        double[] time = sampler.getTime();
        for (int i = 1; i < sampler.getNumSamples(); i++) {
            assertEquals(2.0 / 99, time[i] - time[i - 1], 1e-9);
        }
    }

}
