package us.galbevio.gui.lib;

/**
 * Target setters with no return value, so they cannot be chained.
 */
public interface ControlTargets {
    void setTargetC(double value);
    void setTargetD(double value);
    void setTargetE(double value);
    void setTargetF(double value);
    void setTargetG(double value);
    void setTargetH(double value);
    void setTargetI(double value);
    void setTargetJ(double value);
}
