package us.galbevio.gui.lib;

/**
 * A body whose frame depends on a settable position.
 */
public interface Joint extends MutableBody {

    /**
     * Sets the current state of the joint
     *
     * @param position joint state. If the joint is revolute, this is the angle in radians
     */
    void setPosition(double position);

}
