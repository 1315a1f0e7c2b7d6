package us.galbevio.gui.views.logviewer.hebilog;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import us.galbevio.gui.lib.ChartUtils;
import us.galbevio.gui.lib.ColorCycle;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.Jacobian6Matrix;
import us.galbevio.gui.lib.Joint;
import us.galbevio.gui.lib.KinematicChain;
import us.galbevio.gui.lib.KinematicTree;
import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.MatrixDump;
import us.galbevio.gui.lib.Body;
import us.galbevio.gui.lib.Preconditions2;
import us.galbevio.gui.lib.RobotFrames;
import us.galbevio.gui.lib.RobotKinematics;
import us.galbevio.gui.lib.JacobianCalculator;
import us.galbevio.gui.lib.Transform3D;
import us.galbevio.gui.lib.TransformBuffer;
import us.galbevio.gui.lib.TransformUtils2;
import us.galbevio.gui.lib.Vector3;
import us.galbevio.gui.views.logviewer.state.ChartCategory;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

public class XyzLogData {

    /* ---------------------------- Input ---------------------------- */

    private RobotFrames treeFK;
    private RobotKinematics FK;
    private JacobianCalculator numericalJacobian;
    private TransformBuffer staticConnections;

    // Number of timesteps and devices
    private int numEntries = 0;
    private int numDevices = 0;

    // Source DataSeries
    private DataSeries time;
    private DataSeries[] position, positionCmd;
    private DataSeries[] velocity, velocityCmd;
    private DataSeries[] gyroX, gyroY, gyroZ;

    /* ---------------------------- Output ---------------------------- */

    public DataSeries[] centerOfMass;
    public DataSeries[] xyzPosition, xyzPositionCmd;
    public DataSeries xyzPositionErrorMagnitude;
    public DataSeries[] xyzVelocity, xyzVelocityCmd;
    public DataSeries xyzVelocityMagnitude, xyzVelocityMagnitudeCmd;

    public DataSeries[] imuVelocity;

    // Temporary storage
    private double[] tmpPos, tmpPosCmd, tmpVel, tmpVelCmd;

    /**
     * Keeps references to the feedback series rather than copies, then recomputes. numEntries is
     * taken from the time series, so every per-device series must be at least that long.
     */
    public void setLogData(HebiLogFeedback feedback) {
        time = feedback.time;
        position = feedback.position;
        positionCmd = feedback.positionCmd;
        velocity = feedback.velocity;
        velocityCmd = feedback.velocityCmd;
        gyroX = feedback.gyroX;
        gyroY = feedback.gyroY;
        gyroZ = feedback.gyroZ;
        numEntries = feedback.time.size();
        numDevices = feedback.numJoints;
        update();
    }

    /**
     * Rebuilds every kinematic helper from the tree and then recomputes all outputs. It does
     * nothing visible until log data with a matching device count has also been set.
     */
    public void setKinematics(KinematicTree tree) {
        treeFK = new RobotFrames(tree);
        KinematicChain kinematicChain = tree.buildChain(true);;
        FK = new RobotKinematics(kinematicChain);
        numericalJacobian = new JacobianCalculator(FK);

        // For each joint, find the next joint downstream and chain the frames of the bodies in between
        TransformBuffer buffer = new TransformBuffer(tree.getNumJoints());
        Transform3D temp = Transform3D.create();
        IntArrayList path = new IntArrayList(tree.getBodyCount());
        for (int i = 0; i < tree.getNumJoints(); i++) {
            path.clear();
            boolean done = false;
            int index = tree.getIndexOfBody(tree.getJoint(i));
            // Scans only bodies with a higher index than the current one. A child is therefore
            // found only if the tree stores children after their parents. Following a non-joint
            // child moves index forward, so the scan descends one body at a time until it reaches
            // a joint.
            for (int j = index + 1; (j < tree.getBodyCount()) && !done; j++) {
                if (tree.getParentIndex(j) == index) {
                    Body body = tree.getBody(j);
                    if (body instanceof Joint) {
                        done = true;
                        // Stores the index of the downstream joint. In update() this is the device
                        // whose gyro is read for joint i.
                        buffer.parentIndices[i] = tree.getIndexOfJoint((Joint) body);
                    } else {
                        path.add(j);
                        index = j;
                    }
                }
                Transform3D transform = buffer.transforms[i];
                temp.setIdentity();
                // The identity is multiplied in turn by the frame of each intermediate body on the
                // path. For example, a path of two links A then B yields A*B in
                // buffer.transforms[i]. An empty path leaves the transform untouched.
                for (int k = 0; k < path.size(); k++) {
                    Transform3D compose = tree.getBody(path.get(k)).getFrame();
                    TransformUtils2.multiply(temp, compose, transform);
                    temp.copyFrom(transform);
                }
            }
        }
        staticConnections = buffer;

        update();
    }

    /**
     * Outputs are only computed when a model exists, there is at least one log entry, and the
     * model's joint count equals the number of logged devices. Otherwise update() and getCharts()
     * return without touching the outputs.
     */
    public boolean hasValidCombination() {
        return FK != null
                && numEntries > 0
                && FK.getModel().getNumJoints() == numDevices;
    }

    /**
     * Recomputes all outputs from scratch for every log entry. The output series are resized first
     * and then filled only by append, so each ends with numEntries values.
     */
    public void update() {
        if (!hasValidCombination()) return;

        // Resize arrays
        resize();

        // Temporary storage
        Vector3 temp = Vector3.zero();
        Vector3 gyr = Vector3.zero();
        MatrixDump fillerJacobian = new MatrixDump(0, 0);
        MatrixDump velocity = new MatrixDump(0, 0);
        Transform3D transform = Transform3D.create();
        Jacobian6Matrix jacobian = new Jacobian6Matrix();

        // XYZ kinematic feedback
        for (int i = 0; i < numEntries; i++) {
            fillTmpArrays(i);

            // Center of mass
            treeFK.updateJoints(tmpPos).computeCenterOfMass(temp);
            // Converts the kinematic result into the display unit that the charts label as mm.
            temp.scale(XYZ_SCALE);
            centerOfMass[0].append(temp.getX());
            centerOfMass[1].append(temp.getY());
            centerOfMass[2].append(temp.getZ());

            // Position in cartesian space
            FK.computePose(tmpPos, transform);
            xyzPosition[0].append(XYZ_SCALE * transform.tx);
            xyzPosition[1].append(XYZ_SCALE * transform.ty);
            xyzPosition[2].append(XYZ_SCALE * transform.tz);
            FK.computePose(tmpPosCmd, transform);
            xyzPositionCmd[0].append(XYZ_SCALE * transform.tx);
            xyzPositionCmd[1].append(XYZ_SCALE * transform.ty);
            xyzPositionCmd[2].append(XYZ_SCALE * transform.tz);

            // Error
            double dx = xyzPositionCmd[0].get(i) - xyzPosition[0].get(i);
            double dy = xyzPositionCmd[1].get(i) - xyzPosition[1].get(i);
            double dz = xyzPositionCmd[2].get(i) - xyzPosition[2].get(i);
            // Computed from the values just appended for row i, so it must stay after both pose
            // blocks. Any row counting other than one append per series per entry would make
            // get(i) read the wrong row.
            xyzPositionErrorMagnitude.append(Math.sqrt(dx * dx + dy * dy + dz * dz));

            // Velocity feedback: cartesian velocity = jacobian * joint velocities
            numericalJacobian.computeJacobian(tmpPos, jacobian);
            // The column vector has one entry per device. tmpVel and tmpVelCmd share a length
            // because resize() sizes all four scratch arrays from position.length.
            fillerJacobian.reshape(tmpVelCmd.length, 1, true, tmpVel);
            // Only rows 0 to 2 of the product are read below, which are the translational part of
            // the Jacobian times the joint velocities.
            Preconditions2.multiply(jacobian, fillerJacobian, velocity);
            double vx = XYZ_SCALE * velocity.data[0];
            double vy = XYZ_SCALE * velocity.data[1];
            double vz = XYZ_SCALE * velocity.data[2];
            xyzVelocity[0].append(vx);
            xyzVelocity[1].append(vy);
            xyzVelocity[2].append(vz);
            xyzVelocityMagnitude.append(Math.sqrt(vx * vx + vy * vy + vz * vz));

            // Velocity command
            numericalJacobian.computeJacobian(tmpPosCmd, jacobian);
            fillerJacobian.reshape(tmpVelCmd.length, 1, true, tmpVelCmd);
            Preconditions2.multiply(jacobian, fillerJacobian, velocity);
            double vcx = XYZ_SCALE * velocity.data[0];
            double vcy = XYZ_SCALE * velocity.data[1];
            double vcz = XYZ_SCALE * velocity.data[2];
            xyzVelocityCmd[0].append(vcx);
            xyzVelocityCmd[1].append(vcy);
            xyzVelocityCmd[2].append(vcz);
            xyzVelocityMagnitudeCmd.append(Math.sqrt(vcx * vcx + vcy * vcy + vcz * vcz));

            // IMU data
            for (int j = 0; j < numDevices; j++) {
                // NaN stays in the series for any device without a downstream joint. This keeps
                // every imuVelocity[j] exactly numEntries long, so it lines up with time.
                double gyroZError = Double.NaN;
                // The length check guards against numDevices exceeding the joint count used to
                // build staticConnections. A negative parent index means no downstream joint was
                // found.
                if (j < staticConnections.parentIndices.length && staticConnections.parentIndices[j] >= 0) {
                    int k = staticConnections.parentIndices[j];
                    gyr.setX(gyroX[k].get(i));
                    gyr.setY(gyroY[k].get(i));
                    gyr.setZ(gyroZ[k].get(i));
                    Transform3D T3D = staticConnections.transforms[j];
                    // The gyro reading of downstream device k is rotated into device j's frame by
                    // the chained static transforms. Its Z component is then compared with device
                    // j's own gyro Z.
                    TransformUtils2.rotateVector(temp, T3D, gyr);
                    gyroZError = temp.getZ() - gyroZ[j].get(i);
                }
                imuVelocity[j].append(gyroZError);
            }

        }
    }

    /**
     * Both IMU charts pair the derived imuVelocity with the logged joint velocity series. Both
     * series have one value per device per entry.
     */
    public void getCharts(ChartList list) {
        if (!hasValidCombination()) return;
        list
                .setTime(time)
                .setTraceType(LineStyle.SOLID_LINE)

                .addXyzCommandChart(
                        ChartCategory.Cartesian,
                        "Position", "mm",
                        -50, 50,
                        xyzPositionCmd,
                        xyzPosition
                )

                .addXyzErrorChart(
                        ChartCategory.Cartesian,
                        "Position Error", "mm",
                        0, 50,
                        xyzPositionCmd,
                        xyzPosition
                )

                .addSingleTrace(
                        ChartCategory.Cartesian,
                        "Position Error Magnitude", "mm",
                        0, 10,
                        xyzPositionErrorMagnitude
                )

                .addXyzCommandChart(
                        ChartCategory.Cartesian,
                        "Velocity", "mm/s",
                        -50, 50,
                        xyzVelocityCmd,
                        xyzVelocity
                )

                .addXyzErrorChart(
                        ChartCategory.Cartesian,
                        "Velocity Error", "mm/s",
                        0, 50,
                        xyzVelocityCmd,
                        xyzVelocity
                )

                .addTimeTraces(
                        ChartCategory.Cartesian,
                        "Velocity Magnitude", "mm/s",
                        0, 500,
                        new DataSeries[]{
                                xyzVelocityMagnitudeCmd,
                                xyzVelocityMagnitude
                        },
                        renderer -> {
                            // Command and feedback share colour 0 and differ only in line style,
                            // dashed for the command and solid for the feedback.
                            ChartUtils.getTraceDataSet(renderer, 0)
                                    .setName("xyz velocity command")
                                    .setColor(ColorCycle.getColor(0))
                                    .setLineStyle(LineStyle.DASHED_LINE)
                            ;
                            ChartUtils.getTraceDataSet(renderer, 1)
                                    .setName("xyz velocity feedback")
                                    .setColor(ColorCycle.getColor(0))
                                    .setLineStyle(LineStyle.SOLID_LINE)
                            ;
                        }
                )

                .addXyzChart(
                        ChartCategory.Cartesian,
                        "Center of Mass", "mm",
                        -50, 50,
                        centerOfMass
                )

                .addCommandChart(
                        ChartCategory.Encoders,
                        "Velocity IMU", "rad/s",
                        -5, 5,
                        imuVelocity,
                        velocity
                )

                .addErrorChart(
                        ChartCategory.Encoders,
                        "Velocity IMU Error", "rad/s",
                        0, 0.05,
                        imuVelocity,
                        velocity
                )
        ;

    }

    /**
     * Copies row i of each device's series into the scratch arrays used by the kinematics calls.
     * This reuses the arrays and avoids allocating new ones per entry.
     */
    private void fillTmpArrays(int i) {
        for (int j = 0; j < numDevices; j++) {
            tmpPos[j] = position[j].get(i);
            tmpPosCmd[j] = positionCmd[j].get(i);
            tmpVel[j] = velocity[j].get(i);
            tmpVelCmd[j] = velocityCmd[j].get(i);
        }
    }

    /**
     * Three series are used per Cartesian quantity, for X, Y and Z, and one imuVelocity series per
     * device. Scratch arrays are reallocated on every update, so they follow any change in device
     * count.
     */
    private void resize() {
        centerOfMass = TDoubleArrayListRegistry.resizeMultiple(centerOfMass, 3, numEntries);
        xyzPosition = TDoubleArrayListRegistry.resizeMultiple(xyzPosition, 3, numEntries);
        xyzPositionCmd = TDoubleArrayListRegistry.resizeMultiple(xyzPositionCmd, 3, numEntries);
        xyzPositionErrorMagnitude = TDoubleArrayListRegistry.resizeSingle(xyzPositionErrorMagnitude, numEntries);
        xyzVelocity = TDoubleArrayListRegistry.resizeMultiple(xyzVelocity, 3, numEntries);
        xyzVelocityCmd = TDoubleArrayListRegistry.resizeMultiple(xyzVelocityCmd, 3, numEntries);
        xyzVelocityMagnitude = TDoubleArrayListRegistry.resizeSingle(xyzVelocityMagnitude, numEntries);
        xyzVelocityMagnitudeCmd = TDoubleArrayListRegistry.resizeSingle(xyzVelocityMagnitudeCmd, numEntries);
        imuVelocity = TDoubleArrayListRegistry.resizeMultiple(imuVelocity, numDevices, numEntries);

        tmpPos = new double[position.length];
        tmpPosCmd = new double[position.length];
        tmpVel = new double[position.length];
        tmpVelCmd = new double[position.length];
    }

    /**
     * A single factor applied to every length and linear velocity output.
     */
    static final double XYZ_SCALE = LengthUnit.METERS.convert(1.0);

}
