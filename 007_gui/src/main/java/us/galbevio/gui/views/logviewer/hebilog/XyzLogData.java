/*
 * Derives Cartesian traces from a joint-space feedback log. For each logged sample it runs forward
 * kinematics on the measured and commanded joint positions to get end-effector position, center of
 * mass and Jacobian-based Cartesian velocity, and it compares gyro readings between joints. The
 * log arrives through setLogData and the kinematic model through setKinematics. Each setter stores
 * its input and calls update, which does nothing until both are present and the model's joint
 * count equals the log's device count. setKinematics also precomputes, for each joint, which
 * downstream joint's gyro to use and the fixed frame between them; getCharts then hands the
 * computed arrays to a chart list.
 */
package us.galbevio.gui.views.logviewer.hebilog;

import us.galbevio.gui.lib.ChartUtils;
import us.galbevio.gui.lib.ColorPalette;
import us.galbevio.gui.lib.DenseMatrix;
import us.galbevio.gui.lib.DoubleArray;
import us.galbevio.gui.lib.IntArrayList;
import us.galbevio.gui.lib.JacobianCalculator;
import us.galbevio.gui.lib.JacobianMatrix6;
import us.galbevio.gui.lib.Joint;
import us.galbevio.gui.lib.KinematicChain2;
import us.galbevio.gui.lib.KinematicTree;
import us.galbevio.gui.lib.TransformMatrix;
import us.galbevio.gui.lib.Body;
import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.RobotState;
import us.galbevio.gui.lib.TraceType;
import us.galbevio.gui.lib.Transforms;
import us.galbevio.gui.lib.TreeBuffers;
import us.galbevio.gui.lib.Unit;
import us.galbevio.gui.lib.Vector3;
import us.galbevio.gui.views.logviewer.state.ChartCategory;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

/**
 * Forward-calculated logging data (e.g., xyz position).
 */
public class XyzLogData {

    /**
     * Model objects built by setKinematics; FK being non-null is what marks the kinematics as
     * present.
     */
    private RobotState treeFK;
    private KinematicChain2 FK;
    private JacobianCalculator numericalJacobian;
    private TreeBuffers staticConnections;

    /**
     * Sample count and device count of the current log; while numEntries is zero, update and
     * getCharts do nothing.
     */
    private int numEntries = 0;
    private int numDevices = 0;

    /**
     * These are references to the log's own arrays, not copies; the array fields hold one series
     * per device, indexed by device and then by sample.
     */
    private DoubleArray time;
    private DoubleArray[] position;
    private DoubleArray[] positionCmd;
    private DoubleArray[] velocity;
    private DoubleArray[] velocityCmd;
    private DoubleArray[] gyroX;
    private DoubleArray[] gyroY;
    private DoubleArray[] gyroZ;

    // Computed
    public DoubleArray[] centerOfMass;
    /**
     * Each three-element array holds x, y and z series with one value per log sample, appended in
     * sample order by update.
     */
    public DoubleArray[] xyzPosition;
    public DoubleArray[] xyzPositionCmd;
    public DoubleArray xyzPositionErrorMagnitude;
    public DoubleArray[] xyzVelocity;
    public DoubleArray[] xyzVelocityCmd;
    public DoubleArray xyzVelocityMagnitude;
    public DoubleArray xyzVelocityMagnitudeCmd;

    /**
     * One series per device: the downstream gyro rotated into this joint's frame, minus this
     * device's own gyro z, or NaN where no downstream joint was found.
     */
    public DoubleArray[] imuVelocity;

    // buffers
    private double[] tmpPos;
    /**
     * Scratch rows holding one sample's value for every joint, refilled by fillTmpArrays and
     * reallocated in resize.
     */
    private double[] tmpPosCmd;
    private double[] tmpVel;
    private double[] tmpVelCmd;

    /**
     * Takes the sample count from the time series and the device count from the log's joint count,
     * then recomputes.
     */
    public void setLogData(HebiLogFeedback log) {
        time = log.time;
        position = log.position;
        positionCmd = log.positionCmd;
        velocity = log.velocity;
        velocityCmd = log.velocityCmd;
        gyroX = log.gyroX;
        gyroY = log.gyroY;
        gyroZ = log.gyroZ;
        numEntries = log.time.size();
        numDevices = log.numJoints;
        update();
    }

    public void setKinematics(KinematicTree kinematics) {
        this.treeFK = new RobotState(kinematics);
        this.FK = new KinematicChain2(kinematics.createChain(true));
        this.numericalJacobian = new JacobianCalculator(FK);

        // Find attachment points for the IMUs
        TreeBuffers tree = new TreeBuffers(kinematics.getJointCount());
        TransformMatrix frame = TransformMatrix.create();
        IntArrayList subtreeIndices = new IntArrayList(kinematics.getBodyCount());
        for (int i = 0; i < kinematics.getJointCount(); i++) {
            // Setup
            boolean isLeaf = false;
            // A fresh list for each joint, so bodies collected for one joint are not carried into
            // the next.
            subtreeIndices.data = new int[10];
            subtreeIndices.count = 0;

            // Find first child
            int baseIndex = kinematics.bodies.indexOf(kinematics.joints.get(i));
            int parentIndex = baseIndex;
            // The walk only looks forward in the body list, so it finds a child only if the child
            // is stored after its parent; it stops once a joint child sets isLeaf.
            for (int next = parentIndex + 1; next < kinematics.parentIndices.size() && !isLeaf; next++) {
                if (kinematics.parentIndices.get(next) == parentIndex) {
                    Body child = kinematics.bodies.get(next);
                    parentIndex = next;
                    if (child instanceof Joint) {
                        isLeaf = true;
                        // If no joint is reached, parentIndices[i] keeps the value TreeBuffers
                        // gave it; update only uses entries that are zero or more.
                        tree.parentIndices[i] = kinematics.joints.indexOf((Joint) child);
                    } else {
                        subtreeIndices.add(parentIndex);
                    }
                }

                // Combine the fixed transforms of the bodies passed so far
                TransformMatrix parentFrames = tree.frames[i];
                // Each step combines the running frame with the next body's output frame into
                // frames[i] and copies that back into frame. After the last step, frames[i] holds
                // all collected bodies combined in collection order.
                frame.identity();
                for (int j = 0; j < subtreeIndices.count; j++) {
                    int bodyIndex = subtreeIndices.get(j);
                    Transforms.multiply(frame, kinematics.bodies.get(bodyIndex).getOutputFrame(), parentFrames);
                    frame.copyFrom(parentFrames);
                }
            }
        }

        this.staticConnections = tree;
        update();
    }

    public boolean hasValidCombination() {
        // Both the log and the model are required, and the joint counts must match because each
        // joint reads one device's series.
        return FK != null && numEntries > 0 && FK.model.numJoints == numDevices;
    }

    /**
     * Updates after the kinematics or the log data has been changed.
     */
    public void update() {
        if (!hasValidCombination()) return;
        resize();

        // Buffers
        Vector3 tmp1 = Vector3.zero();
        Vector3 tmp2 = Vector3.zero();
        DenseMatrix jSolver = new DenseMatrix(0, 0);
        DenseMatrix outPose = new DenseMatrix(0, 0);
        TransformMatrix pose = TransformMatrix.create();
        JacobianMatrix6 jacobianBuffer = new JacobianMatrix6();

        for (int i = 0; i < numEntries; i++) {
            fillTmpArrays(i);

            // Compute center of mass
            treeFK.setPositions(tmpPos).computeCenterOfMass(tmp2);
            tmp2.scale(XYZ_SCALE);
            centerOfMass[0].add(tmp2.a1);
            centerOfMass[1].add(tmp2.a2);
            centerOfMass[2].add(tmp2.a3);

            // Compute end-effector position
            FK.computePose(tmpPos, pose);
            // m03, m13 and m23 are the translation column of the pose.
            xyzPosition[0].add(XYZ_SCALE * pose.m03);
            xyzPosition[1].add(XYZ_SCALE * pose.m13);
            xyzPosition[2].add(XYZ_SCALE * pose.m23);
            FK.computePose(tmpPosCmd, pose);
            xyzPositionCmd[0].add(XYZ_SCALE * pose.m03);
            xyzPositionCmd[1].add(XYZ_SCALE * pose.m13);
            xyzPositionCmd[2].add(XYZ_SCALE * pose.m23);
            // Reads back element i that was just appended, so the arrays must start empty for it
            // to line up with this sample. For example, command (3,4,0) against feedback (0,0,0)
            // gives 5.
            double xyzError = Math.sqrt(
                    Math.pow(xyzPositionCmd[0].get(i) - xyzPosition[0].get(i), 2) +
                            Math.pow(xyzPositionCmd[1].get(i) - xyzPosition[1].get(i), 2) +
                            Math.pow(xyzPositionCmd[2].get(i) - xyzPosition[2].get(i), 2));
            xyzPositionErrorMagnitude.add(xyzError);

            // Compute xyz velocity from numerical jacobian
            numericalJacobian.computeJacobian(tmpPos, jacobianBuffer);
            // Wraps the measured joint velocities as an n-by-1 column; the length taken from
            // tmpVelCmd equals tmpVel's, since resize sizes both alike.
            jSolver.setData(tmpVelCmd.length, 1, true, tmpVel);
            // Multiplying the Jacobian by the joint velocities gives the Cartesian velocity; only
            // the first three entries of the product are used, as x, y and z.
            Preconditions.multiply(jacobianBuffer, jSolver, outPose);
            double xyzVelX = XYZ_SCALE * outPose.data[0];
            double xyzVelY = XYZ_SCALE * outPose.data[1];
            double xyzVelZ = XYZ_SCALE * outPose.data[2];
            xyzVelocity[0].add(xyzVelX);
            xyzVelocity[1].add(xyzVelY);
            xyzVelocity[2].add(xyzVelZ);
            xyzVelocityMagnitude.add(Math.sqrt(xyzVelX * xyzVelX + xyzVelY * xyzVelY + xyzVelZ * xyzVelZ));

            // Compute commanded velocity from numerical jacobian
            numericalJacobian.computeJacobian(tmpPosCmd, jacobianBuffer);
            jSolver.setData(tmpVelCmd.length, 1, true, tmpVelCmd);
            Preconditions.multiply(jacobianBuffer, jSolver, outPose);
            double xyzVelXcmd = XYZ_SCALE * outPose.data[0];
            double xyzVelYcmd = XYZ_SCALE * outPose.data[1];
            double xyzVelZcmd = XYZ_SCALE * outPose.data[2];
            xyzVelocityCmd[0].add(xyzVelXcmd);
            xyzVelocityCmd[1].add(xyzVelYcmd);
            xyzVelocityCmd[2].add(xyzVelZcmd);
            xyzVelocityMagnitudeCmd.add(Math.sqrt(xyzVelXcmd * xyzVelXcmd + xyzVelYcmd * xyzVelYcmd + xyzVelZcmd * xyzVelZcmd));

            // Compute the difference in estimated and measured velocity
            for (int g = 0; g < numDevices; g++) {
                double velocityError = Double.NaN;
                // Skips joints past the end of the precomputed table and joints with no recorded
                // downstream joint.
                if (g < staticConnections.parentIndices.length && staticConnections.parentIndices[g] >= 0) {
                    int parentIndex = staticConnections.parentIndices[g];

                    tmp1.a1 = gyroX[parentIndex].get(i);
                    tmp1.a2 = gyroY[parentIndex].get(i);
                    tmp1.a3 = gyroZ[parentIndex].get(i);
                    TransformMatrix s = staticConnections.frames[g];
                    // Multiplies by the rotation part. This rotates the
                    // downstream gyro vector back into this joint's frame. Only the z component is
                    // compared, since it is the one compared with this device's own gyroZ.
                    tmp2.a1 = s.m00 * tmp1.a1 + s.m01 * tmp1.a2 + s.m02 * tmp1.a3;
                    tmp2.a2 = s.m10 * tmp1.a1 + s.m11 * tmp1.a2 + s.m12 * tmp1.a3;
                    tmp2.a3 = s.m20 * tmp1.a1 + s.m21 * tmp1.a2 + s.m22 * tmp1.a3;
                    double estimatedVelocity = tmp2.a3;
                    double measuredVelocity = gyroZ[g].get(i);

                    velocityError = estimatedVelocity - measuredVelocity;
                }
                // Appends one value per device for every sample, NaN included, so each imuVelocity
                // series keeps the same length as time.
                imuVelocity[g].add(velocityError);
            }
        }
    }

    public void getCharts(ChartList charts) {
        // Does nothing when there is no valid input, because update has then filled none of the
        // computed arrays.
        if (!hasValidCombination()) return;
        charts.setTime(time)
                .setTraceType(TraceType.SOLID_LINE)

                // Cartesian
                .addXyzCommandChart(ChartCategory.Cartesian, "Position", "mm", -50, 50, xyzPositionCmd, xyzPosition)
                .addXyzErrorChart(ChartCategory.Cartesian, "Position Error", "mm", 0, 50, xyzPositionCmd, xyzPosition)
                .addSingleTrace(ChartCategory.Cartesian, "Position Error Magnitude", "mm", 0, 10, xyzPositionErrorMagnitude)
                .addXyzCommandChart(ChartCategory.Cartesian, "Velocity", "mm/s", -50, 50, xyzVelocityCmd, xyzVelocity)
                .addXyzErrorChart(ChartCategory.Cartesian, "Velocity Error", "mm/s", 0, 50, xyzVelocityCmd, xyzVelocity)
                .addTimeTraces(ChartCategory.Cartesian, "Velocity Magnitude", "mm/s", 0, 500f, new DoubleArray[]{xyzVelocityMagnitudeCmd, xyzVelocityMagnitude}, chart -> {
                    // Both traces share color 0, so only the dashed style tells the command from
                    // the feedback.
                    ChartUtils.getTrace(chart, 0).setName("xyz velocity command").setColor(ColorPalette.colorAt(0)).setTraceType(TraceType.DASHED_LINE);
                    ChartUtils.getTrace(chart, 1).setName("xyz velocity feedback").setColor(ColorPalette.colorAt(0)).setTraceType(TraceType.SOLID_LINE);
                })
                .addXyzChart(ChartCategory.Cartesian, "Center of Mass", "mm", -50, 50, centerOfMass)

                // Encoders
                .addCommandChart(ChartCategory.Encoders, "Velocity IMU", "rad/s", -5, 5, imuVelocity, velocity)
                .addErrorChart(ChartCategory.Encoders, "Velocity IMU Error", "rad/s", 0, 0.05, imuVelocity, velocity)
        ;
    }

    /**
     * Copies sample i of every device into the scratch rows; this needs those rows to hold at
     * least numDevices entries, as they do when position.length equals numDevices.
     */
    private void fillTmpArrays(int i) {
        for (int d = 0; d < numDevices; d++) {
            tmpPos[d] = position[d].get(i);
            tmpPosCmd[d] = positionCmd[d].get(i);
            tmpVel[d] = velocity[d].get(i);
            tmpVelCmd[d] = velocityCmd[d].get(i);
        }
    }

    private void resize() {
        // Called at the start of each valid update. It asks the registry for three series per
        // Cartesian output and numDevices IMU series, each for numEntries samples.
        centerOfMass = TDoubleArrayListRegistry.resizeMultiple(centerOfMass, 3, numEntries);
        xyzPosition = TDoubleArrayListRegistry.resizeMultiple(xyzPosition, 3, numEntries);
        xyzPositionCmd = TDoubleArrayListRegistry.resizeMultiple(xyzPositionCmd, 3, numEntries);
        xyzPositionErrorMagnitude = TDoubleArrayListRegistry.resizeSingle(xyzPositionErrorMagnitude, numEntries);
        xyzVelocity = TDoubleArrayListRegistry.resizeMultiple(xyzVelocity, 3, numEntries);
        xyzVelocityCmd = TDoubleArrayListRegistry.resizeMultiple(xyzVelocityCmd, 3, numEntries);
        xyzVelocityMagnitude = TDoubleArrayListRegistry.resizeSingle(xyzVelocityMagnitude, numEntries);
        xyzVelocityMagnitudeCmd = TDoubleArrayListRegistry.resizeSingle(xyzVelocityMagnitudeCmd, numEntries);
        imuVelocity = TDoubleArrayListRegistry.resizeMultiple(imuVelocity, numDevices, numEntries);

        // Scratch rows are sized by the log's array count, not by numDevices.
        tmpPos = new double[position.length];
        tmpPosCmd = new double[position.length];
        tmpVel = new double[position.length];
        tmpVelCmd = new double[position.length];
    }

    /**
     * Factor applied to every Cartesian output before storage; the charts label those outputs in
     * mm and mm/s.
     */
    static final double XYZ_SCALE = Unit.METERS.convert(1);

}
