/*
 * Records the end-effector paths of a robot as it moves. Callers set joint angles one at a time,
 * then call update, which recomputes the frames once per change and appends each end effector's
 * tip position to its own trail. The trails are drawn by one TracePlot per end effector inside
 * root.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import javafx.scene.Group;
import javafx.scene.paint.Color;

public final class TrajectoryView {

    public TrajectoryView(final RobotFrames robotFrames, final Color color) {
        // The frames are copied, so the trail's joint updates stay separate from the caller's
        // RobotFrames.
        this.model = RobotFramesUtil.copy(robotFrames);
        position = new double[model.numJoints];
        // Positions start as NaN, so no joint holds a real angle until it is set.
        Arrays.fill(position, Double.NaN);

        trailBuffers = new Trajectory3D[model.robot.getEndEffectorCount()];
        trailNodes = new TracePlot[model.robot.getEndEffectorCount()];
        for (int i = 0; i < model.robot.getEndEffectorCount(); i++) {
            trailBuffers[i] = new Trajectory3D(512);
            trailNodes[i] = new TracePlot(trailBuffers[i], color);
            trailNodes[i].showAll.set(true);
        }
        root = new Group(trailNodes);

        // Rebuilds are skipped while the view is hidden, so every trail is rebuilt once when it
        // becomes visible again, picking up the points recorded in the meantime.
        root.visibleProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                for (TracePlot trailNode : trailNodes) {
                    trailNode.rebuild();
                }
            }
        });
    }

    public final Group root; // TODO: can we just extend from this?

    /**
     * An unchanged angle, as judged by GeometryUtil.isDifferent, leaves dirty alone, so update
     * skips the work.
     */
    public final void setJointPosition(final int jointIndex, final double jointAngle) {
        if (GeometryUtil.isDifferent(position[jointIndex], jointAngle)) {
            position[jointIndex] = jointAngle;
            dirty = true;
        }
    }

    // Plots trajectories for each body
    public final void update() {
        // Several joint changes between calls produce only one recompute and one new point per
        // trail.
        if (dirty) {
            model.updateJoints(position);
            for (int bodyIndex = 0; bodyIndex < trailBuffers.length; bodyIndex++) {
                tipTransform.copyFrom(model.bodyFrames[bodyIndex]);
                Trajectory3D trail = trailBuffers[bodyIndex];
                // Positions are scaled by 1000 before storing, e.g. a tip at 0.25 is stored as
                // 250.
                double x = tipTransform.tx * 1e3;
                double y = tipTransform.ty * 1e3;
                double z = tipTransform.tz * 1e3;
                // Each end effector writes to the next slot of its own trail, so the three arrays
                // get the point at the same index.
                int index = trail.nextIndex();
                trail.x[index] = x;
                trail.y[index] = y;
                trail.z[index] = z;
                if (root.isVisible()) trailNodes[bodyIndex].rebuild();
            }
            dirty = false;
        }
    }

    private RobotFrames model;
    private Trajectory3D[] trailBuffers;
    private TracePlot[] trailNodes;

    private double[] position;
    private Transform3D tipTransform = Transform3D.create();

    private boolean dirty = false;

}
