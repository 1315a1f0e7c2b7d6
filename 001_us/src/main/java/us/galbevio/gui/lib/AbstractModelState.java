/*
 * Exposes motion readings as plain getters over four feedback objects supplied at construction:
 * actuator state, extended kinematics, trajectory and pressure. Each getter reads a field at call
 * time, so results follow whatever those objects hold when asked. Some readings come with an
 * availability check, and callers should test the isMetric flag before trusting the matching
 * value.
 */
package us.galbevio.gui.lib;

public abstract class AbstractModelState implements MotionStats {

    /**
     * Kept protected so subclasses can read the same objects the getters use.
     */
    protected final ExtendedFeedback kinematics;
    protected final ActuatorFeedback state;

    /**
     * Returns the raw velocity field even when isMetricK reports it absent.
     */
    @Override
    public final double getMetricP() {
        return state.velocity;
    }

    /**
     * Pairs with getMetricP and reflects only presence, not the value.
     */
    @Override
    public final boolean isMetricK() {
        return state.hasVelocity();
    }

    @Override
    public final double getMetricQ() {
        return state.effort;
    }

    @Override
    public final boolean isMetricL() {
        return state.hasEffort();
    }

    @Override
    public final double getMetricR() {
        return state.pwm;
    }

    @Override
    public final boolean isMetricM() {
        return state.hasPwm();
    }

    @Override
    public final double getMetricS() {
        return state.innerEffort;
    }

    @Override
    public final boolean isMetricN() {
        return state.hasInnerEffort();
    }

    /**
     * Kinematics readings have no availability flag here, so the field is returned as stored,
     * whatever it holds.
     */
    @Override
    public final double getMetricU() {
        return kinematics.velocity;
    }

    @Override
    public final double getMetricV() {
        return kinematics.effort;
    }

    @Override
    public final double getMetricW() {
        return kinematics.deflection;
    }

    @Override
    public final double getMetricY() {
        return kinematics.motorVelocity;
    }

    @Override
    public final double getMetricZ() {
        return kinematics.deflectionVelocity;
    }

    @Override
    public final double getTrajectoryA() {
        return trajectory.firstVector.x;
    }

    @Override
    public final double getTrajectoryB() {
        return trajectory.firstVector.y;
    }
    @Override
    public final double getTrajectoryC() {
        return trajectory.firstVector.z;
    }

    @Override
    public final double getTrajectoryD() {
        return trajectory.secondVector.x;
    }

    @Override
    public final double getTrajectoryE() {
        return trajectory.secondVector.y;
    }

    @Override
    public final double getTrajectoryF() {
        return trajectory.secondVector.z;
    }

    @Override
    public final double getTrajectoryG() {
        return trajectory.thirdVector.x;
    }

    @Override
    public final double getTrajectoryH() {
        return trajectory.thirdVector.y;
    }

    @Override
    public final double getTrajectoryI() {
        return trajectory.thirdVector.z;
    }

    /**
     * Orientation components are returned with w first (J), then x, y and z (K to M).
     */
    @Override
    public final double getTrajectoryJ() {
        return trajectory.orientation.w;
    }

    @Override
    public final double getTrajectoryK() {
        return trajectory.orientation.x;
    }

    @Override
    public final double getTrajectoryL() {
        return trajectory.orientation.y;
    }

    @Override
    public final double getTrajectoryM() {
        return trajectory.orientation.z;
    }

    @Override
    public final double getMetricN() {
        return kinematics.metricN;
    }

    @Override
    public final double getMetricO() {
        return kinematics.metricO;
    }

    @Override
    public final double getMetricPh() {
        return kinematics.metricPh;
    }

    @Override
    public final double getLimitQ() {
        return trajectory.limitQ;
    }

    @Override
    public final double getLimitR() {
        return trajectory.limitR;
    }

    @Override
    public final double getMetricS2() {
        return kinematics.metricS2;
    }

    @Override
    public final double getMetricT() {
        return kinematics.metricT;
    }

    @Override
    public final double getLimitU() {
        return trajectory.limitU;
    }
    
    /**
     * getLimitQ, R and U read the trajectory object, but this one reads the pressure object.
     */
    @Override
    public final double getLimitV() {
        return limits.limitV;
    }

    private TrajectoryFeedback trajectory;
    private PressureFeedback limits;

    /**
     * Stores the four references as passed, with no null check. A null argument surfaces as a
     * NullPointerException only when a getter that reads it is called.
     */
    public AbstractModelState(ExtendedFeedback kinematics, ActuatorFeedback state, TrajectoryFeedback trajectory, PressureFeedback limits) {
        this.kinematics = kinematics;
        this.state = state;
        this.trajectory = trajectory;
        this.limits = limits;
    }

}
