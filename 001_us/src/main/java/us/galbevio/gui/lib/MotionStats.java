/*
 * Read-only motion statistics: measured and kinematic position, kinematic target, a series of
 * trajectory values, and further metrics and limits, some of them boolean.
 */
package us.galbevio.gui.lib;

public interface MotionStats {

    /**
     * In MotionView this is NaN when no position was sent, so check isPositionKnown before
     * treating it as a number.
     */
    double getPosition();

    /**
     * True when either the high-resolution or the legacy position field is present.
     */
    boolean isPositionKnown();

    double getMetricP();

    boolean isMetricK();

    double getMetricQ();

    boolean isMetricL();

    double getMetricR();

    boolean isMetricM();

    double getMetricS();

    boolean isMetricN();

    /**
     * In MotionView, the kinematic position and target come from the kinematics message and are
     * NaN when absent.
     */
    double getKinematicPosition();

    double getMetricU();

    double getMetricV();

    double getMetricW();

    double getKinematicTarget();

    double getMetricY();

    double getMetricZ();

    double getTrajectoryA();

    double getTrajectoryB();

    double getTrajectoryC();

    double getTrajectoryD();

    double getTrajectoryE();

    double getTrajectoryF();

    double getTrajectoryG();

    double getTrajectoryH();

    double getTrajectoryI();

    double getTrajectoryJ();

    double getTrajectoryK();

    double getTrajectoryL();

    double getTrajectoryM();

    double getMetricN();

    double getMetricO();

    double getMetricPh();

    double getLimitQ();

    double getLimitR();

    double getMetricS2();

    double getMetricT();

    double getLimitU();

    double getLimitV();

}
