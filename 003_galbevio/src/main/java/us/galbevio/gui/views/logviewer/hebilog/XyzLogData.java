/*
 * Derives Cartesian and gyro-based display traces for a logged robot from its joint feedback and a
 * kinematic model. setLogData and setKinematics each store their input and then call update.
 * update does nothing until hasValidCombination holds, so the two calls can come in either order
 * and the later one does the computing. update resizes the outputs and walks the log entries in
 * order. For each entry, fillTmpArrays gathers the joint values through indexMap, forward
 * kinematics gives the centre of mass and the end positions, and a numerical Jacobian turns joint
 * velocities into Cartesian ones.
 */
package us.galbevio.gui.views.logviewer.hebilog;

import java.util.List;
import java.util.Objects;
import java.util.function.ToIntFunction;
import java.util.regex.Pattern;

import us.galbevio.gui.lib.ah;
import us.galbevio.gui.lib.atz;
import us.galbevio.gui.lib.aul;
import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.Jacobian6Matrix;
import us.galbevio.gui.lib.Transform3D;
import us.galbevio.gui.lib.bjs;
import us.galbevio.gui.lib.Vector3;
import us.galbevio.gui.lib.bjw;
import us.galbevio.gui.lib.bka;
import us.galbevio.gui.lib.bkb;
import us.galbevio.gui.lib.TransformBuffer;
import us.galbevio.gui.lib.RobotKinematics;
import us.galbevio.gui.lib.JacobianCalculator;
import us.galbevio.gui.lib.RobotFrames;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.DataSeries;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import us.galbevio.gui.lib.MatrixDump;
import us.galbevio.gui.lib.rc;
import us.galbevio.gui.views.logviewer.state.ChartCategory;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.TDoubleArrayListRegistry;

public class XyzLogData {

    // -----------------------------------------------------------------
    // Log data

    public void setLogData(HebiLogFeedback data) {
        // Only references to the log series are kept. numEntries comes from the time series and
        // numDevices from numJoints, and both feed the validity check.
        time = data.time;
        position = data.position;
        positionCmd = data.positionCmd;
        velocity = data.velocity;
        velocityCmd = data.velocityCmd;
        gyroX = data.gyroX;
        gyroY = data.gyroY;
        gyroZ = data.gyroZ;
        numEntries = data.time.size();
        numDevices = data.numJoints;
        update();
    }

    // -----------------------------------------------------------------
    // Setup for kinematic model data

    public void setKinematics(final bka kinematics, aul indexMap) {
        // All four model objects are rebuilt from the given kinematics. staticConnections gets one
        // slot for each i below kinematics.S(), and the loop fills those slots.
        treeFK = new RobotFrames(kinematics);
        FK = new RobotKinematics(kinematics.a(true));
        numericalJacobian = new JacobianCalculator(FK);
        staticConnections = new TransformBuffer(kinematics.S());

        // Precompute connections from imu frames to joints that don't contain legit links
        Transform3D parentRot = Transform3D.d();
        // Cleared for each i; it collects the non-joint parts found between joint i and the next
        // joint.
        IntArrayList connectionChain = new IntArrayList(kinematics.R());
        for (int i = 0; i < kinematics.S(); i++) {
            connectionChain.clear();

            final bjw usedJoint = kinematics.N.get(i);
            int origin = kinematics.ak.indexOf(usedJoint);
            // The walk starts at the entry after joint i and follows only children whose a.l value
            // equals the current origin. Each non-joint part it finds becomes the new origin, so
            // the search continues beneath that part.
            final int parent = origin + 1;

            // Follow the chain of static parts until the next joint is reached
            boolean connectedLink = false;
            for (int child = parent; child < kinematics.a.size() && !connectedLink; child++) {
                if (kinematics.a.l(child) != origin) {
                    continue;
                }

                final bkb part = kinematics.ak.get(child);
                if (part instanceof bjw) {
                    // The first bjw reached ends the walk, and its position in N is stored as the
                    // source index that update reads gyro data from. If no bjw is reached, bj[i]
                    // is not set here.
                    connectedLink = true;
                    staticConnections.bj[i] = kinematics.N.indexOf((bjw)part);
                } else {
                    connectionChain.d(child);
                    origin = child;
                }
            }

            // Precompute accumulated static transform
            Transform3D rotation = staticConnections.a[i];
            parentRot.c();
            // rotation is the same object as staticConnections.a[i], so whatever bjs.a leaves in
            // it after the last chain part is what update applies to the gyro reading for i. With
            // an empty chain the loop does not run and a[i] stays as it was.
            for(int j = 0; j < connectionChain.ag; j++){
                final int partIndex = connectionChain.l(j);
                bjs.a(parentRot, kinematics.ak.get(partIndex).h(), rotation);
                parentRot.c(rotation);
            }
        }

        // A null map means the log devices and the model joints share one order.
        indexMap = indexMap != null ? indexMap : SAME_INDEX;

        // Done
        this.indexMap = indexMap;
        update();
    }

    public static final aul SAME_INDEX = i -> i;
    private aul indexMap = SAME_INDEX;

    /**
     * The model's joint count must equal the logged device count, because fillTmpArrays fills one
     * value per device and the kinematic calls take those arrays as joint positions.
     */
    public boolean hasValidCombination() {
        return FK != null
                && numEntries > 0
                && FK.c.numJoints == numDevices;
    }

    // -----------------------------------------------------------------
    // Calculate Display Data

    public void update() {

        // Proceed with valid configuration only
        if (!hasValidCombination()) {
            return;
        }
        // The outputs are resized from the current numEntries and numDevices each time, so a log
        // or model of a new size gets matching traces before any value is written.
        resize();

        // Preallocate some objects to reduce GC overhead
        final Vector3 angularVel = Vector3.d();
        final Vector3 results = Vector3.d();
        final MatrixDump velocityState = new MatrixDump(0, 0);
        final MatrixDump velocityCommand = new MatrixDump(0, 0);
        final Transform3D tmpPose = Transform3D.d();
        final Jacobian6Matrix tmpJacobian = new Jacobian6Matrix();

        // Update traces with new data
        for (int ix = 0; ix < numEntries; ix++) {

            // Every later step for this entry reads the tmp arrays, which hold entry ix only until
            // the next pass overwrites them.
            fillTmpArrays(ix);

            // Center of mass
            treeFK.a(tmpPos).a(results);
            results.a(XYZ_SCALE);
            centerOfMass[0].c(results.a1);
            centerOfMass[1].c(results.a2);
            centerOfMass[2].c(results.a3);

            // Position feedback and command
            FK.a(tmpPos, tmpPose);
            // ea, ec and eg of the pose are used as x, y and z. tmpPose is reused for the command
            // right after, so the feedback values are stored first.
            xyzPosition[0].c(tmpPose.ea * XYZ_SCALE);
            xyzPosition[1].c(tmpPose.ec * XYZ_SCALE);
            xyzPosition[2].c(tmpPose.eg * XYZ_SCALE);
            FK.a(tmpPosCmd, tmpPose);
            xyzPositionCmd[0].c(tmpPose.ea * XYZ_SCALE);
            xyzPositionCmd[1].c(tmpPose.ec * XYZ_SCALE);
            xyzPositionCmd[2].c(tmpPose.eg * XYZ_SCALE);

            // Position norm difference between feedback and command
            {
                // Reads back the values stored for entry ix, so the series must hold exactly the
                // entries written so far in this pass. A difference of (3, 4, 0) gives a magnitude
                // of 5.
                double tmpXDiff = xyzPositionCmd[0].a(ix) - xyzPosition[0].a(ix);
                double tmpYDiff = xyzPositionCmd[1].a(ix) - xyzPosition[1].a(ix);
                double tmpZDiff = xyzPositionCmd[2].a(ix) - xyzPosition[2].a(ix);
                xyzPositionErrorMagnitude.c(Math.sqrt(tmpXDiff * tmpXDiff + tmpYDiff * tmpYDiff + tmpZDiff * tmpZDiff));
            }

            // Jacobian
            numericalJacobian.a(tmpPos, tmpJacobian);
            // Wraps tmpVel as a column with one row per joint. The row count comes from
            // tmpVelCmd.length, which equals tmpVel's length because resize allocates both from
            // position.length. Only the first three values of the result are used, as x, y and z.
            velocityState.a(tmpVelCmd.length, 1, true, tmpVel);
            rc.a(tmpJacobian, velocityState, velocityCommand);

            // Jacobian based feedback velocity
            {
                double tmpXVel = XYZ_SCALE * velocityCommand.h[0];
                double tmpYVel = XYZ_SCALE * velocityCommand.h[1];
                double tmpZVel = XYZ_SCALE * velocityCommand.h[2];
                xyzVelocity[0].c(tmpXVel);
                xyzVelocity[1].c(tmpYVel);
                xyzVelocity[2].c(tmpZVel);
                xyzVelocityMagnitude.c(Math.sqrt(tmpXVel * tmpXVel + tmpYVel * tmpYVel + tmpZVel * tmpZVel));
            }

            {
                // The same steps for the command: the Jacobian is taken at the commanded position
                // and combined with the commanded velocities, reusing the same buffers. Components
                // of (1, 2, 2) give a magnitude of 3.
                numericalJacobian.a(tmpPosCmd, tmpJacobian);
                velocityState.a(tmpVelCmd.length, 1, true, tmpVelCmd);
                rc.a(tmpJacobian, velocityState, velocityCommand);

                // Jacobian based cmd velocity
                double tmpXVel = XYZ_SCALE * velocityCommand.h[0];
                double tmpYVel = XYZ_SCALE * velocityCommand.h[1];
                double tmpZVel = XYZ_SCALE * velocityCommand.h[2];
                xyzVelocityCmd[0].c(tmpXVel);
                xyzVelocityCmd[1].c(tmpYVel);
                xyzVelocityCmd[2].c(tmpZVel);
                xyzVelocityMagnitudeCmd.c(Math.sqrt(tmpXVel * tmpXVel + tmpYVel * tmpYVel + tmpZVel * tmpZVel));
            }

            // IMU reported velocity
            for (int i = 0; i < numDevices; i++) {

                // Compute if the imu frame is static
                final boolean isStatic = i < staticConnections.bj.length && staticConnections.bj[i] >= 0;

                // Compute velocity
                double velocity = Double.NaN;
                // Only devices with a recorded source index get a value. The others get NaN, so
                // each entry still adds one value per device.
                if (isStatic) {
                    // Convert gyro reading to joint axis
                    final int sourceIndex = staticConnections.bj[i];
                    angularVel.a1 = gyroX[sourceIndex].a(ix);
                    angularVel.a2 = gyroY[sourceIndex].a(ix);
                    angularVel.a3 = gyroZ[sourceIndex].a(ix);

                    Transform3D rot = staticConnections.a[i];
                    // The source device's gyro vector is rotated through its stored transform into
                    // results, which is free to reuse because the centre of mass was already
                    // stored. The estimate is the z component of results minus device i's own
                    // gyroZ. The gyro series are indexed by device directly, not through indexMap.
                    results.a1 = rot.u * angularVel.a1 + rot.w * angularVel.a2 + rot.ed * angularVel.a3;
                    results.a2 = rot.v * angularVel.a1 + rot.x * angularVel.a2 + rot.ee * angularVel.a3;
                    results.a3 = rot.dZ * angularVel.a1 + rot.eb * angularVel.a2 + rot.ef * angularVel.a3;

                    // Compute velocity
                    velocity = results.a3 - gyroZ[i].a(ix);
                }

                imuVelocity[i].c(velocity);
            }
        }

    }

    /**
     * Command series come first in each command and feedback pair. The IMU charts compare
     * imuVelocity with the logged joint velocity series.
     */
    public void getCharts(ChartList chartList) {

        // Proceed with valid configuration only
        if (!hasValidCombination()) {
            return;
        }

        // ---- Cartesian Space ---- //
        chartList.setTime(time).setTraceType(LineStyle.SOLID_LINE)
                .addXyzCommandChart(ChartCategory.Cartesian, "Position", "mm", -50, 50,
                        xyzPositionCmd, xyzPosition)
                .addXyzErrorChart(ChartCategory.Cartesian, "Position Error", "mm", 0, 50,
                        xyzPositionCmd, xyzPosition)
                .addSingleTrace(ChartCategory.Cartesian, "Position Error Magnitude", "mm", 0, 10,
                        xyzPositionErrorMagnitude)
                .addXyzCommandChart(ChartCategory.Cartesian, "Velocity", "mm/s", -50, 50,
                        xyzVelocityCmd, xyzVelocity)
                .addXyzErrorChart(ChartCategory.Cartesian, "Velocity Error", "mm/s", 0, 50,
                        xyzVelocityCmd, xyzVelocity)
                .addTimeTraces(ChartCategory.Cartesian, "Velocity Magnitude", "mm/s", 0, 500,
                        new DataSeries[]{xyzVelocityMagnitudeCmd, xyzVelocityMagnitude}, renderer -> {
                            // Renderer indices 0 and 1 follow the array order above: the command
                            // first, the feedback second.
                            ChartFactory.a(renderer, 0, "xyz velocity command", "trace-dashed", "color-primary-muted");
                            ChartFactory.a(renderer, 1, "xyz velocity feedback", "trace-solid", "color-primary");
                        })
                .addXyzChart(ChartCategory.Cartesian, "Center of Mass", "mm", -50, 50, centerOfMass)

                // ---- Encoder Space ---- //
                .addCommandChart(ChartCategory.Encoders, "Velocity IMU", "rad/s", -5, 5,
                        imuVelocity, velocity)
                .addErrorChart(ChartCategory.Encoders, "Velocity IMU Error", "rad/s", 0, 0.05,
                        imuVelocity, velocity);
    }

    // -----------------------------------------------------------------
    // Helpers

    /**
     * Maps each query name index to the index of the matching source name.
     */
    public static aul createIndexMap(List<String> sourceNames, List<String> queryNames) {

        // We only consider the entries that map to the log state
        Checks.a(sourceNames.size() == queryNames.size(), "source names do not match hrdf names");
        // The sizes are checked before any matching, and identical lists skip the table and return
        // SAME_INDEX.
        if (Objects.equals(sourceNames, queryNames)) return SAME_INDEX;

        // Query matching indices with some fuzzy name matching functionality
        final ToIntFunction<String> mapping = name -> {

            // Names without wildcards are compared case-insensitively. The '*' check looks at
            // ah.b(name), while '?' is checked on the raw name. In both branches the first
            // matching source wins, so two queries can map to the same source.
            if (!ah.b(name).contains("*") && !name.contains("?")) {
                // Maybe someone actually has a device with that label?
                for (int ix = 0; ix < sourceNames.size(); ix++) {
                    if (name.equalsIgnoreCase(sourceNames.get(ix))) {
                        return ix;
                    }
                }
            } else {
                // matches() requires the whole source name to fit the pattern that atz.a builds.
                Pattern pattern = atz.a(name, true);
                for (int ix = 0; ix < sourceNames.size(); ix++) {
                    if (pattern.matcher(sourceNames.get(ix)).matches()) {
                        return ix;
                    }
                }
            }

            // Matching failed if we get here.
            throw new IllegalArgumentException("Source does not contain device name: " + name);
        };

        // Store lookup table
        final int[] indexMap = new int[queryNames.size()];
        // A name that matches nothing throws here, so the whole call fails instead of returning a
        // partial map. For example, sources [A, B] and queries [B, A] give [1, 0], so device 0
        // reads source 1.
        for (int i = 0; i < indexMap.length; i++) {
            indexMap[i] = mapping.applyAsInt(queryNames.get(i));
        }

        // Done
        return i -> indexMap[i];
    }

    /**
     * Device i reads source series indexMap(i) at entry ix, so every mapped index must be below
     * position.length.
     */
    private void fillTmpArrays(int ix) {
        for (int i = 0; i < numDevices; i++) {
            int mappedIx = indexMap.apply(i);
            tmpPos[i] = position[mappedIx].a(ix);
            tmpPosCmd[i] = positionCmd[mappedIx].a(ix);
            tmpVel[i] = velocity[mappedIx].a(ix);
            tmpVelCmd[i] = velocityCmd[mappedIx].a(ix);
        }
    }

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

        // The tmp arrays take position.length, but fillTmpArrays writes only the first numDevices
        // slots.
        tmpPos = new double[position.length];
        tmpPosCmd = new double[position.length];
        tmpVel = new double[position.length];
        tmpVelCmd = new double[position.length];
    }

    // -----------------------------------------------------------------
    // Calculation data

    private RobotFrames treeFK;
    private RobotKinematics FK;
    private JacobianCalculator numericalJacobian;
    /**
     * For each IMU index, bj holds the N index of the device whose gyro feeds it, and a holds the
     * transform applied to that reading.
     */
    private TransformBuffer staticConnections;

    // tmp storage to reduce GC overhead
    private double[] tmpPos, tmpPosCmd;
    private double[] tmpVel, tmpVelCmd;

    /**
     * Both stay 0 until setLogData runs, which keeps hasValidCombination false.
     */
    private int numEntries = 0;
    private int numDevices = 0;

    // -----------------------------------------------------------------
    // Log data streams

    private DataSeries time;
    private DataSeries[] position;
    private DataSeries[] positionCmd;
    private DataSeries[] velocity;
    private DataSeries[] velocityCmd;
    private DataSeries[] gyroX;
    private DataSeries[] gyroY;
    private DataSeries[] gyroZ;

    // -----------------------------------------------------------------
    // Display data streams

    public DataSeries[] centerOfMass;

    public DataSeries[] xyzPosition;
    public DataSeries[] xyzPositionCmd;
    public DataSeries xyzPositionErrorMagnitude;

    public DataSeries[] xyzVelocity;
    public DataSeries[] xyzVelocityCmd;
    public DataSeries xyzVelocityMagnitude;
    public DataSeries xyzVelocityMagnitudeCmd;

    public DataSeries[] imuVelocity;

    /**
     * Applied to every position and velocity written to the display series; MobileIoFeedback also
     * uses it for AR position.
     */
    static final double XYZ_SCALE = LengthUnit.METERS.f(1);

}
