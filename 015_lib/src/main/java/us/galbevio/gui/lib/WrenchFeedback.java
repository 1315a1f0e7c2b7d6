package us.galbevio.gui.lib;

/**
 * Read view of a module's force and torque, measured and commanded, per axis.
 */
public interface WrenchFeedback {

    double getForceX();

    double getForceXCommand();

    double getForceY();

    double getForceYCommand();

    double getForceZ();

    double getForceZCommand();

    double getTorqueX();

    double getTorqueXCommand();

    double getTorqueY();

    double getTorqueYCommand();

    double getTorqueZ();

    double getTorqueZCommand();

}
