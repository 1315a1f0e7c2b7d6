/*
 * Read view of actuator feedback. Five quantities pair a value getter with a has check, while the
 * command position and the Fbk getters have no presence check.
 */
package us.galbevio.gui.lib;

public interface ActuatorFeedback2 {
    double getPosition();
    boolean hasPosition();

    double getVelocity();
    boolean hasVelocity();

    double getTorque();
    boolean hasTorque();

    double getCurrent();
    boolean hasCurrent();

    double getVoltage();
    boolean hasVoltage();

    /**
     * No has check goes with this getter; ActuatorFeedbackAdapter returns NaN when neither of its
     * source fields is present.
     */
    double getCmdPosition();

    double getFbkPosition();
    double getFbkVelocity();
    double getFbkEffort();
    double getFbkCurrent();
    double getFbkTorque();
    double getFbkAuxA();
    double getFbkAuxB();
    double getFbkAuxC();
    double getFbkAuxD();
    double getFbkAuxE();
    double getFbkAuxF();
    double getFbkAuxG();
    double getFbkAuxH();
    double getFbkAuxI();
    double getFbkImuA();
    double getFbkImuB();
    double getFbkAuxJ();
    double getFbkAuxK();
    double getFbkAuxL();

}
